/*
 * Read-only reply whose list holds banner entries that each have only a cover string.
 */
package com.ixvato.jqk.httplib.bean;

import java.util.List;

public class BannerInfo {
    private List<BannerBean> list;

    public List<BannerBean> getList() {
        return list;
    }

    public static class BannerBean {
        private String cover;

        public String getCover() {
            return cover;
        }
    }
}
