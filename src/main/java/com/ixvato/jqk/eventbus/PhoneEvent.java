/*
 * Event carrying one phone string, set in the constructor and read through getPhone.
 */
package com.ixvato.jqk.eventbus;

/**
 * 上级的业务电话
 */

public class PhoneEvent {
    private String phone;

    public PhoneEvent(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
