/*
 * Holds a success flag, an error message and a data object with one url. data is null when absent,
 * so check isStatus and getData() before reading the url.
 */
package com.ixvato.jqk.httplib.bean;

public class YibaoPayBean {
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
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
