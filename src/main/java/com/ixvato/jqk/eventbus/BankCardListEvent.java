/*
 * Holds a bank card's name and number, set together in the constructor, with getters and setters
 * for each.
 */
package com.ixvato.jqk.eventbus;

public class BankCardListEvent {

    private String  bankName;//卡名
    private String bankCardId;//卡号

    public BankCardListEvent(String  bankName, String bankCardId){
        this.bankName=bankName;
        this.bankCardId=bankCardId;
    }

    public String  getBankCardId() {
        return bankCardId;
    }

    public String  getBankName() {
        return bankName;
    }

    public void setBankCardId(String  bankCardId) {
        this.bankCardId = bankCardId;
    }

    public void setBankName(String  bankName) {
        this.bankName = bankName;
    }
}
