/*
 * Holds one object of int totals: a stock total, three monthly money figures, two sale amounts and
 * total earnings. Each reads 0 when absent, which cannot be told apart from a real zero.
 */
package com.ixvato.jqk.httplib.bean;

public class SaleIndexBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int skock_total_money;
        private int month_replenish_money;
        private int month_retail_money;
        private int month_agency_money;
        private int first_total_sale_amount;
        private int second_total_sale_amount;
        /**
         * An int, like the others, so totals past Integer.MAX_VALUE cannot be held.
         */
        private int total_earnings;

        public int getSkock_total_money() {
            return skock_total_money;
        }

        public int getMonth_replenish_money() {
            return month_replenish_money;
        }

        public int getMonth_retail_money() {
            return month_retail_money;
        }

        public int getMonth_agency_money() {
            return month_agency_money;
        }

        public int getFirst_total_sale_amount() {
            return first_total_sale_amount;
        }

        public int getSecond_total_sale_amount() {
            return second_total_sale_amount;
        }

        public int getTotal_earnings() {
            return total_earnings;
        }
    }
}
