/*
 * Carries a status flag and one DataBean with a username and is_passed, which is an int rather
 * than a boolean. getData is null when no data was filled.
 */
package com.ixvato.jqk.httplib.bean;

public class InviteStatuesInfo {
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int is_passed;
        private String username;

        public int getIs_passed() {
            return is_passed;
        }

        public String getUsername() {
            return username;
        }
    }
}
