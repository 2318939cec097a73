/*
 * Holds a plain list of strings under data; null if the data omits it.
 */
package com.ixvato.jqk.httplib.bean;

import java.util.List;

public class RechargeStyleBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
