/*
 * Holds a paged list of entries grouped by date. The outer list wraps a second list object, whose
 * data holds one group per date, and each group carries its own content, money and created_at
 * entries. The classes have only getters, so the fields are set only by reflection. Any level the
 * parsed data leaves out stays null, so a reader walks getList().getList().getData() with a null
 * check at each step.
 */
package com.ixvato.jqk.httplib.bean;

import java.util.List;

public class ProfitDetailBean {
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
             * Stays 0 when the parsed data omits it, because that is the int default.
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
                /**
                 * The entries for this one date; null rather than empty when none were sent.
                 */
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
                     * An int, so a value with a fraction cannot be held here.
                     */
                    private int money;
                    private String created_at;

                    public String getContent() {
                        return content;
                    }

                    public int getMoney() {
                        return money;
                    }

                    public String getCreated_at() {
                        return created_at;
                    }
                }
            }
        }
    }
}
