/*
 * Holds a success flag, an error message and an error code. error_code is a String, so it is
 * compared as text, not as a number.
 */
package com.ixvato.jqk.httplib.bean;

public class ResponseInfo {
    private boolean status;
    private String error_msg;
    private String error_code;

    public boolean isStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getError_code() {
        return error_code;
    }
}
