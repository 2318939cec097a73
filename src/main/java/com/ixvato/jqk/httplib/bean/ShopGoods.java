/*
 * Wraps one list object whose data holds goods entries with an id, name, cover and int sale_price.
 * Unlike the paged beans, there is no last_page here.
 */
package com.ixvato.jqk.httplib.bean;

import java.util.List;

public class ShopGoods {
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
            private int id;
            private String name;
            private String cover;
            /**
             * An int, where PromotionKitBean and PromotionSuitDetailBean use long.
             */
            private int sale_price;

            public int getId() {
                return id;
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
        }
    }
}
