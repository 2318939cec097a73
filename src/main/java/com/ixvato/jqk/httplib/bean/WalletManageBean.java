/*
 * Holds one data object with a long balance and a long total_earnings, both 0 when absent.
 */
package com.ixvato.jqk.httplib.bean;

public class WalletManageBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long balance;
        private long total_earnings;

        public long getBalance() {
            return balance;
        }

        public long getTotal_earnings() {
            return total_earnings;
        }
    }
}
