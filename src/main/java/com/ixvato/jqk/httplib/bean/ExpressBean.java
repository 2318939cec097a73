/*
 * Returns a shipping quote: express_price as a long, an is_over int, and a list of OverGoodsBean
 * entries, each with a name, buy_num and limit_num. OverGoodsBean sits at the top level rather
 * than inside DataBean, although only DataBean refers to it.
 */
package com.ixvato.jqk.httplib.bean;

import java.util.List;

public class ExpressBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long express_price;
        private int is_over;
        private List<OverGoodsBean> over_goods;

        public long getExpress_price() {
            return express_price;
        }

        public int getIs_over() {
            return is_over;
        }

        public List<OverGoodsBean> getOver_goods() {
            return over_goods;
        }
    }

    public static class OverGoodsBean {
        private String name;
        private int buy_num;
        private int limit_num;

        public String getName() {
            return name;
        }

        public int getBuy_num() {
            return buy_num;
        }

        public int getLimit_num() {
            return limit_num;
        }
    }
}
