/*
 * Follows the same shape as the contract list: status, error_msg and a ListBean with last_page and
 * data. Each entry also carries a status String beside its id and doc_title. The outer status is a
 * boolean and the entry status is a String, read through same-named getters on different classes,
 * so callers must not mix them up.
 */
package com.ixvato.jqk.httplib.bean;

import java.util.List;

public class GetHasSignContractListInfo {
    private boolean status;
    private String error_msg;
    private ListBean list;

    public boolean isStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private int last_page;
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int id;
            private String doc_title;
            private String status;

            public int getId() {
                return id;
            }

            public String getDoc_title() {
                return doc_title;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
