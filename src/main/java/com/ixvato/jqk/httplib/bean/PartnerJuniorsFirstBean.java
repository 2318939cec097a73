/*
 * Combines one profile under data with a paged list under list, so a single object carries both
 * the header record and the rows. The row type is named DataBeanX so it does not clash with the
 * root's DataBean; it adds id and created_at and drops desc. Fields are only read through getters,
 * so either part may be null when unset.
 */
package com.ixvato.jqk.httplib.bean;

import java.util.List;

public class PartnerJuniorsFirstBean {
    private DataBean data;
    private ListBean list;

    public DataBean getData() {
        return data;
    }

    public ListBean getList() {
        return list;
    }

    public static class DataBean {
        private String username;
        private String headimg;
        private String phone;
        private String desc;
        private String level_name;

        public String getUsername() {
            return username;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getPhone() {
            return phone;
        }

        public String getDesc() {
            return desc;
        }

        public String getLevel_name() {
            return level_name;
        }
    }

    public static class ListBean {
        private int last_page;
        /**
         * The list holds DataBeanX, not DataBean, so code that reads rows must use that type; the
         * list is null when unset.
         */
        private List<DataBeanX> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBeanX> getData() {
            return data;
        }

        public static class DataBeanX {
            private int id;
            private String headimg;
            private String username;
            private String level_name;
            private String phone;
            private String created_at;

            public int getId() {
                return id;
            }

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
