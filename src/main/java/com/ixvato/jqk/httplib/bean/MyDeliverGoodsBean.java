/*
 * Models a paged list of delivery orders: the root holds one ListBean, which pairs last_page with
 * a list of DataBean orders, and each order carries its own list of goods. No code in these
 * classes assigns a field, so every value keeps its Java default (0 or null) unless something
 * outside sets it, for example by reflection.
 */
package com.ixvato.jqk.httplib.bean;

import java.util.List;

public class MyDeliverGoodsBean {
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
            private String order_sn;
            private int status;
            private int express_status;
            private int total_num;
            private int express_price;
            /**
             * The goods type is borrowed from MyDeliverOrderDetailBean, so each item here has only
             * a name, a cover and a count, and any change to that class also changes the shape of
             * this list.
             */
            private List<MyDeliverOrderDetailBean.DataBean.GoodsBean> goods;

            public int getId() {
                return id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public int getStatus() {
                return status;
            }

            public int getExpress_status() {
                return express_status;
            }

            public int getTotal_num() {
                return total_num;
            }

            public int getExpress_price() {
                return express_price;
            }

            public List<MyDeliverOrderDetailBean.DataBean.GoodsBean> getGoods() {
                return goods;
            }
        }
    }
}
