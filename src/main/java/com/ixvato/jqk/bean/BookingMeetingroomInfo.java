/*
 * Result of booking a meeting room: a status flag with error_msg and, in data, the order id, room
 * and total price.
 */
package com.ixvato.jqk.bean;

public class BookingMeetingroomInfo {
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
        private int order_id;
        private String meeting_room;
        /**
         * total_price is a whole number held in a long; this class does no scaling or formatting
         * of it.
         */
        private long total_price;

        public int getOrder_id() {
            return order_id;
        }

        public String getMeeting_room() {
            return meeting_room;
        }

        public long getTotal_price() {
            return total_price;
        }
    }
}
