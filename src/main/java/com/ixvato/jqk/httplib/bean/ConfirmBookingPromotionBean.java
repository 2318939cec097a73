/*
 * Read-only reply holding a total price in data and a list of line items with cover, name, sale
 * price and quantity. Prices are longs and num is an int. Nothing here checks that the total
 * equals the sum of sale_price times num.
 */
package com.ixvato.jqk.httplib.bean;

import java.util.List;

public class ConfirmBookingPromotionBean {
    private DataBean data;
    private List<ListBean> list;

    public DataBean getData() {
        return data;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class DataBean {
        private long total_price;

        public long getTotal_price() {
            return total_price;
        }
    }

    public static class ListBean {
        private String cover;
        private String name;
        private long sale_price;
        private int num;

        public String getCover() {
            return cover;
        }

        public String getName() {
            return name;
        }

        public long getSale_price() {
            return sale_price;
        }

        public int getNum() {
            return num;
        }
    }
}
