/*
 * Holds one page of friend-circle materials: last_page and the entries, each with an id, text
 * content and a list of image paths.
 */
package com.ixvato.jqk.bean;

import java.io.Serializable;
import java.util.List;

public class FriendCircleMaterBean {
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
            private int id;
            private String content;
            private List<ImgsBean> imgs;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public List<ImgsBean> getImgs() {
                return imgs;
            }

            /**
             * Only ImgsBean is Serializable, so an ArrayList of ImgsBean can be passed as a
             * Serializable extra, while DataBean and the page wrappers cannot.
             */
            public static class ImgsBean implements Serializable {
                private String path;

                public String getPath() {
                    return path;
                }
            }
        }
    }
}
