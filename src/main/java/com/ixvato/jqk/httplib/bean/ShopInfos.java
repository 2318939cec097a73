/*
 * Holds one data object describing a user: an id, username, level_id, headimg and desc.
 */
package com.ixvato.jqk.httplib.bean;

public class ShopInfos {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A String here, while UserInfos keeps its user id as an int, so the two are not directly
         * comparable.
         */
        private String id;
        private String username;
        private int level_id;
        private String headimg;
        private String desc;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public int getLevel_id() {
            return level_id;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getDesc() {
            return desc;
        }
    }
}
