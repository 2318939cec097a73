/*
 * Has no fields; receiving an instance is the only signal it carries.
 */
package com.ixvato.jqk.eventbus;

/**
 * 提交审核
 */

public class UploadCheckEvent {
    public UploadCheckEvent(){}
}
