/*
 * Holds a list of goods, each with sku_id, name, cover, market_price and sale_price. Each entry
 * also has selected and selectCount, which, unlike the other fields, can be changed through
 * setters.
 */
package com.ixvato.jqk.httplib.bean;

import java.util.List;

public class MaterialGoodsBean {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int sku_id;
            private String name;
            private String cover;
            private int market_price;
            private int sale_price;
            /**
             * selected starts as false and selectCount as 0 until a setter changes them. These two
             * fields sit beside the received fields but are meant to be set by callers.
             */
            private boolean selected;
            /**
             * selectCount is a long while sale_price is an int, so selectCount * sale_price is
             * computed in long. For example, 3 * 1500 gives 4500L.
             */
            private long selectCount;

            public int getSku_id() {
                return sku_id;
            }

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }

            public int getMarket_price() {
                return market_price;
            }

            public int getSale_price() {
                return sale_price;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public long getSelectCount() {
                return selectCount;
            }

            public void setSelectCount(long selectCount) {
                this.selectCount = selectCount;
            }
        }
    }
}
