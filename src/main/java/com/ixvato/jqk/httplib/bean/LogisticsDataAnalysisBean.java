/*
 * Holds a tracking result under lastResult, whose data list gives entries of context text and an
 * ftime String. A caller reaching an entry must first check lastResult and data for null.
 */
package com.ixvato.jqk.httplib.bean;

import java.util.List;

public class LogisticsDataAnalysisBean {
    private LastResultBean lastResult;

    public LastResultBean getLastResult() {
        return lastResult;
    }

    public static class LastResultBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String context;
            private String ftime;

            public String getContext() {
                return context;
            }

            public String getFtime() {
                return ftime;
            }
        }
    }
}
