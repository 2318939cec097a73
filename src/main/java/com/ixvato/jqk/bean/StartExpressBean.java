/*
 * Read-only reply whose only payload is an order_id string inside data.
 */
package com.ixvato.jqk.bean;

public class StartExpressBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_id;

        public String getOrder_id() {
            return order_id;
        }
    }
}
