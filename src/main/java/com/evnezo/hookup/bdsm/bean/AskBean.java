/*
 * Has only getters, so instances are read-only from code; the profile of the user the record
 * belongs to is nested as UserInfoBean.
 */
package com.evnezo.hookup.bdsm.bean;

/**
 * One question record. answer holds the options joined by ";", result the chosen one.
 */
public class AskBean {

    private int id;
    private int qId;
    private String content;
    /**
     * All options in one string: splitting on ";" gives the list, so "Yes;No" yields two options
     * and a value without ";" yields one.
     */
    private String answer;
    private String result;
    private int isNew;
    private long createTime;
    private UserInfoBean userInfo;

    public int getId() {
        return id;
    }

    public int getQId() {
        return qId;
    }

    public String getContent() {
        return content;
    }

    public String getAnswer() {
        return answer;
    }

    public String getResult() {
        return result;
    }

    public int getIsNew() {
        return isNew;
    }

    public long getCreateTime() {
        return createTime;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    /**
     * Profile summary attached to the record; gender and isSugar stay raw ints, exactly as
     * received.
     */
    public static class UserInfoBean {
        private int userId;
        private String nickName;
        private String imgUrl;
        private int isSugar;
        private int gender;
        private String city;
        private int age;

        public int getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsSugar() {
            return isSugar;
        }

        public int getGender() {
            return gender;
        }

        public String getCity() {
            return city;
        }

        public int getAge() {
            return age;
        }
    }
}
