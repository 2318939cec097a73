/*
 * Wraps a list of entries holding a cover, a name and a long sale_price. The list is null when the
 * data has none, so check it before iterating.
 */
package com.ixvato.jqk.httplib.bean;

import java.util.List;

public class PromotionSuitDetailBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String cover;
        private String name;
        private long sale_price;

        public String getCover() {
            return cover;
        }

        public String getName() {
            return name;
        }

        public long getSale_price() {
            return sale_price;
        }
    }
}
