/*
 * Lists stock lines, each with cover, name and num, beside a status flag. getList returns the
 * stored list itself, so a caller that changes it also changes the bean's contents.
 */
package com.ixvato.jqk.httplib.bean;

import java.util.List;

public class InventoryDetailBean {
    private boolean status;
    private List<ListBean> list;

    public boolean isStatus() {
        return status;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String cover;
        private String name;
        private int num;

        public String getCover() {
            return cover;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }
    }
}
