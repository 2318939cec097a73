/*
 * Holds a list of entries, each with an id, name and icon. getList returns the stored list itself,
 * or null when none was filled.
 */
package com.ixvato.jqk.httplib.bean;

import java.util.List;

public class MakerCenterHomeInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String name;
        private String icon;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
