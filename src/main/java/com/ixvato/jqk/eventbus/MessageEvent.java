/*
 * Carries one int position, set in the constructor and read back through getMessage.
 */
package com.ixvato.jqk.eventbus;

public class MessageEvent {
    private int position;

    public MessageEvent(int position) {
        this.position = position;
    }

    public int getMessage() {
        return position;
    }

    public void setMessage(String message) {
        this.position = position;
    }
}
