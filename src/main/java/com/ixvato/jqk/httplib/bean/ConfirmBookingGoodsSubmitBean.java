/*
 * Write-only request body: the price and the pay password are sent as strings, and sku_id is a
 * list of SKU id and quantity pairs, not a single id.
 */
package com.ixvato.jqk.httplib.bean;

import java.util.List;

public class ConfirmBookingGoodsSubmitBean {
    private String actual_price;
    private String pay_password;
    private List<SkuIdBean> sku_id;

    public ConfirmBookingGoodsSubmitBean(String actual_price, String pay_password, List<SkuIdBean> sku_id) {
        this.actual_price = actual_price;
        this.pay_password = pay_password;
        this.sku_id = sku_id;
    }

    public static class SkuIdBean {
        private int sku_id;
        private int num;

        public SkuIdBean(int sku_id, int num) {
            this.sku_id = sku_id;
            this.num = num;
        }
    }
}
