/*
 * Wraps a list of entries, each with an id, name, cover, a long price and goods_ids.
 */
package com.ixvato.jqk.httplib.bean;

import java.util.List;

public class PromotionKitBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String name;
        private String cover;
        /**
         * A long, unlike the int prices of most sibling beans, so values beyond int range are
         * kept.
         */
        private long price;
        /**
         * One string; nothing here splits it into separate ids.
         */
        private String goods_ids;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public long getPrice() {
            return price;
        }

        public String getGoods_ids() {
            return goods_ids;
        }
    }
}
