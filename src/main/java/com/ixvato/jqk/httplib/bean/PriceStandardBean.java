/*
 * Holds a level_id and a total_order_price together with a nested SettingBean. The four price
 * entries in SettingBean all share PriceBean, a wrapper around one int min_amount. Fields are only
 * read through getters, so unset numbers are 0 and unset objects are null.
 */
package com.ixvato.jqk.httplib.bean;

public class PriceStandardBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int level_id;
        private int total_order_price;
        private SettingBean setting;

        public int getLevel_id() {
            return level_id;
        }

        public int getTotal_order_price() {
            return total_order_price;
        }

        public SettingBean getSetting() {
            return setting;
        }

        public static class SettingBean {
            /**
             * Each of the four entries can be null on its own, so reading
             * getCity_price().getMin_amount() needs a null check for each entry.
             */
            private PriceBean city_price;
            private PriceBean province_price;
            private PriceBean sum_price;
            private PriceBean manager_price;

            public PriceBean getCity_price() {
                return city_price;
            }

            public PriceBean getProvince_price() {
                return province_price;
            }

            public PriceBean getSum_price() {
                return sum_price;
            }

            public PriceBean getManager_price() {
                return manager_price;
            }

            public static class PriceBean {
                private int min_amount;

                public int getMin_amount() {
                    return min_amount;
                }
            }
        }
    }
}
