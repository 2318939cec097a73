/*
 * Reuses the whole upload path of UploadCloudService and overrides only its two hooks: the storage
 * name sent when each file starts, and the broadcast. The broadcast uses actions different from
 * the base service's, so receivers registered for one service do not hear the other.
 */
package com.ixvato.jqk.service;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;

/**
 * The same upload into the API server's own storage ("local"). Success carries the stored
 * files' ids and URLs as "file_id_list" and "file_url_list".
 */
public class UploadImgLocalService extends UploadCloudService {

    @Override
    protected String uploadSetting() {
        return "local";
    }

    @Override
    protected void report(boolean success, ArrayList<String> fileIds, ArrayList<String> fileUrls) {
        Intent intent = new Intent(success ? "com.hanzi.alfa.uploadfile.successs" : "com.hanzi.alfa.uploadfile.faileds");
        // A failure broadcast carries no extras, even when some files were already stored.
        if (success) {
            intent.putStringArrayListExtra("file_id_list", fileIds);
            intent.putStringArrayListExtra("file_url_list", fileUrls);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
