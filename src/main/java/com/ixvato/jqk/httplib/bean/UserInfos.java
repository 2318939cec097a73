/*
 * Holds one data object that wraps a user. The user carries an id, username, headimg, desc,
 * invitation_code and level_id. The user sits one level deeper than in ShopInfos, so the chain is
 * getData().getUser() and both steps can be null.
 */
package com.ixvato.jqk.httplib.bean;

public class UserInfos {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {
            /**
             * An int id, where ShopInfos uses a String.
             */
            private int id;
            private String username;
            private String headimg;
            private String desc;
            private String invitation_code;
            /**
             * A plain int level, with no mapping to names here.
             */
            private int level_id;

            public int getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getDesc() {
                return desc;
            }

            public String getInvitation_code() {
                return invitation_code;
            }

            public int getLevel_id() {
                return level_id;
            }
        }
    }
}
