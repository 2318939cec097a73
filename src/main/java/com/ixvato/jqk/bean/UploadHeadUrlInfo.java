/*
 * Read-only reply with a success flag and a data record holding an upload_id string and a
 * completion URL.
 */
package com.ixvato.jqk.bean;

/**
 * Reply to POST /api/upload (start of an upload).
 */
public class UploadHeadUrlInfo {
    private boolean status;
    /**
     * There is no error_msg field here, so a failed start shows only through status and a possibly
     * null data.
     */
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String upload_id;
        /**
         * Full URL to PUT once every part is sent.
         */
        private String complete_url;

        public String getUpload_id() {
            return upload_id;
        }

        public String getComplete_url() {
            return complete_url;
        }
    }
}
