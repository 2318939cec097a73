/*
 * Describes one page of material orders. ListBean carries last_page and a data list, and each
 * DataBean has id, order_sn, status, total_num, express_price, paid_price and its goods lines.
 * Every field is read through getters, and only status can be changed after filling, through
 * setStatus.
 */
package com.ixvato.jqk.httplib.bean;

import java.util.List;

public class MaterialOrdersBean {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private int last_page;
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int id;
            private String order_sn;
            private int status;
            private int total_num;
            private int express_price;
            private int paid_price;
            private List<GoodsBean> goods;

            public int getId() {
                return id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public int getStatus() {
                return status;
            }

            /**
             * setStatus overwrites status in place on the same DataBean, so anything holding this
             * instance sees the new value. Any int is accepted.
             */
            public void setStatus(int status) {
                this.status = status;
            }

            public int getTotal_num() {
                return total_num;
            }

            public int getExpress_price() {
                return express_price;
            }

            public int getPaid_price() {
                return paid_price;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public static class GoodsBean {
                /**
                 * Each goods line carries its own order_id, which getOrder_id returns as given.
                 * Nothing here checks it against the enclosing DataBean's id.
                 */
                private int order_id;
                private String goods_name;
                private String goods_cover;
                private int unit_price;
                private int num;

                public int getOrder_id() {
                    return order_id;
                }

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
}
