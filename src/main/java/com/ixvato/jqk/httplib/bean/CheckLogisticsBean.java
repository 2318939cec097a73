/*
 * Read-only reply with a status, an error message and a data.express record. That record holds the
 * carrier's tracking record as a JSON string nested inside the reply, so the first binding leaves
 * it unparsed.
 */
package com.ixvato.jqk.httplib.bean;

public class CheckLogisticsBean {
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
        /**
         * Null when the reply has no express key.
         */
        private ExpressBean express;

        public ExpressBean getExpress() {
            return express;
        }

        public static class ExpressBean {
            /** The carrier's tracking record as JSON text, read into LogisticsDataAnalysisBean. */
            private String data_content;

            public String getData_content() {
                return data_content;
            }
        }
    }
}
