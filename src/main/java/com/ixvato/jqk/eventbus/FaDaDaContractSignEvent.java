/*
 * Event carrying one result string, fixed at construction and only readable afterwards.
 */
package com.ixvato.jqk.eventbus;

/**
 * 合同签署结果
 */

public class FaDaDaContractSignEvent {
    private String result;

    public FaDaDaContractSignEvent(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
