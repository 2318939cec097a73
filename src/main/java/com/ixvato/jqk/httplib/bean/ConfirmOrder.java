/*
 * Carries an order confirmation: a single DataBean with order_actual_price and express_price as
 * ints, the user's addresses, and the goods to be ordered. Every field is private and is only read
 * through getters, so something outside the class must fill the values. Unfilled fields stay null
 * for the object and list fields and 0 for the int fields, so callers must check getData and both
 * lists before use.
 */
package com.ixvato.jqk.httplib.bean;

import java.util.List;

public class ConfirmOrder {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int order_actual_price;
        private int express_price;
        /**
         * user_address is a list, so more than one address can arrive. is_default on each entry is
         * a plain int, and this class never picks an entry itself.
         */
        private List<UserAddressBean> user_address;
        private List<GoodsListBean> goods_list;

        public int getOrder_actual_price() {
            return order_actual_price;
        }

        public int getExpress_price() {
            return express_price;
        }

        public List<UserAddressBean> getUser_address() {
            return user_address;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public static class UserAddressBean {
            private int id;
            private int is_default;
            private String consignee;
            private String phone;
            private String province;
            private String city;
            private String district;
            private String address;

            public int getId() {
                return id;
            }

            public int getIs_default() {
                return is_default;
            }

            public String getConsignee() {
                return consignee;
            }

            public String getPhone() {
                return phone;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getDistrict() {
                return district;
            }

            public String getAddress() {
                return address;
            }
        }

        public static class GoodsListBean {
            private String cover;
            private String goods_title;
            /**
             * sale_price and num are kept separately and nothing here multiplies them, so any line
             * total is computed by the caller.
             */
            private int sale_price;
            private int num;
            private int is_free_shipping;

            public String getCover() {
                return cover;
            }

            public String getGoods_title() {
                return goods_title;
            }

            public int getSale_price() {
                return sale_price;
            }

            public int getNum() {
                return num;
            }

            public int getIs_free_shipping() {
                return is_free_shipping;
            }
        }
    }
}
