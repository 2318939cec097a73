/*
 * Holds the detail of one material order in a DataBean: order_sn, status, desc, created_at,
 * pay_time, goods_price, express_price and paid_price, plus the shipping address in an AddressBean
 * and the goods lines. All fields are private with getters only, so the bean is read-only to
 * callers. Nested objects or lists come back null when they were not filled.
 */
package com.ixvato.jqk.httplib.bean;

import java.util.List;

public class MaterialOrdersDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_sn;
        private int status;
        private String desc;
        /**
         * created_at is a String while pay_time is a long, so the two times need different
         * handling. pay_time reads 0 when it was not filled.
         */
        private String created_at;
        private long pay_time;
        /**
         * goods_price, express_price and paid_price are separate ints, and no method here adds
         * them, so nothing checks whether paid_price equals their sum.
         */
        private int goods_price;
        private int express_price;
        private int paid_price;
        private AddressBean address;
        private List<GoodsBean> goods;

        public String getOrder_sn() {
            return order_sn;
        }

        public int getStatus() {
            return status;
        }

        public String getDesc() {
            return desc;
        }

        public String getCreated_at() {
            return created_at;
        }

        public long getPay_time() {
            return pay_time;
        }

        public int getGoods_price() {
            return goods_price;
        }

        public int getExpress_price() {
            return express_price;
        }

        public int getPaid_price() {
            return paid_price;
        }

        public AddressBean getAddress() {
            return address;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * AddressBean keeps consignee, phone and the address parts as Strings. It lacks the id and
         * is_default found on the address list entries.
         */
        public static class AddressBean {
            private String consignee;
            private String phone;
            private String province;
            private String city;
            private String district;
            private String address;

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
