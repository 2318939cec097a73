/*
 * Holds a status flag and one DataBean with three ints: is_user, is_dealer and parent. Each reads
 * 0 when absent, so an unset value cannot be told apart from a real 0.
 */
package com.ixvato.jqk.httplib.bean;

public class IsLoginInfo {
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int is_user;
        private int is_dealer;
        private int parent;

        public int getIs_user() {
            return is_user;
        }

        public int getIs_dealer() {
            return is_dealer;
        }

        public int getParent() {
            return parent;
        }
    }
}
