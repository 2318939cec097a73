/*
 * Holds an address to edit: consignee, phone, country, province and city each as an id and a name,
 * then district, detailed address and an is_default flag.
 */
package com.ixvato.jqk.bean;

public class GetEditAddressBean {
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
        private String consignee;
        private String phone;
        private int country;
        /**
         * Province and city each come as an id and a name; nothing here checks that the id and
         * name match, so keep them together when editing.
         */
        private int province_id;
        private String province;
        private int city_id;
        private String city;
        private String district;
        private String address;
        /**
         * is_default is an int rather than a boolean, so callers compare it with a number; this
         * class does not set which value means default.
         */
        private int is_default;

        public String getConsignee() {
            return consignee;
        }

        public String getPhone() {
            return phone;
        }

        public int getCountry() {
            return country;
        }

        public int getProvince_id() {
            return province_id;
        }

        public String getProvince() {
            return province;
        }

        public int getCity_id() {
            return city_id;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }

        public int getIs_default() {
            return is_default;
        }
    }
}
