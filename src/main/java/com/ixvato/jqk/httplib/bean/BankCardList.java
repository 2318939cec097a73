/*
 * Read-only reply carrying a single card record rather than a list: an int id plus bank code, bank
 * name and card number strings.
 */
package com.ixvato.jqk.httplib.bean;

public class BankCardList {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String bank_code;
        private String bank_name;
        private String card_num;

        public int getId() {
            return id;
        }

        public String getBank_code() {
            return bank_code;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getCard_num() {
            return card_num;
        }
    }
}
