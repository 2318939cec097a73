/*
 * Holds a meeting room's time slots with status and error_msg. Each slot has an id, a start and
 * end time as strings, a price held in a long, and whether it is booked.
 */
package com.ixvato.jqk.bean;

import java.util.List;

public class GetMeetingroomArrangeInfo {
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
        private String start_time;
        private String end_time;
        private long price;
        private boolean is_booked;

        public int getId() {
            return id;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public long getPrice() {
            return price;
        }

        /**
         * The getter is named isIs_booked after the field is_booked; an unfilled slot reports
         * false.
         */
        public boolean isIs_booked() {
            return is_booked;
        }
    }
}
