/*
 * Lists downloadable material files under data.files, each a title and a URL. The list is null
 * rather than empty when nothing filled it, so iterating it needs a null check first.
 */
package com.ixvato.jqk.bean;

import java.util.List;

public class DownloadMaterialBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<FilesBean> files;

        public List<FilesBean> getFiles() {
            return files;
        }

        public static class FilesBean {
            private String title;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
