/*
 * Carries a user summary under data: a nested UserBean with identity fields, and a set of counters
 * in which total_order_amount is a long and the four order counts are int. All fields are read
 * only through getters, so values come from outside, and absent numbers read as 0.
 */
package com.ixvato.jqk.httplib.bean;

public class MyInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The user is null when unset, so a call such as getUser().getUsername() then throws
         * NullPointerException.
         */
        private UserBean user;
        /**
         * Only this amount is declared long; the four counts below are int, so arithmetic that
         * mixes them widens to long.
         */
        private long total_order_amount;
        private int distribution_order;
        private int replenish_distributor_order;
        private int retail_order;
        private int replenish_retail_order;

        public UserBean getUser() {
            return user;
        }

        public long getTotal_order_amount() {
            return total_order_amount;
        }

        public int getDistribution_order() {
            return distribution_order;
        }

        public int getReplenish_distributor_order() {
            return replenish_distributor_order;
        }

        public int getRetail_order() {
            return retail_order;
        }

        public int getReplenish_retail_order() {
            return replenish_retail_order;
        }

        public static class UserBean {
            private int id;
            private String username;
            private int level_id;
            private String headimg;
            private String invitation_code;

            public int getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public int getLevel_id() {
                return level_id;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getInvitation_code() {
                return invitation_code;
            }
        }
    }
}
