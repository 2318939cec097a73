/*
 * Request body built once through one of four constructors. Every constructor sets goods,
 * address_id, pay_password and pay_type, and the longer ones add desc, reason and upload_ids. A
 * field that the chosen constructor skips stays null.
 */
package com.ixvato.jqk.bean;

import java.util.List;

public class StartGoodsExpressBean {
    private List<Goods> goods;
    private String address_id;
    private String pay_password;
    private String pay_type;
    private String desc;
    private String reason;
    private List<Integer> upload_ids;

    public StartGoodsExpressBean(List<Goods> goods, String address_id, String pay_password, String pay_type) {
        this.goods = goods;
        this.address_id = address_id;
        this.pay_password = pay_password;
        this.pay_type = pay_type;
    }

    /**
     * Adds desc on top of the four-field constructor; reason and upload_ids stay null.
     */
    public StartGoodsExpressBean(List<Goods> goods, String address_id, String pay_password, String pay_type, String desc) {
        this(goods, address_id, pay_password, pay_type);
        this.desc = desc;
    }

    public StartGoodsExpressBean(List<Goods> goods, String address_id, String pay_password, String pay_type,
                                 String reason, List<Integer> upload_ids) {
        this(goods, address_id, pay_password, pay_type);
        this.reason = reason;
        this.upload_ids = upload_ids;
    }

    /**
     * Runs the reason and upload_ids constructor first and then sets desc, so all seven fields end
     * up set.
     */
    public StartGoodsExpressBean(List<Goods> goods, String address_id, String pay_password, String pay_type,
                                 String desc, String reason, List<Integer> upload_ids) {
        this(goods, address_id, pay_password, pay_type, reason, upload_ids);
        this.desc = desc;
    }

    /**
     * One line item: a SKU id and a quantity, both set only by the constructor and with no
     * getters.
     */
    public static class Goods {
        private int sku_id;
        private int num;

        public Goods(int sku_id, int num) {
            this.sku_id = sku_id;
            this.num = num;
        }
    }
}
