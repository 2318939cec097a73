/*
 * Wraps a single status flag, which reads false when it was never set.
 */
package com.ixvato.jqk.httplib.bean;

public class ConfirmWithdrawsInfo {
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
