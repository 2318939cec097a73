/*
 * Paged reply whose items each carry an id, a title, a content string and a created_at string.
 * last_page gives the highest page number available.
 */
package com.ixvato.jqk.bean;

import java.util.List;

public class StoreMsgBean {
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
            private String title;
            private String content;
            /**
             * Kept as raw text; nothing in this class parses or checks it.
             */
            private String created_at;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
