/*
 * Paged reply of monthly records. list gives last_page and one page of entries, each with a month
 * string, a money amount and three monthly integral counts. The open flag is the only writable
 * field. It is not derived from the other values and holds whatever a caller last set.
 */
package com.ixvato.jqk.bean;

import java.util.List;

public class MonthDividendBean {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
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
             * Starts false unless the reply carries an open key; setOpen changes only this one
             * entry.
             */
            private boolean open;
            private String month;
            /**
             * A long, so amounts past the int range still fit.
             */
            private long money;
            private int self_integral_month;
            private int first_integral_month;
            private int second_integral_month;

            public String getMonth() {
                return month;
            }

            public long getMoney() {
                return money;
            }

            public int getSelf_integral_month() {
                return self_integral_month;
            }

            public int getFirst_integral_month() {
                return first_integral_month;
            }

            public int getSecond_integral_month() {
                return second_integral_month;
            }

            public boolean isOpen() {
                return open;
            }

            public void setOpen(boolean open) {
                this.open = open;
            }
        }
    }
}
