/*
 * Holds one page of users: ListBean gives last_page and a data list whose entries carry headimg,
 * username and self_integral_month. All values are read-only through getters. getList, getData and
 * each String return null when they were never filled, while the int fields read 0.
 */
package com.ixvato.jqk.httplib.bean;

import java.util.List;

public class FirstScoreBean {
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
            private String headimg;
            private String username;
            private int self_integral_month;

            public String getHeadimg() {
                return headimg;
            }

            public String getUsername() {
                return username;
            }

            public int getSelf_integral_month() {
                return self_integral_month;
            }
        }
    }
}
