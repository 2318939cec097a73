/*
 * Holds an article detail page under data: title, content, view count and creation time. An
 * unfilled instance returns null for data and each string, and 0 for views.
 */
package com.ixvato.jqk.bean;

public class DetailsPageBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;
        private int views;
        private String created_at;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getViews() {
            return views;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
