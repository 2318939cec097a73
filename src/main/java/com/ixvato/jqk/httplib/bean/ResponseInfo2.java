/*
 * Holds only a success flag, which reads false when the key is absent.
 */
package com.ixvato.jqk.httplib.bean;

public class ResponseInfo2 {
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
