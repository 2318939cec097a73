/*
 * Contract a screen implements to report a request's outcome: an error, a success, or a login that
 * has expired.
 */
package com.ixvato.jqk.base;

/**
 * What a screen shows for the outcome of a request.
 */
public interface BaseView {

    void showError(String msg);

    void showSuccess(String msg);

    /** The login session is no longer valid. */
    void tokenFailed();
}
