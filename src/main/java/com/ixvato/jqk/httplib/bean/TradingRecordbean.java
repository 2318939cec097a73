/*
 * Holds a paged list of records grouped by date, built the same way as ProfitDetailBean. Each
 * record here has is_plus, amount and after_amount instead of money. Every level can be null, so
 * walk getList().getList().getData() with null checks.
 */
package com.ixvato.jqk.httplib.bean;

import java.util.List;

public class TradingRecordbean {
    private ListBeanXX list;

    public ListBeanXX getList() {
        return list;
    }

    public static class ListBeanXX {
        private ListBeanX list;

        public ListBeanX getList() {
            return list;
        }

        public static class ListBeanX {
            /**
             * 0 when absent, the int default.
             */
            private int last_page;
            private List<DataBean> data;

            public int getLast_page() {
                return last_page;
            }

            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean {
                private String date;
                private List<ListBean> list;

                public String getDate() {
                    return date;
                }

                public List<ListBean> getList() {
                    return list;
                }

                public static class ListBean {
                    private String content;
                    /**
                     * An int, not a boolean, so readers test it by value.
                     */
                    private int is_plus;
                    private int amount;
                    /**
                     * Sent with each record. Nothing here recomputes it from amount, so it is
                     * shown as received.
                     */
                    private int after_amount;
                    private String created_at;

                    public String getContent() {
                        return content;
                    }

                    public int getIs_plus() {
                        return is_plus;
                    }

                    public int getAmount() {
                        return amount;
                    }

                    public int getAfter_amount() {
                        return after_amount;
                    }

                    public String getCreated_at() {
                        return created_at;
                    }
                }
            }
        }
    }
}
