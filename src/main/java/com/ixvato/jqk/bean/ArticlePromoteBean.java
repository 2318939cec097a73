/*
 * Holds one page of promoted articles. list carries the last page number and the page's entries,
 * each with an id, title, cover, view count and creation time.
 */
package com.ixvato.jqk.bean;

import java.io.Serializable;
import java.util.List;

public class ArticlePromoteBean {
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

        /**
         * Only the entry type is Serializable, so a single entry can be passed as a Serializable
         * extra while the page wrappers cannot.
         */
        public static class DataBean implements Serializable {
            private int id;
            private String title;
            private String cover;
            private int views;
            private String created_at;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public int getViews() {
                return views;
            }

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
