/*
 * Nests the profile reply one level under data; UserInfo and Photos are separate types, and the
 * photo list may be empty.
 */
package com.evnezo.hookup.bdsm.model;

import java.util.List;

/**
 * Another user's profile: data.userInfo, data.photos and data.upvoteState (0 = not liked).
 */
public class PersonalData {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private UserInfo userInfo;
        /**
         * One Photos entry per album image, in the order received.
         */
        private List<Photos> photos;
        private int upvoteState;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public List<Photos> getPhotos() {
            return photos;
        }

        public int getUpvoteState() {
            return upvoteState;
        }
    }
}
