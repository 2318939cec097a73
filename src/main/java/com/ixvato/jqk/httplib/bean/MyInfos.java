/*
 * Wraps a status flag and one user's profile under data, exposed only through getters, so values
 * are filled from outside and missing fields keep their defaults of false, 0 or null.
 */
package com.ixvato.jqk.httplib.bean;

public class MyInfos {
    /**
     * Defaults to false when not filled, so an absent flag cannot be told apart from an explicit
     * false.
     */
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String username;
        private int level_id;
        private int parent_user_id;
        private String headimg;
        private String desc;
        /**
         * sex is an int code and birthday is kept as text; no mapping or parsing happens here.
         */
        private int sex;
        private String birthday;
        private String phone;
        private String email;

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public int getLevel_id() {
            return level_id;
        }

        public int getParent_user_id() {
            return parent_user_id;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getDesc() {
            return desc;
        }

        public int getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }
    }
}
