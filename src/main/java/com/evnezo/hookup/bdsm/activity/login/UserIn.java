/*
 * Plain data holder of public string fields for a user's account and profile; it has no behaviour.
 */
package com.evnezo.hookup.bdsm.activity.login;

public class UserIn {
    public String username;
    public String password;
    public String nickName;
    public String email;
    public String avatar;
    public String imgUrl;
    public String spareStr1st;
}
