/*
 * Holds a list of product entries under ListBean. Each DataBean has ids, a name, a cover and five
 * int price fields, plus three mutable fields with setters that callers use to track selection.
 * Only DataBean implements Serializable, so a single entry can be serialized on its own, while the
 * surrounding ListBean and root cannot.
 */
package com.ixvato.jqk.httplib.bean;

import java.io.Serializable;
import java.util.List;

public class NormalBookingInfo {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * No serialVersionUID is declared, so the runtime derives one from the class shape;
         * adding, removing or retyping a field makes earlier serialized forms fail to load.
         */
        public static class DataBean implements Serializable {
            private int id;
            private int sku_id;
            private String name;
            private String cover;
            private int sale_price;
            private int city_price;
            private int province_price;
            private int sum_price;
            /**
             * The five prices are independent ints; nothing here picks one of them or writes
             * confirmPrice from them.
             */
            private int manager_price;
            // Screen state, not sent by the server.
            private boolean selected;
            /**
             * selectCount is a long while confirmPrice is an int; both start at 0 and change only
             * through their setters.
             */
            private long selectCount;
            private int confirmPrice;

            public int getId() {
                return id;
            }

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

            public int getCity_price() {
                return city_price;
            }

            public int getProvince_price() {
                return province_price;
            }

            public int getSum_price() {
                return sum_price;
            }

            public int getManager_price() {
                return manager_price;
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

            public int getConfirmPrice() {
                return confirmPrice;
            }

            public void setConfirmPrice(int confirmPrice) {
                this.confirmPrice = confirmPrice;
            }
        }
    }
}
