/*
 * Holds a success flag, an error message and a single string under data. data is never parsed any
 * further here.
 */
package com.ixvato.jqk.httplib.bean;

public class ResponseInfo4 {
    private boolean status;
    private String error_msg;
    private String data;

    public boolean isStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getData() {
        return data;
    }
}
