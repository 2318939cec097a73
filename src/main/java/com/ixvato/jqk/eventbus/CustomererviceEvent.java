/*
 * Has no fields; receiving an instance is the only signal it carries.
 */
package com.ixvato.jqk.eventbus;

/**
 *更新客服
 */

public class CustomererviceEvent {

    public CustomererviceEvent(){}
}
