/*
 * Paged reply: last_page gives the highest page number, and data holds one page of items, each
 * with an id and a title. The item type is named DataBeanX, so callers must refer to it by that
 * name.
 */
package com.ixvato.jqk.bean;

import java.util.List;

public class StoreGoodsBean {
    private ListBean list;

    public ListBean getList() {
        return list;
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
            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
