/*
 * Wraps a status flag, an error message and a data block with balance, fee and bank details.
 * BankBean is nested at the top level of this class and is reached through DataBean.getBank().
 */
package com.ixvato.jqk.httplib.bean;

public class MyWalletWithdrawsBean {
    private boolean status;
    private String error_msg;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long balance;
        /**
         * fee is kept as a String while balance is a long, so any arithmetic between them needs
         * fee parsed first.
         */
        private String fee;
        private BankBean bank;

        public long getBalance() {
            return balance;
        }

        public String getFee() {
            return fee;
        }

        public BankBean getBank() {
            return bank;
        }
    }

    public static class BankBean {
        private String name;
        private String card_num;
        private String bank_name;

        public String getName() {
            return name;
        }

        public String getCard_num() {
            return card_num;
        }

        public String getBank_name() {
            return bank_name;
        }
    }
}
