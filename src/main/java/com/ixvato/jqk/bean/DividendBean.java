/*
 * Holds a month's dividend summary under data. It has the balance date, the monthly integral
 * totals for self, first and second, the accounts and send times, and a difference value for each
 * level.
 */
package com.ixvato.jqk.bean;

public class DividendBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Dates and times are kept as the strings they arrive as; nothing here parses them.
         */
        private String month_balance_date;
        private int self_integral_month;
        private int first_integral_month;
        private int second_integral_month;
        private String accounts_time;
        private String send_time;
        /**
         * Each *_difference value is stored on its own and is never computed here from its *_month
         * total, so the two agree only if the sender made them agree.
         */
        private int self_integral_difference;
        private int first_integral_difference;
        private int second_integral_difference;
        private int level_difference;

        public String getMonth_balance_date() {
            return month_balance_date;
        }

        public int getSelf_integral_month() {
            return self_integral_month;
        }

        public int getFirst_integral_month() {
            return first_integral_month;
        }

        public int getSecond_integral_month() {
            return second_integral_month;
        }

        public String getAccounts_time() {
            return accounts_time;
        }

        public String getSend_time() {
            return send_time;
        }

        public int getSelf_integral_difference() {
            return self_integral_difference;
        }

        public int getFirst_integral_difference() {
            return first_integral_difference;
        }

        public int getSecond_integral_difference() {
            return second_integral_difference;
        }

        public int getLevel_difference() {
            return level_difference;
        }
    }
}
