/*
 * Read-only reply of a success flag, an error message and one entry per date saying whether that
 * date is full. There are no setters or constructor, so the fields get values only by reflection.
 */
package com.ixvato.jqk.bean;

import java.util.List;

public class GetMeetingroomArrangeMonthInfo {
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
        private String date;
        private boolean is_full;

        public String getDate() {
            return date;
        }

        public boolean isIs_full() {
            return is_full;
        }
    }
}
