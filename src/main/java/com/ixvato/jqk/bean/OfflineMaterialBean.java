/*
 * Paged reply: last_page gives the highest page number, and data holds one page of items, each
 * with an id, a title and a cover string. All fields are read-only and get values only by
 * reflection-based binding.
 */
package com.ixvato.jqk.bean;

import java.util.List;

public class OfflineMaterialBean {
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
            private String cover;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
