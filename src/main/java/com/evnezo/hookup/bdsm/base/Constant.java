/*
 * Keeps app-wide mutable state in static fields. These cover session values such as the user id,
 * password and nickname, the selected country, state and city, and search filters like gender and
 * age bounds. They also hold feature flags and user counters. The class persists nothing itself,
 * so each value lasts only as long as the process and is shared by all code that reads or writes
 * it.
 */
package com.evnezo.hookup.bdsm.base;

public class Constant {

    /**
     * 发消息的数量
     */
    public static int APPCLIENT_SEND_PEOPLE_NUM;


    public static String TOKEN = "token";
    public static String QI_NIU_TOKEN = "qi_niu_token";
    public static String USER_ID = "";
    /**
     * The password of this run's login or last change. The preferences keep it ("pass") only when
     * the user chose to remember it.
     */
    public static String PASSWORD = "";
    public static String nickName;
    public static String CITY_ID_SEL = "";
    public static String STATES_ID_SEL = "";
    public static String COUNTRY_ID_SEL = "";
    public static String STATES_NAME_SEL = "";
    public static String CITY_NAME_SEL = "";
    public static String COUNTRY_NAME_SEL = "";
    /**
     * 性别
     */
    public static String GENDER = "0";

    public static boolean APPCLIENT_IS_SHOW_ABOUT_ME;//是否是显示关于我
    public static final String IS_PENDING = "is_pending";

    public static boolean APPCLIENT_IS_SHOW_ROLE;//是否显示角色

    public static boolean SHOW_LOCATION;


    public static int GM_FLAG;

    /**
     * 最低年龄
     */
    public static String LOW_AGE = "18";
    /**
     * 最大年龄
     */
    public static String BIG_AGE = "99";
    /**
     * 是否显示升级dialog
     */
    public static boolean SHOW_UPGRADE_DIALOG = true;


    public static long ACCOUNT_LOGINTIME;
    public static long ACCOUNT_CREATETIME;//注册时间
    public static String ISSUGAR = "0";
    public static String SEARCH_GENDER = "0";

    public static int USERINFO_MEMBERLEVEL;
    public static final String toast = "You can select multiple ones";

    /**
     * 11th预留值
     */
    public static String APPCLIENT_SPARE11TH = "";
    /**
     * 13th预留值
     */
    public static String APPCLIENT_SPARE13TH = "0";
    /**
     * 15th预留值
     */
    public static String APPCLIENT_SPARE15TH = "1";

    public static int MAX_SCORE = 330;//显示对话框分数

    /**
     * These fields have no initializer, so the strings start null and the ints 0 until code
     * assigns them. Readers must allow for null here, unlike the string fields above that start
     * with text.
     */
    public static String userLocation;
    public static String userAge;
    public static String userSex;
    public static String imgpath;
    public static int upvoteSize;
    public static int memberLevel;
    public static int visitorSize;
    public static int questionRecord;

    public static String APPCLIENT_SPARE19TH = "0";

    public static String APPCLIENT_SPARE10TH = "";

    public static String APPCLIENT_SPARE14TH = "0";
}
