/*
 * Holds a status flag, an error_msg and a list of saved addresses, each with id, is_default,
 * consignee, phone, country, province, city, district and address.
 */
package com.ixvato.jqk.httplib.bean;

import java.io.Serializable;
import java.util.List;

public class LocationManage {
    private boolean status;
    private String error_msg;
    private List<ListBean> list;

    public boolean isStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * ListBean implements Serializable so an address can be passed where Java serialization is
     * required. All its fields are ints or Strings, which serialize as they are.
     */
    public static class ListBean implements Serializable {
        private int id;
        private int is_default;
        private String consignee;
        private String phone;
        /**
         * country is an int, while province, city and district are Strings.
         */
        private int country;
        private String province;
        private String city;
        private String district;
        private String address;

        public int getId() {
            return id;
        }

        public int getIs_default() {
            return is_default;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getPhone() {
            return phone;
        }

        public int getCountry() {
            return country;
        }

        public String getProvince() {
            return province;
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
    }
}
