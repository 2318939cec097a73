/*
 * Models a paged list of retail orders with a status flag at the root. ListBean pairs last_page
 * with DataBean orders. Each order links one UserBean, which keeps only username, and a list of
 * GoodsBean items with name, cover, sale price and count. Unlike MyOrders, there is no order_sn or
 * express_status field here. Fields are only read through getters, so unset values stay at false,
 * 0 or null.
 */
package com.ixvato.jqk.httplib.bean;

import java.util.List;

public class MyRetailOrder {
    private boolean status;
    private ListBean list;

    public boolean isStatus() {
        return status;
    }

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
            private int status;
            private int total_num;
            private int actual_price;
            private int express_price;
            /**
             * The user is null when unset, and since only username is held, no other user details
             * can be read from this object.
             */
            private UserBean user;
            private List<GoodsBean> goods;

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public int getTotal_num() {
                return total_num;
            }

            public int getActual_price() {
                return actual_price;
            }

            public int getExpress_price() {
                return express_price;
            }

            public UserBean getUser() {
                return user;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public static class UserBean {
                private String username;

                public String getUsername() {
                    return username;
                }
            }

            /**
             * This is a separate class from MyOrders' GoodsBean even though the fields match, so
             * changing one type does not change the other.
             */
            public static class GoodsBean {
                private String goods_name;
                private String goods_cover;
                private int sale_price;
                private int num;

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_cover() {
                    return goods_cover;
                }

                public int getSale_price() {
                    return sale_price;
                }

                public int getNum() {
                    return num;
                }
            }
        }
    }
}
