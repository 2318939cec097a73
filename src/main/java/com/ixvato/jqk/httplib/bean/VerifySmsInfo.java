/*
 * Holds a success flag, an error message and a data object whose only field is edit_phone_token.
 * data is null when it is absent.
 */
package com.ixvato.jqk.httplib.bean;

public class VerifySmsInfo {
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
         * Null when the data has no data object or the key is missing.
         */
        private String edit_phone_token;

        public String getEdit_phone_token() {
            return edit_phone_token;
        }
    }
}
