/*
 * Holds one DataBean whose is_paypal flag is read through isIs_paypal. getData returns null if the
 * bean was never set.
 */
package com.ixvato.jqk.httplib.bean;

public class CreateBankCard {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean is_paypal;

        public boolean isIs_paypal() {
            return is_paypal;
        }
    }
}
