/*
 * Paged reply: last_page gives the highest page number, and data holds one page of items, each
 * with an id, a name and an img string. Everything is read-only, and the int fields read 0 when a
 * key is absent.
 */
package com.ixvato.jqk.bean;

import java.util.List;

public class PictureMaterialBean {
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
            private String name;
            private String img;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
