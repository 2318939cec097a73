/*
 * Reply holding a status, an error message and a list of cart rows. Each row carries its id,
 * cover, title, sale price and goods status as read-only values. Only num and selected have
 * setters, so a row can keep quantity edits and a selection flag locally after it is read.
 */
package com.ixvato.jqk.bean;

import java.io.Serializable;
import java.util.List;

public class ShoppingCarBean {
    private boolean status;
    private String error_msg;
    private ListBean list;

    public boolean isStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Serializable, while the outer ShoppingCarBean and ListBean are not, so a row can be
         * serialized on its own.
         */
        public static class DataBean implements Serializable {
            private int id;
            private String cover;
            private String goods_title;
            /** In fen. */
            private long sale_price;
            private long num;
            private int goods_status;
            /**
             * Starts false unless the reply has a selected key; after that only setSelected
             * changes it.
             */
            private boolean selected;

            public int getId() {
                return id;
            }

            public String getCover() {
                return cover;
            }

            public String getGoods_title() {
                return goods_title;
            }

            public long getSale_price() {
                return sale_price;
            }

            public long getNum() {
                return num;
            }

            public void setNum(long num) {
                this.num = num;
            }

            public int getGoods_status() {
                return goods_status;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
