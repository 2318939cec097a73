/*
 * Write-only request body: the constructor sets content, category id and the list of upload ids,
 * and no getter reads them back.
 */
package com.ixvato.jqk.bean;

import java.util.List;

/**
 * Body of the material upload and edit requests.
 */
public class UploadBeans {
    private String content;
    private int cat_id;
    private List<Integer> upload_ids;

    public UploadBeans(String content, int cat_id, List<Integer> upload_ids) {
        this.content = content;
        this.cat_id = cat_id;
        this.upload_ids = upload_ids;
    }
}
