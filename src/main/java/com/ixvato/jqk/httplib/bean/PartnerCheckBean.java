/*
 * Models a paged list of people under ListBean, where each DataBean has an id, avatar, username,
 * level name, phone and creation time, all strings except id. Fields are only read through
 * getters, so unset ones stay at 0 or null.
 */
package com.ixvato.jqk.httplib.bean;

import java.util.List;

public class PartnerCheckBean {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private int last_page;
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int id;

            public int getId() {
                return id;
            }

            private String headimg;
            private String username;
            /**
             * level_name arrives as a name string, not as a numeric id like MyInfoBean's level_id.
             */
            private String level_name;
            private String phone;
            private String created_at;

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

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
