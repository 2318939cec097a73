/*
 * Read-only reply carrying one int count in data; the count is 0 if the key is absent.
 */
package com.ixvato.jqk.bean;

public class UnReadNumberInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int num;

        public int getNum() {
            return num;
        }
    }
}
