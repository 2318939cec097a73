/*
 * Read-only reply whose whole payload is a single data string.
 */
package com.ixvato.jqk.bean;

public class PicturePopularizeBean {
    private String data;

    public String getData() {
        return data;
    }
}
