/*
 * Holds a paged list of orders. Each entry has an id, a status, a user with a username, and an
 * order with totals and a goods list. Every level has only getters and is filled reflectively, so
 * an unset object or list reads null and an unset number reads 0. Of all these classes only
 * GoodsBean can be written through Java serialization.
 */
package com.ixvato.jqk.httplib.bean;

import java.io.Serializable;
import java.util.List;

public class ReDistributionOrderaBean {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Stays 0 if the data leaves it out, so a reader comparing pages against it must allow for
         * 0.
         */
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
            /**
             * A plain int code; nothing here maps it to named states.
             */
            private int status;
            private UserBean user;
            private OrderBean order;

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public UserBean getUser() {
                return user;
            }

            public OrderBean getOrder() {
                return order;
            }

            public static class UserBean {
                private String username;

                public String getUsername() {
                    return username;
                }
            }

            public static class OrderBean {
                private int total_num;
                /**
                 * The order total as sent. Nothing here sums the goods to check it, so entries
                 * with unit_price 1250 and num 2 give 2500 only if the data says so.
                 */
                private int actual_price;
                private List<GoodsBean> goods;

                public int getTotal_num() {
                    return total_num;
                }

                public int getActual_price() {
                    return actual_price;
                }

                public List<GoodsBean> getGoods() {
                    return goods;
                }

                /**
                 * Implements Serializable while OrderBean, DataBean and ListBean do not.
                 * Serializing one of those enclosing beans throws NotSerializableException. There
                 * is no serialVersionUID, so the default one is computed from the class shape, and
                 * adding or removing a field breaks reading forms serialized earlier.
                 */
                public static class GoodsBean implements Serializable {
                    private int goods_id;
                    private String goods_name;
                    private String goods_cover;
                    /**
                     * The price of one item. num gives the count of that item in the order.
                     */
                    private int unit_price;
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

                    public int getUnit_price() {
                        return unit_price;
                    }

                    public int getNum() {
                        return num;
                    }
                }
            }
        }
    }
}
