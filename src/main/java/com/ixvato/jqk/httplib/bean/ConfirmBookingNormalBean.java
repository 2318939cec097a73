package com.ixvato.jqk.httplib.bean;

import java.util.List;

/**
 * Read-only reply whose list entries declare no fields, so each element holds no values.
 */
public class ConfirmBookingNormalBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
    }
}
