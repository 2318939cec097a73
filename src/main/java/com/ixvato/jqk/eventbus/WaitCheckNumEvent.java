/*
 * Has no fields; receiving an instance is the only signal it carries.
 */
package com.ixvato.jqk.eventbus;

public class WaitCheckNumEvent {

    public WaitCheckNumEvent(){}
}
