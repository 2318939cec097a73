/*
 * Builds a delivery request from a list of sku_id and num pairs, with an optional address_id.
 */
package com.ixvato.jqk.httplib.bean;

import java.io.Serializable;
import java.util.List;

public class MaterialGoodsDeliveryBean {
    private String address_id;
    private List<SkuIdBean> sku_id;

    /**
     * This constructor leaves address_id null.
     */
    public MaterialGoodsDeliveryBean(List<SkuIdBean> sku_id) {
        this.sku_id = sku_id;
    }

    public MaterialGoodsDeliveryBean(String address_id, List<SkuIdBean> sku_id) {
        this.address_id = address_id;
        this.sku_id = sku_id;
    }

    /**
     * SkuIdBean is Serializable and has getters, so its pairs can be read back or serialized. The
     * outer class has neither.
     */
    public static class SkuIdBean implements Serializable {
        private int sku_id;
        private int num;

        public SkuIdBean(int sku_id, int num) {
            this.sku_id = sku_id;
            this.num = num;
        }

        public int getSku_id() {
            return sku_id;
        }

        public int getNum() {
            return num;
        }
    }
}
