/*
 * Wraps a status flag, an error message and a data block whose only field is order_id, held as a
 * String; unset fields read false or null.
 */
package com.ixvato.jqk.httplib.bean;

public class PayInfo {
    private boolean status;
    private String error_msg;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }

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
