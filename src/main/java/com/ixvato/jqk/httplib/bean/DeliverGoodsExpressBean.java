/*
 * Pairs an address id, held as a String, with a list of sku_id and num pairs. Both constructors
 * store their arguments as given, and nothing here reads them back.
 */
package com.ixvato.jqk.httplib.bean;

import java.util.List;

public class DeliverGoodsExpressBean {
    private String address_id;
    private List<GoodsBean> goods;

    public DeliverGoodsExpressBean(String address_id, List<GoodsBean> goods) {
        this.address_id = address_id;
        this.goods = goods;
    }

    public static class GoodsBean {
        private int sku_id;
        private int num;

        public GoodsBean(int sku_id, int num) {
            this.sku_id = sku_id;
            this.num = num;
        }
    }
}
