/*
 * Wraps one page of posts: resList holds them in the order received, each with its text, location
 * string, images string and counts.
 */
package com.evnezo.hookup.bdsm.bean;

import java.util.List;

/**
 * Posts list; ResListBean is one post.
 */
public class DynamicBean {

    private List<ResListBean> resList;

    public List<ResListBean> getResList() {
        return resList;
    }

    public static class ResListBean {
        /**
         * Snake_case names mirror the reply's keys, since Gson matches fields by name when
         * LuxyShowFragment maps the reply.
         */
        private int user_id;
        private String images;
        private String text;
        private String dy_lbs;
        private int view_count;
        private int good_count;
        /**
         * An int flag, not a boolean; LuxyShowFragment passes it on unchanged to VideoActivity.
         */
        private int me_is_good;

        public int getUser_id() {
            return user_id;
        }

        public String getImages() {
            return images;
        }

        public String getText() {
            return text;
        }

        public String getDy_lbs() {
            return dy_lbs;
        }

        public int getView_count() {
            return view_count;
        }

        public int getGood_count() {
            return good_count;
        }

        public int getMe_is_good() {
            return me_is_good;
        }
    }
}
