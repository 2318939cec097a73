/*
 * Serializable holder of a single picture URL, with a getter but no setter or constructor.
 */
package com.ixvato.jqk.bean;

import java.io.Serializable;

/**
 * An uploaded picture, passed to the big-picture preview.
 */
public class UploadPicInfo implements Serializable {
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }
}
