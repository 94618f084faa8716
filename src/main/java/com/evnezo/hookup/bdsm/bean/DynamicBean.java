package com.evnezo.hookup.bdsm.bean;

/**
 * Posts list; ResListBean is one post.
 */
public class DynamicBean {

    public static class ResListBean {
        private String images;
        private String text;

        public String getImages() {
            return images;
        }

        public String getText() {
            return text;
        }
    }
}
