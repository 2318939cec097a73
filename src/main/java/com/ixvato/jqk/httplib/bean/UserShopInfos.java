/*
 * Holds a success flag, an error message and a single list object with shop settings. These are
 * int profit_rate, auto_withdraw and is_bank values and strings for the share QR code, phone,
 * desc, province and city.
 */
package com.ixvato.jqk.httplib.bean;

public class UserShopInfos {
    private boolean status;
    private String error_msg;
    /**
     * A single object despite its name, so there is nothing to iterate.
     */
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
        private int profit_rate;
        /**
         * auto_withdraw and is_bank are ints used as flags and read 0 when absent.
         */
        private int auto_withdraw;
        private int is_bank;
        /**
         * A plain string, never decoded or rendered here.
         */
        private String share_qrcode;
        private String phone;
        private String desc;
        private String province;
        private String city;

        public int getProfit_rate() {
            return profit_rate;
        }

        public int getAuto_withdraw() {
            return auto_withdraw;
        }

        public int getIs_bank() {
            return is_bank;
        }

        public String getShare_qrcode() {
            return share_qrcode;
        }

        public String getPhone() {
            return phone;
        }

        public String getDesc() {
            return desc;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }
    }
}
