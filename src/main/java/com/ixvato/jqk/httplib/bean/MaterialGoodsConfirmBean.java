/*
 * Holds a confirmed material order: express_price as an int, order_actual_price as a long, and a
 * list of goods lines with name, cover, sale_price and num.
 */
package com.ixvato.jqk.httplib.bean;

import java.util.List;

public class MaterialGoodsConfirmBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int express_price;
        /**
         * order_actual_price is a long while express_price is an int, so adding them promotes the
         * result to long. For example, 1000L + 200 gives 1200L.
         */
        private long order_actual_price;
        private List<GoodsListBean> goods_list;

        public int getExpress_price() {
            return express_price;
        }

        public long getOrder_actual_price() {
            return order_actual_price;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public static class GoodsListBean {
            private String name;
            private String cover;
            private int sale_price;
            private int num;

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }

            public int getSale_price() {
                return sale_price;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
