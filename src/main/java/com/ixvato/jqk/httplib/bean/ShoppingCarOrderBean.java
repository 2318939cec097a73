/*
 * Builds a request body from an address id, an optional desc and the cart ids to order. It has no
 * getters, so its fields are read only reflectively, by whatever serializes it.
 */
package com.ixvato.jqk.httplib.bean;

import java.util.List;

public class ShoppingCarOrderBean {
    private String address_id;
    private String desc;
    private List<CartBean> cart;

    /**
     * Leaves desc null. With Gson's default settings a null field is left out of the output, so
     * the body then has no desc key at all.
     */
    public ShoppingCarOrderBean(String address_id, List<CartBean> cart) {
        this.address_id = address_id;
        this.cart = cart;
    }

    public ShoppingCarOrderBean(String address_id, String desc, List<CartBean> cart) {
        this.address_id = address_id;
        this.desc = desc;
        this.cart = cart;
    }

    /**
     * Wraps a single cart id, so each cart entry serializes as an object with one cart_id key.
     */
    public static class CartBean {
        private String cart_id;

        public CartBean(String cart_id) {
            this.cart_id = cart_id;
        }
    }
}
