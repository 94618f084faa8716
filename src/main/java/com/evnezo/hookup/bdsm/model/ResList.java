/*
 * Describes one entry of the list held by DynamicList.Data: a user id, text, media strings, status
 * ints, counters and an attached DynamicList.Data.UserInfo. Fields are set and read through plain
 * accessors with no checks. Int fields start at 0 and reference fields at null.
 */
package com.evnezo.hookup.bdsm.model;

/**
 * No constructor is declared, so new ResList() gives an entry with every int at 0 and every
 * reference null, userInfo included.
 */
public class ResList {

    private int user_id;
    /**
     * dynamic_id is a String while id is an int. They are separate fields, and nothing here
     * derives one from the other.
     */
    private String dynamic_id;
    private String text;
    /**
     * images, videos and audios are each a single String, not a list, and this class does not
     * split or join their contents.
     */
    private String images;
    private String videos;
    private String labels;
    private String app_type_id;
    /**
     * del_date is an int, and no conversion to a date type happens here.
     */
    private int del_date;
    private String audios;
    private int is_delete;
    private int is_hot;
    private int is_essence;
    private int is_recommend;
    private int del_for_me;
    private int is_new;
    private int audit;
    private int me_is_good;
    private int be_reported_count;
    private String dy_lbs;
    private int id;
    /**
     * view_count, good_count and comment_count are independent ints. Nothing in the class
     * increments them, so they change only through their setters.
     */
    private int view_count;
    private int good_count;
    private int comment_count;
    /**
     * Holds a reference to an inner-class instance, which keeps its enclosing Data, and through it
     * a DynamicList, reachable for as long as this entry refers to it.
     */
    private DynamicList.Data.UserInfo userInfo;
    private String title;

    public void setGood_count(int good_count) {
        this.good_count = good_count;
    }

    public int getGood_count() {
        return good_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    /**
     * Stores the given UserInfo by reference, so later edits to that object show up through
     * getUserInfo(). Passing null clears it, after which getUserInfo() returns null.
     */
    public void setUserInfo(DynamicList.Data.UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public DynamicList.Data.UserInfo getUserInfo() {
        return userInfo;
    }

    public void setBe_reported_count(int be_reported_count) {
        this.be_reported_count = be_reported_count;
    }

    public int getBe_reported_count() {
        return be_reported_count;
    }

    public void setVideos(String videos) {
        this.videos = videos;
    }

    public String getVideos() {
        return videos;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setApp_type_id(String app_type_id) {
        this.app_type_id = app_type_id;
    }

    public String getApp_type_id() {
        return app_type_id;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public void setAudit(int audit) {
        this.audit = audit;
    }

    public int getAudit() {
        return audit;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setDel_date(int del_date) {
        this.del_date = del_date;
    }

    public int getDel_date() {
        return del_date;
    }

    /**
     * me_is_good is an int set exactly as given. It is separate from good_count, and changing one
     * does not adjust the other.
     */
    public void setMe_is_good(int me_is_good) {
        this.me_is_good = me_is_good;
    }

    public int getMe_is_good() {
        return me_is_good;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getImages() {
        return images;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setDynamic_id(String dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

    public String getDynamic_id() {
        return dynamic_id;
    }

    public void setDy_lbs(String dy_lbs) {
        this.dy_lbs = dy_lbs;
    }

    public String getDy_lbs() {
        return dy_lbs;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public String getLabels() {
        return labels;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public void setAudios(String audios) {
        this.audios = audios;
    }

    public String getAudios() {
        return audios;
    }

    public void setIs_essence(int is_essence) {
        this.is_essence = is_essence;
    }

    public int getIs_essence() {
        return is_essence;
    }

    public void setDel_for_me(int del_for_me) {
        this.del_for_me = del_for_me;
    }

    public int getDel_for_me() {
        return del_for_me;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

    public int getView_count() {
        return view_count;
    }
}
