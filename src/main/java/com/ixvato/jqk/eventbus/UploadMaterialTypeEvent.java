/*
 * Holds a material type string and a category id, both set in the constructor and changeable
 * through setters.
 */
package com.ixvato.jqk.eventbus;

/**
 *我的推广->删除朋友圈素材之后更新列表
 */

public class UploadMaterialTypeEvent {

    private String type;
    private int cat_id;

    public int getCat_id() {
        return cat_id;
    }

    public String getType() {
        return type;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public UploadMaterialTypeEvent(String type, int cat_id) {
        this.type = type;
        this.cat_id = cat_id;

    }
}
