/*
 * Read-only reply with a success flag, an error message and one nested record of name, address,
 * capacity and desc. Nothing here sets the fields; they get values only by reflection-based
 * binding.
 */
package com.ixvato.jqk.bean;

public class GetMeetingroomDetailInfo {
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
        private String name;
        private String address;
        /**
         * Stays 0 when the reply carries no capacity, because an int field cannot be null.
         */
        private int capacity;
        private String desc;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public int getCapacity() {
            return capacity;
        }

        public String getDesc() {
            return desc;
        }
    }
}
