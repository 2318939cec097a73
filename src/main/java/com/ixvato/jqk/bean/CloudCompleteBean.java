/*
 * Both fields default to false and null and data is nested, so read file_id or file_url only after
 * checking status and that data is not null.
 */
package com.ixvato.jqk.bean;

/**
 * Reply to the PUT that completes an upload: the stored file's id and URL.
 */
public class CloudCompleteBean {
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String file_id;
        private String file_url;

        public String getFile_id() {
            return file_id;
        }

        public String getFile_url() {
            return file_url;
        }
    }
}
