/*
 * Holds a status flag, an error_msg and one booking in a DataBean with order_sn, status,
 * actual_price, created_at, pay_time, desc and its goods lines. Both created_at and pay_time are
 * Strings here, so any date handling is done by the caller.
 */
package com.ixvato.jqk.httplib.bean;

import java.util.List;

public class MyBookingDetailBean {
    private boolean status;
    private String error_msg;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_sn;
        /** 1 paid; 0 awaiting payment. */
        private int status;
        /**
         * actual_price is an int read as given, and nothing here relates it to unit_price times
         * num over the goods lines. For example, two lines of 100 x 2 and 50 x 1 sum to 250, but
         * that total is never compared with actual_price.
         */
        private int actual_price;
        private String created_at;
        private String pay_time;
        private String desc;
        private List<GoodsBean> goods;

        public String getOrder_sn() {
            return order_sn;
        }

        public int getStatus() {
            return status;
        }

        public int getActual_price() {
            return actual_price;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getDesc() {
            return desc;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class GoodsBean {
            private String goods_name;
            private String goods_cover;
            private int unit_price;
            private int num;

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
