/*
 * Holds one profile under data with avatar, username, level name and phone as strings; all are
 * read through getters and stay null when unset, as does data itself.
 */
package com.ixvato.jqk.httplib.bean;

public class PartnerSuperiorsInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String headimg;
        private String username;
        private String level_name;
        private String phone;

        public String getHeadimg() {
            return headimg;
        }

        public String getUsername() {
            return username;
        }

        public String getLevel_name() {
            return level_name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
