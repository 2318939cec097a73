/*
 * Holds a long balance and an int is_exist_password under data; the flag is a number, not a
 * boolean, so callers compare its value.
 */
package com.ixvato.jqk.httplib.bean;

public class PayPasswordsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long balance;
        private int is_exist_password;

        public long getBalance() {
            return balance;
        }

        public int getIs_exist_password() {
            return is_exist_password;
        }
    }
}
