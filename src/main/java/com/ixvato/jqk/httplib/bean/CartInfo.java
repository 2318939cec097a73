/*
 * Write-only request body listing cart ids as objects. The one-argument constructor leaves
 * address_id null, and the two-argument one sets it.
 */
package com.ixvato.jqk.httplib.bean;

import java.util.List;

public class CartInfo {
    private String address_id;
    private List<CartBean> cart;

    public CartInfo(List<CartBean> cart) {
        this.cart = cart;
    }

    public CartInfo(String address_id, List<CartBean> cart) {
        this.address_id = address_id;
        this.cart = cart;
    }

    public static class CartBean {
        private String cart_id;

        public CartBean(String cart_id) {
            this.cart_id = cart_id;
        }
    }
}
