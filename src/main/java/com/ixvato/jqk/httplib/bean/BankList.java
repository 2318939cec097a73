/*
 * Read-only reply whose list pairs each bank_code with a bank_name; there is no id field, so the
 * code string is the only key.
 */
package com.ixvato.jqk.httplib.bean;

import java.util.List;

public class BankList {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String bank_code;
        private String bank_name;

        public String getBank_code() {
            return bank_code;
        }

        public String getBank_name() {
            return bank_name;
        }
    }
}
