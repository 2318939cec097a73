/*
 * Reports a status flag, an error_msg and one DataBean with doc_title, status, created_at and
 * download_url, all as Strings. The outer status is a boolean while DataBean.status is a String,
 * so the two are read separately and this class never compares them.
 */
package com.ixvato.jqk.httplib.bean;

public class GetContractDetailInfo {
    private boolean status;
    private String error_msg;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String doc_title;
        private String status;
        private String created_at;
        private String download_url;

        public String getDoc_title() {
            return doc_title;
        }

        public String getStatus() {
            return status;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getDownload_url() {
            return download_url;
        }
    }
}
