/*
 * Holds one data object with a single phone string, which reads null when absent.
 */
package com.ixvato.jqk.httplib.bean;

public class SuperiorsInfos {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String phone;

        public String getPhone() {
            return phone;
        }
    }
}
