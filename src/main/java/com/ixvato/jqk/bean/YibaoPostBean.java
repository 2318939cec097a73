/*
 * Read-only reply carrying one int is_paid value in data; it is 0 if the key is absent.
 */
package com.ixvato.jqk.bean;

public class YibaoPostBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int is_paid;

        public int getIs_paid() {
            return is_paid;
        }
    }
}
