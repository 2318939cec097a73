/*
 * Read-only reply with a success flag, an error message and a list of id and name pairs. The
 * fields get values only through reflection, since no setter or constructor exists.
 */
package com.ixvato.jqk.bean;

import java.util.List;

public class GetMeetingroomListInfo {
    private boolean status;
    private String error_msg;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
