/*
 * Flat, getter-only record for one row, combining the profile summary with list bookkeeping fields
 * such as totalNum, isNew, loginTime and sortTime.
 */
package com.evnezo.hookup.bdsm.bean;

/**
 * One row of the visitor and like lists.
 */
public class VisitorBean {

    private int userId;
    private String imgUrl;
    private String nickName;
    private int isSugar;
    private int gender;
    private String city;
    private int age;
    private int totalNum;
    private int isNew;
    /**
     * A string here, unlike the int Constant.memberLevel that MainTabActivity reads from
     * preferences.
     */
    private String memberLevel;
    /**
     * loginTime is kept as the string received, while sortTime is numeric.
     */
    private String loginTime;
    private long sortTime;

    public int getUserId() {
        return userId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNickName() {
        return nickName;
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

    public int getTotalNum() {
        return totalNum;
    }

    public int getIsNew() {
        return isNew;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public long getSortTime() {
        return sortTime;
    }
}
