/*
 * Holds the detail of one order as a single data object. It has the order number, a status code,
 * totals, a created_at string, the buyer's username and a goods list. Unlike the goods in
 * ReDistributionOrderaBean, these goods are not Serializable and carry sale_price instead of
 * unit_price and goods_id.
 */
package com.ixvato.jqk.httplib.bean;

import java.util.List;

public class ReDistributionOrderaBeanDetail {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Null when the data has no data object, so every getter chain begins with a null check.
     */
    public static class DataBean {
        private String order_sn;
        private int status;
        private int total_num;
        /**
         * Kept apart from actual_price, and nothing here adds or compares the two.
         */
        private int express_price;
        private int actual_price;
        /**
         * A String, so any formatting happens in the reader.
         */
        private String created_at;
        private UserBean user;
        private List<GoodsBean> goods;

        public String getOrder_sn() {
            return order_sn;
        }

        public int getStatus() {
            return status;
        }

        public int getTotal_num() {
            return total_num;
        }

        public int getExpress_price() {
            return express_price;
        }

        public int getActual_price() {
            return actual_price;
        }

        public String getCreated_at() {
            return created_at;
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
         * Not Serializable, so these entries cannot be passed through Java serialization as the
         * list bean's goods can.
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
