package com.ixvato.jqk.httplib.bean;

import java.util.List;

/**
 * Builds a list of cart entry ids. The constructor keeps the given list itself, and the class has
 * no getters.
 */
public class DeleteShoppingCarInfo {
    private List<CartIdBean> cart_id;

    public DeleteShoppingCarInfo(List<CartIdBean> cart_id) {
        this.cart_id = cart_id;
    }

    public static class CartIdBean {
        private int id;

        public CartIdBean(int id) {
            this.id = id;
        }
    }
}
