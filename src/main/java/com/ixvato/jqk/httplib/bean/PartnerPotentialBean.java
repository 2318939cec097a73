/*
 * Combines a single profile under data with a paged list under list. Unlike
 * PartnerJuniorsFirstBean, level is a nested LevelBean holding a name rather than a flat
 * level_name string. The row type DataBeanX reuses DataBean.LevelBean, so both parts share one
 * level type. Fields are only read through getters, so nested objects may be null when unset.
 */
package com.ixvato.jqk.httplib.bean;

import java.util.List;

public class PartnerPotentialBean {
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
        private LevelBean level;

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

        public LevelBean getLevel() {
            return level;
        }

        public static class LevelBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }

    public static class ListBean {
        private int last_page;
        private List<DataBeanX> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBeanX> getData() {
            return data;
        }

        public static class DataBeanX {
            private String headimg;
            private String username;
            private String phone;
            private String created_at;
            /**
             * Typed as DataBean.LevelBean, so a change to that nested class affects both the
             * profile and every row; reading getLevel().getName() throws when level is null.
             */
            private DataBean.LevelBean level;

            public String getHeadimg() {
                return headimg;
            }

            public String getUsername() {
                return username;
            }

            public String getPhone() {
                return phone;
            }

            public String getCreated_at() {
                return created_at;
            }

            public DataBean.LevelBean getLevel() {
                return level;
            }
        }
    }
}
