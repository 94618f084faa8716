/*
 * Static, writable settings shared by the whole process: the Retrofit factories read BaseUrl once
 * when built, the upload helper joins its path to BaseUrl on every upload, and GlideUtil puts
 * imgbaseurl before every image path, so BaseUrl must end in a slash.
 */
package com.evnezo.hookup.bdsm.retrifit;

public class HttpUtils1 {

    /**
     * The app's server; the system property app.server points it elsewhere.
     */
    public static String BaseUrl = System.getProperty("app.server", "http://127.0.0.1:8090/");

    public static String appType = "100";

    public static String appNewType = "100";

    /**
     * Replaced at login by the client settings (spare8th).
     */
    public static String appSearchType = "100";

    public static String clientNum = "31001";

    /**
     * Replaced at login by the client settings (spare17th + "/").
     */
    public static String imgbaseurl = "";

    /**
     * Avatar given to a new chat user at sign-up; none.
     */
    public static String regsterImavatar = "";
}
