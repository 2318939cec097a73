/*
 * Holds a list of goods rows, each with a SKU id, name, cover, num, count and inventory. Only
 * count and inventory can be changed after the bean is filled.
 */
package com.ixvato.jqk.httplib.bean;

import java.util.List;

public class ConfirmDeliverGoodsBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int sku_id;
        private String goods_name;
        private String goods_cover;
        private int num;
        private int count;
        private int inventory;

        public int getSku_id() {
            return sku_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_cover() {
            return goods_cover;
        }

        public int getNum() {
            return num;
        }

        public int getCount() {
            return count;
        }

        /**
         * setCount overwrites the stored count without any check, so zero or negative values are
         * kept as given.
         */
        public void setCount(int count) {
            this.count = count;
        }

        public int getInventory() {
            return inventory;
        }

        public void setInventory(int inventory) {
            this.inventory = inventory;
        }
    }
}
