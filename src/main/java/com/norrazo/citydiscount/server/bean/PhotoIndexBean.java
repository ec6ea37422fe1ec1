/*
 * Holds the three lists of the photo discovery page side by side, all read from one answer. Each
 * CategoryBean nests its own photos, so a category and its preview pictures arrive together. Ids
 * here are strings, unlike the long ids of some other beans.
 */
package com.norrazo.citydiscount.server.bean;

import java.util.List;

/**
 * The photo discovery page: banners, labels and categories with their first photos.
 */
@SuppressWarnings("unused")
public class PhotoIndexBean {

    private int code;
    private String message;
    private List<BannerBean> banner;
    private List<KeywordsBean> keywords;
    private List<CategoryBean> category;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<KeywordsBean> getKeywords() {
        return keywords;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    /**
     * Same keys as ActivityBanner.
     */
    public static class BannerBean {

        private String img;
        private String type;
        private String app_fid;

        public String getImg() {
            return img;
        }

        public String getType() {
            return type;
        }

        public String getApp_fid() {
            return app_fid;
        }
    }

    /**
     * One label, with the same single keys field as PhotoKeyBean, but nested so the index can
     * carry its labels inline.
     */
    public static class KeywordsBean {

        private String keys;

        public String getKeys() {
            return keys;
        }
    }

    public static class CategoryBean {

        /**
         * The category id is text, so passing it where a number is needed means parsing it.
         */
        private String photo_categoryid;
        private String column_name;
        private List<PhotosBean> photos;

        public String getPhoto_categoryid() {
            return photo_categoryid;
        }

        public String getColumn_name() {
            return column_name;
        }

        public List<PhotosBean> getPhotos() {
            return photos;
        }

        /**
         * One preview photo: photoid identifies it and img is its picture.
         */
        public static class PhotosBean {

            private String photoid;
            private String img;

            public String getPhotoid() {
                return photoid;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
