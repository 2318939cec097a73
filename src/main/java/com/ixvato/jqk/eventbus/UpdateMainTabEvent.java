/*
 * Has no fields; receiving an instance is the only signal it carries.
 */
package com.ixvato.jqk.eventbus;

/**
 * 修改mainTab的导师icon
 */

public class UpdateMainTabEvent {
    public UpdateMainTabEvent(){}
}
