/*
 * Serializable pair of an image URL and a numeric upload id.
 */
package com.ixvato.jqk.bean;

import java.io.Serializable;

public class LoadImgBean implements Serializable {
    private String imgUrl;
    private int uploadId;

    public LoadImgBean(String imgUrl, String uploadId) {
        this.imgUrl = imgUrl;
        // Integer.parseInt throws NumberFormatException for a null, empty or non-numeric uploadId
        // such as "12a"; "42" becomes 42.
        this.uploadId = Integer.parseInt(uploadId);
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getUploadId() {
        return uploadId;
    }
}
