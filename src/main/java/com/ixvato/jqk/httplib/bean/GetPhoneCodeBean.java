/*
 * Holds a status flag and an error_msg text, both read-only through getters.
 */
package com.ixvato.jqk.httplib.bean;

public class GetPhoneCodeBean {
    private boolean status;
    private String error_msg;

    public boolean isStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }
}
