/*
 * Holds currency and amount under data, both as strings, so amount must be parsed before any
 * arithmetic.
 */
package com.ixvato.jqk.httplib.bean;

public class PaypalBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String currency;
        private String amount;

        public String getCurrency() {
            return currency;
        }

        public String getAmount() {
            return amount;
        }
    }
}
