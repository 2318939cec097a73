/*
 * Holds one material's detail for editing: its content, its category id cat_id, and its images,
 * each with an id and a path.
 */
package com.ixvato.jqk.bean;

import java.util.List;

public class GetMaterialDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;
        private int cat_id;
        private List<ImgsBean> imgs;

        public String getContent() {
            return content;
        }

        public int getCat_id() {
            return cat_id;
        }

        public List<ImgsBean> getImgs() {
            return imgs;
        }

        public static class ImgsBean {
            /**
             * Each image keeps its own id beside the path, whereas FriendCircleMaterBean's images
             * carry only a path.
             */
            private int id;
            private String path;

            public int getId() {
                return id;
            }

            public String getPath() {
                return path;
            }
        }
    }
}
