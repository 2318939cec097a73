/*
 * Holds a success flag, an error message and one data object for an item: a sku_id, name, cover,
 * int sale_price and content. data reads null on failure or when absent, so check isStatus and
 * data before reading the item.
 */
package com.ixvato.jqk.httplib.bean;

public class StoreOrderDetailBean {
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
        /**
         * The only id here, and an int, unlike the String ids in ShopInfos.
         */
        private int sku_id;
        private String name;
        private String cover;
        private int sale_price;
        /** HTML description. */
        private String content;

        public int getSku_id() {
            return sku_id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public int getSale_price() {
            return sale_price;
        }

        public String getContent() {
            return content;
        }
    }
}
