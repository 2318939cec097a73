/*
 * Read-only reply with one record: an int is_paypal value plus bank name, holder name and card
 * number strings.
 */
package com.ixvato.jqk.httplib.bean;

public class BankUserInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int, not a boolean; it reads 0 when the key is absent.
         */
        private int is_paypal;
        private String bank_name;
        private String name;
        private String card_num;

        public int getIs_paypal() {
            return is_paypal;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getName() {
            return name;
        }

        public String getCard_num() {
            return card_num;
        }
    }
}
