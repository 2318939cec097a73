/*
 * Models a paged list of stock detail rows under a ListBean that carries last_page. Each DataBean
 * row has read-only data fields plus a selected flag, which is the one value here with a setter,
 * so callers can mark rows and read the mark back.
 */
package com.ixvato.jqk.httplib.bean;

import java.util.List;

public class MyStocksDetailBean {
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
            private String goods_name;
            private String goods_cover;
            private int num;
            /**
             * Starts false on every new row and changes only through setSelected.
             */
            private boolean selected;

            public int getId() {
                return id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_cover() {
                return goods_cover;
            }

            public int getNum() {
                return num;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
