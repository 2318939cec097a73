/*
 * Stores cover, name and num, each set once in the constructor. The class has no getters or
 * setters.
 */
package com.ixvato.jqk.httplib.bean;

public class LowerOrderInventoryDetailBean {
    private String cover;
    private String name;
    private int num;

    public LowerOrderInventoryDetailBean(String cover, String name, int num) {
        this.cover = cover;
        this.name = name;
        this.num = num;
    }
}
