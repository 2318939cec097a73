/*
 * Holds one page of meeting room bookings: a status flag and DataBeanX, which holds last_page and
 * the booking entries. Each entry has an id, order number, room, booking time and total price,
 * plus its own int status separate from the outer boolean.
 */
package com.ixvato.jqk.bean;

import java.util.List;

public class GetBookingMeetingroomListInfo {
    private boolean status;
    private DataBeanX data;

    public boolean isStatus() {
        return status;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int last_page;
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * This status is an int code per booking, not the success flag of the request; this
             * class does not define what the codes mean.
             */
            private int status;
            private int id;
            private String order_sn;
            private String meeting_room;
            private String booking_time;
            private long total_price;

            public int getStatus() {
                return status;
            }

            public int getId() {
                return id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getMeeting_room() {
                return meeting_room;
            }

            public String getBooking_time() {
                return booking_time;
            }

            public long getTotal_price() {
                return total_price;
            }
        }
    }
}
