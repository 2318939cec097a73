/*
 * Holds the detail of one delivery order under data: identifiers and status codes, reason texts,
 * image references, timestamps and price figures, plus nested express, address and goods objects.
 * The classes only read out their fields. There are no setters or constructors, so values come
 * from outside the shown code, and any field left unfilled keeps its default of 0, 0L or null.
 * MyDeliverGoodsBean borrows GoodsBean from here for its list items.
 */
package com.ixvato.jqk.httplib.bean;

import java.util.List;

public class MyDeliverOrderDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String order_sn;
        private int status;
        private int pay_status;
        private int express_status;
        private String take_reason;
        private String fail_reason;
        /**
         * getApply_imgs returns this same array, not a copy, so a caller that writes into it
         * changes the bean's contents; the array is null when unset.
         */
        private String[] apply_imgs;
        private String desc;
        /**
         * created_at is kept as a String, while the three times below are long numbers, so code
         * that shows both must handle two formats; an unset long reads as 0, not null.
         */
        private String created_at;
        private long pay_time;
        private long deliver_time;
        private long confirm_time;
        /**
         * The three prices are plain int values and nothing here relates them; paid_price is not
         * computed from goods_price and express_price.
         */
        private int goods_price;
        private int express_price;
        private int paid_price;
        private ExpressBean express;
        private AddressBean address;
        /**
         * The list is null when unset, so callers must check it before iterating; the getter hands
         * out this same list instance.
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

        public String getTake_reason() {
            return take_reason;
        }

        public String getFail_reason() {
            return fail_reason;
        }

        public String[] getApply_imgs() {
            return apply_imgs;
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

        public int getGoods_price() {
            return goods_price;
        }

        public int getExpress_price() {
            return express_price;
        }

        public int getPaid_price() {
            return paid_price;
        }

        public ExpressBean getExpress() {
            return express;
        }

        public AddressBean getAddress() {
            return address;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * Wraps a single data_content string, and the express object itself can be null.
         */
        public static class ExpressBean {
            private String data_content;

            public String getData_content() {
                return data_content;
            }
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

        public static class GoodsBean {
            private String goods_name;
            private String goods_cover;
            private int num;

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
