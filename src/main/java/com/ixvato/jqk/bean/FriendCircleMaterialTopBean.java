/*
 * Holds the material category list with status and error_msg; each ListBean is the id and name
 * that UploadMaterialTypeAdapter shows and posts.
 */
package com.ixvato.jqk.bean;

import java.io.Serializable;
import java.util.List;

public class FriendCircleMaterialTopBean {
    private boolean status;
    private String error_msg;
    private List<ListBean> list;

    public boolean isStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int id;
        private String name;
        private int sort;

        /**
         * Unlike the other nested beans, this one has a constructor, so entries can also be built
         * in code. sort is stored but has no getter, so nothing reads it back through this class.
         */
        public ListBean(int id, String name, int sort) {
            this.id = id;
            this.name = name;
            this.sort = sort;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
