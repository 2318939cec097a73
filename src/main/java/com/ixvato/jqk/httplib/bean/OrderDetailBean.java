/*
 * Holds the detail of one order: a status flag at the root and, under data, ids, status codes,
 * three prices, a description, a creation-time string, three long timestamps, and nested address,
 * express and goods objects. Its shape is close to MyDeliverOrderDetailBean, but it adds
 * actual_price and a per-item sale_price and lacks the reason texts and images; its nested types
 * are separate classes. Every field is read-only through getters, so values come from outside and
 * unset ones stay at false, 0 or null.
 */
package com.ixvato.jqk.httplib.bean;

import java.util.List;

public class OrderDetailBean {
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String order_sn;
        private int status;
        private int pay_status;
        private int express_status;
        private int goods_price;
        private int express_price;
        /**
         * actual_price is held as given; nothing here checks it against goods_price plus
         * express_price.
         */
        private int actual_price;
        private String desc;
        /**
         * created_at is text, while pay_time, deliver_time and confirm_time are long values that
         * read 0 when unset, so callers that format them need two paths.
         */
        private String created_at;
        private long pay_time;
        private long deliver_time;
        private long confirm_time;
        /**
         * address and express are null when unset, and the getters do no null checks, so chained
         * calls such as getAddress().getCity() can throw.
         */
        private AddressBean address;
        private ExpressBean express;
        /**
         * getGoods() returns the same list instance, so changes made through it are visible to
         * every holder of this bean.
         */
        private List<GoodsBean> goods;

        public int getId() {
            return id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getStatus() {
            return status;
        }

        public int getPay_status() {
            return pay_status;
        }

        public int getExpress_status() {
            return express_status;
        }

        public int getGoods_price() {
            return goods_price;
        }

        public int getExpress_price() {
            return express_price;
        }

        public int getActual_price() {
            return actual_price;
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

        public long getDeliver_time() {
            return deliver_time;
        }

        public long getConfirm_time() {
            return confirm_time;
        }

        public AddressBean getAddress() {
            return address;
        }

        public ExpressBean getExpress() {
            return express;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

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

        public static class ExpressBean {
            private String data_content;

            public String getData_content() {
                return data_content;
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
