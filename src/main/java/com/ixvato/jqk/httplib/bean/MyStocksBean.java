/*
 * Holds a list of stock entries, each with goods_id, name, cover and num; unlike the paged beans,
 * its ListBean has no last_page. Fields are only read through getters, so unset values stay at 0
 * or null.
 */
package com.ixvato.jqk.httplib.bean;

import java.util.List;

public class MyStocksBean {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int goods_id;
            private String goods_name;
            private String goods_cover;
            private int num;

            public int getGoods_id() {
                return goods_id;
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
        }
    }
}
