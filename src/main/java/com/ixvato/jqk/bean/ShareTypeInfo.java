/*
 * Pair of a display name and an int image id. The constructor sets both, and no method changes
 * them afterwards.
 */
package com.ixvato.jqk.bean;

public class ShareTypeInfo {
    private String name;
    private int typeImgId;

    public ShareTypeInfo(String name, int typeImgId) {
        this.name = name;
        this.typeImgId = typeImgId;
    }

    public String getName() {
        return name;
    }

    public int getTypeImgId() {
        return typeImgId;
    }
}
