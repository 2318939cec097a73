/*
 * Builds an order request with address_id, pay_password, an optional desc, and a list of sku_id
 * and num pairs.
 */
package com.ixvato.jqk.httplib.bean;

import java.util.List;

public class MaterialCommitOrderBean {
    private String address_id;
    private String pay_password;
    private String desc;
    private List<SkuIdBean> sku_id;

    /**
     * The three-argument form delegates to the full constructor with desc set to null.
     */
    public MaterialCommitOrderBean(String address_id, String pay_password, List<SkuIdBean> sku_id) {
        this(address_id, pay_password, null, sku_id);
    }

    public MaterialCommitOrderBean(String address_id, String pay_password, String desc, List<SkuIdBean> sku_id) {
        this.address_id = address_id;
        this.pay_password = pay_password;
        this.desc = desc;
        this.sku_id = sku_id;
    }

    public static class SkuIdBean {
        private int sku_id;
        private int num;

        /**
         * SkuIdBean has no getters, so its pair is only ever written.
         */
        public SkuIdBean(int sku_id, int num) {
            this.sku_id = sku_id;
            this.num = num;
        }
    }
}
