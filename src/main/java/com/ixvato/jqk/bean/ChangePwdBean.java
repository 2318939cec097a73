/*
 * Reply to a password change step: a status flag, error_msg and, in data, an edit_password_token.
 */
package com.ixvato.jqk.bean;

public class ChangePwdBean {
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
         * The token is only carried here; nothing in this class checks it or expires it.
         */
        private String edit_password_token;

        public String getEdit_password_token() {
            return edit_password_token;
        }
    }
}
