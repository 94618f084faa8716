/*
 * Mutable holder for a response made of a numeric code, a message and a nested data object, which
 * groups an account record, a user-profile record, a token record, an app-client record and a list
 * of photos. Each type keeps only private fields, each with a matching get/set pair. A value goes
 * in through a setter and comes back unchanged from its getter, with one exception: the isHidden
 * getter reads null as an empty string. The nested types are static, so each can be built and
 * filled on its own and then attached with its parent's setter. No method calls another, so calls
 * to different setters may come in any order, and for one field the last setter call wins.
 */
package com.evnezo.hookup.bdsm.bean.login;

import java.math.BigDecimal;
import java.util.List;

/**
 * No constructor is declared, so Java supplies a public no-argument one; a new instance starts
 * with code 0 and with msg and data null. It overrides neither equals nor hashCode, so two
 * instances holding the same values are still unequal under equals. No field is volatile and no
 * method is synchronized, so an instance filled on one thread and read on another needs a
 * happens-before link, such as a synchronized handoff, for the reads to see the writes.
 */
public class LoginBean {

    /**
     * Primitive int, so it can never be null: an instance whose setCode was never called reads 0,
     * and a caller cannot tell that apart from an explicit setCode(0).
     */
    private int code;
    private String msg;
    /**
     * Stays null until setData is called, so callers must check getData() for null before reaching
     * into getData().getAccount() or any other part of the payload.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    /**
     * Accepts any int, negative values included, with no range check.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Stores null as given; getMsg does not map null to an empty string the way getIsHidden does.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored reference itself, not a copy, so a change made through the returned
     * DataBean, such as a setTokenDto call, is seen by every later getData() caller on this
     * LoginBean.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the reference with no check. Passing null clears the payload. Passing the same
     * DataBean to two LoginBeans makes them share it, so a change through one shows in the other.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested type, so it needs no enclosing LoginBean to be created: new
     * LoginBean.DataBean() works on its own. Its four record fields are independent; nothing here
     * checks that the userId in the account record matches the one in the user-info record.
     */
    public static class DataBean {

        private AccountBean account;
        private UserInfoBean userInfo;
        /**
         * Null until setTokenDto runs, so getTokenDto().getToken() throws NullPointerException on
         * a DataBean whose token record was never attached.
         */
        private TokenDtoBean tokenDto;
        private AppClientBean appClient;
        /**
         * Declared with an unbounded wildcard, so elements come back as Object and need an
         * instanceof check before any cast. Through this List<?> view the compiler rejects add
         * calls with any argument other than null.
         */
        private List<?> photos;

        public AccountBean getAccount() {
            return account;
        }

        public void setAccount(AccountBean account) {
            this.account = account;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public TokenDtoBean getTokenDto() {
            return tokenDto;
        }

        public void setTokenDto(TokenDtoBean tokenDto) {
            this.tokenDto = tokenDto;
        }

        public AppClientBean getAppClient() {
            return appClient;
        }

        public void setAppClient(AppClientBean appClient) {
            this.appClient = appClient;
        }

        /**
         * Hands out the stored list itself, so clearing it or removing from it changes what this
         * DataBean holds. The result is null, not an empty list, if setPhotos was never called.
         */
        public List<?> getPhotos() {
            return photos;
        }

        /**
         * Accepts a list of any element type, such as a List<String> or a List<Map<String,
         * Object>>, since List<?> matches both. The list is stored by reference, so later changes
         * the caller makes to it show here too.
         */
        public void setPhotos(List<?> photos) {
            this.photos = photos;
        }

        /**
         * Account record whose ten fields mix primitives, Strings and plain Objects. The
         * primitives (the two long times, userId, gmFlag and appType) default to 0. The Object
         * fields mobile, unionid and qqNum and the Strings socialNum and email default to null, so
         * only these five can show that no value was given.
         */
        public static class AccountBean {
            /**
             * Declared long rather than int, so values above 2147483647, the int maximum, fit
             * without overflow; createTime below uses the same type. The user-info record's
             * loginTime is a separate long that is not kept in step with this one.
             */
            private long loginTime;
            private long createTime;
            private int userId;
            /**
             * Typed Object, so any value can be stored. A caller that expects text must test it,
             * for example with instanceof String, before casting, or a ClassCastException follows
             * when a Number was stored instead.
             */
            private Object mobile;
            private Object unionid;
            private Object qqNum;
            private int gmFlag;
            private String socialNum;
            private int appType;
            private String email;

            public long getLoginTime() {
                return loginTime;
            }

            public void setLoginTime(long loginTime) {
                this.loginTime = loginTime;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            /**
             * An int, so a record whose setUserId was never called reads userId 0. The same kind
             * of number is held separately in UserInfoBean.userId, and setting one leaves the
             * other untouched.
             */
            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            /**
             * Returns whatever object was stored, with no conversion. String.valueOf(getMobile())
             * gives the four-letter text null for a null value, not an empty string, so text built
             * from it needs its own null check.
             */
            public Object getMobile() {
                return mobile;
            }

            public void setMobile(Object mobile) {
                this.mobile = mobile;
            }

            public Object getUnionid() {
                return unionid;
            }

            public void setUnionid(Object unionid) {
                this.unionid = unionid;
            }

            public Object getQqNum() {
                return qqNum;
            }

            public void setQqNum(Object qqNum) {
                this.qqNum = qqNum;
            }

            public int getGmFlag() {
                return gmFlag;
            }

            public void setGmFlag(int gmFlag) {
                this.gmFlag = gmFlag;
            }

            public String getSocialNum() {
                return socialNum;
            }

            public void setSocialNum(String socialNum) {
                this.socialNum = socialNum;
            }

            public int getAppType() {
                return appType;
            }

            public void setAppType(int appType) {
                this.appType = appType;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }
        }

        /**
         * Profile record with dozens of fields, each reached through its own get/set pair and none
         * computed from another. Many fields are typed Object, so their runtime type depends only
         * on what was passed to the setter, and a caller reading getAge() or getHeight() must
         * check the type before casting. The numbered spareStr, spareNum and tempStr groups have
         * no behavior of their own here.
         */
        public static class UserInfoBean {
            private int userId;
            private String socialNum;
            private String nickName;
            private int gender;
            /**
             * Typed Object rather than int, so unlike gender just above, age can be null and can
             * hold any numeric or text type. For example, a stored Integer 30 is read as
             * ((Integer) getAge()).intValue(), while a stored String "30" would throw
             * ClassCastException on that cast.
             */
            private Object age;
            private String imgUrl;
            private int memberLevel;
            private String country;
            private String province;
            private String city;
            private Object region;
            private Object area;
            /**
             * Typed Object, not double, so the coordinate can be null or any type. Arithmetic on
             * it needs a check such as instanceof Number, then ((Number)
             * getLongitude()).doubleValue(); latitude below is handled the same way.
             */
            private Object longitude;
            private Object latitude;
            private Object constellation;
            /**
             * The property name derived from the getter and setter is maritalStaus exactly as
             * spelled here. Renaming the field or its accessors changes that name for any code or
             * tool that looks it up by name.
             */
            private int maritalStaus;
            private Object height;
            private Object weight;
            private Object sexual;
            private Object friendsIntention;
            private Object profession;
            private Object signature;
            private Object label;
            private Object likes;
            private int integral;
            /**
             * The only field whose getter substitutes a value: a null isHidden is read back as an
             * empty string, while the field itself keeps null.
             */
            private String isHidden;
            /**
             * countryId and provinceId are Strings, so an id such as "05" keeps its leading zero.
             * cityId below is numeric, and new BigDecimal("05") prints as 5.
             */
            private String countryId;
            private String provinceId;
            /**
             * A BigDecimal, while countryId and provinceId are Strings, so the three ids cannot be
             * compared with each other directly. BigDecimal.equals also compares scale: new
             * BigDecimal("12") and new BigDecimal("12.0") are unequal under equals, yet compareTo
             * returns 0 for them, so comparisons of city ids should use compareTo.
             */
            private BigDecimal cityId;
            private Object birthday;
            private Object regionId;
            private long loginTime;
            private int imgStatus;
            private int appType;
            /**
             * First of twenty String fields, spareStr1st to spareStr20th, each with a plain
             * get/set pair. None is read by any other method here, so changing one has no effect
             * on the rest of this record.
             */
            private String spareStr1st;
            private String spareStr2nd;
            private String spareStr3rd;
            private String spareStr4th;
            private String spareStr5th;
            private String spareStr6th;
            private String spareStr7th;
            private String spareStr8th;
            private String spareStr9th;
            private String spareStr10th;
            private String spareStr11th;
            private String spareStr12th;
            private String spareStr13th;
            private String spareStr14th;
            private String spareStr15th;
            private String spareStr16th;
            private String spareStr17th;
            private String spareStr18th;
            private String spareStr19th;
            private String spareStr20th;
            /**
             * First of ten int fields, spareNum1st to spareNum10th. Like every primitive here,
             * each defaults to 0 and cannot hold null, so unset and zero read alike.
             */
            private int spareNum1st;
            private int spareNum2nd;
            private int spareNum3rd;
            private int spareNum4th;
            private int spareNum5th;
            private int spareNum6th;
            private int spareNum7th;
            private int spareNum8th;
            private int spareNum9th;
            private int spareNum10th;
            private int isSugar;
            /**
             * Despite the shared prefix, the thirty tempStr fields differ in type. tempStr1st,
             * 2nd, 8th, 9th, 10th and 19th are String, and the other twenty-four are Object, so
             * only those six can be used as text without a cast.
             */
            private String tempStr1st;
            private String tempStr2nd;
            private Object tempStr3rd;
            private Object tempStr4th;
            private Object tempStr5th;
            private Object tempStr6th;
            private Object tempStr7th;
            private String tempStr8th;
            private String tempStr9th;
            private String tempStr10th;
            private Object tempStr11th;
            private Object tempStr12th;
            private Object tempStr13th;
            private Object tempStr14th;
            private Object tempStr15th;
            private Object tempStr16th;
            private Object tempStr17th;
            private Object tempStr18th;
            private String tempStr19th;
            private Object tempStr20th;
            /**
             * Its accessors are getTempStr21th and setTempStr21th, matching the field name
             * exactly. Code that builds accessor names from a number must use the forms shown
             * here, such as 21th and 22th.
             */
            private Object tempStr21th;
            private Object tempStr22th;
            private Object tempStr23th;
            private Object tempStr24th;
            private Object tempStr25th;
            private Object tempStr26th;
            private Object tempStr27th;
            private Object tempStr28th;
            private Object tempStr29th;
            private Object tempStr30th;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getSocialNum() {
                return socialNum;
            }

            public void setSocialNum(String socialNum) {
                this.socialNum = socialNum;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public Object getAge() {
                return age;
            }

            public void setAge(Object age) {
                this.age = age;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public int getMemberLevel() {
                return memberLevel;
            }

            public void setMemberLevel(int memberLevel) {
                this.memberLevel = memberLevel;
            }

            public String getCountry() {
                return country;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public Object getRegion() {
                return region;
            }

            public void setRegion(Object region) {
                this.region = region;
            }

            public Object getArea() {
                return area;
            }

            public void setArea(Object area) {
                this.area = area;
            }

            public Object getLongitude() {
                return longitude;
            }

            public void setLongitude(Object longitude) {
                this.longitude = longitude;
            }

            public Object getLatitude() {
                return latitude;
            }

            public void setLatitude(Object latitude) {
                this.latitude = latitude;
            }

            public Object getConstellation() {
                return constellation;
            }

            public void setConstellation(Object constellation) {
                this.constellation = constellation;
            }

            public int getMaritalStaus() {
                return maritalStaus;
            }

            public void setMaritalStaus(int maritalStaus) {
                this.maritalStaus = maritalStaus;
            }

            public Object getHeight() {
                return height;
            }

            public void setHeight(Object height) {
                this.height = height;
            }

            public Object getWeight() {
                return weight;
            }

            public void setWeight(Object weight) {
                this.weight = weight;
            }

            public Object getSexual() {
                return sexual;
            }

            public void setSexual(Object sexual) {
                this.sexual = sexual;
            }

            public Object getFriendsIntention() {
                return friendsIntention;
            }

            public void setFriendsIntention(Object friendsIntention) {
                this.friendsIntention = friendsIntention;
            }

            public Object getProfession() {
                return profession;
            }

            public void setProfession(Object profession) {
                this.profession = profession;
            }

            public Object getSignature() {
                return signature;
            }

            public void setSignature(Object signature) {
                this.signature = signature;
            }

            public Object getLabel() {
                return label;
            }

            public void setLabel(Object label) {
                this.label = label;
            }

            public Object getLikes() {
                return likes;
            }

            public void setLikes(Object likes) {
                this.likes = likes;
            }

            public int getIntegral() {
                return integral;
            }

            public void setIntegral(int integral) {
                this.integral = integral;
            }

            /**
             * Maps null to an empty string on each read, so a caller can call
             * getIsHidden().equals(x) or isEmpty() without a null check. For example, after
             * setIsHidden(null), getIsHidden().length() is 0. A non-null value is returned as
             * stored.
             */
            public String getIsHidden() {
                return isHidden == null ? "" : isHidden;
            }

            /**
             * Stores the argument as given, null included. The null-to-empty mapping happens only
             * in the getter, so the field may still be null inside this class.
             */
            public void setIsHidden(String isHidden) {
                this.isHidden = isHidden;
            }

            public String getCountryId() {
                return countryId;
            }

            public void setCountryId(String countryId) {
                this.countryId = countryId;
            }

            public String getProvinceId() {
                return provinceId;
            }

            public void setProvinceId(String provinceId) {
                this.provinceId = provinceId;
            }

            /**
             * Returns the stored BigDecimal, which may be null. BigDecimal is immutable, so
             * handing out the reference does not let a caller change the stored value.
             */
            public BigDecimal getCityId() {
                return cityId;
            }

            /**
             * Keeps the BigDecimal exactly as passed, scale included: after setCityId(new
             * BigDecimal("7.00")), getCityId().toString() returns "7.00", not "7".
             */
            public void setCityId(BigDecimal cityId) {
                this.cityId = cityId;
            }

            public Object getBirthday() {
                return birthday;
            }

            public void setBirthday(Object birthday) {
                this.birthday = birthday;
            }

            public Object getRegionId() {
                return regionId;
            }

            public void setRegionId(Object regionId) {
                this.regionId = regionId;
            }

            /**
             * Reads this record's own long loginTime, which defaults to 0 and is independent of
             * AccountBean.loginTime.
             */
            public long getLoginTime() {
                return loginTime;
            }

            public void setLoginTime(long loginTime) {
                this.loginTime = loginTime;
            }

            public int getImgStatus() {
                return imgStatus;
            }

            public void setImgStatus(int imgStatus) {
                this.imgStatus = imgStatus;
            }

            public int getAppType() {
                return appType;
            }

            public void setAppType(int appType) {
                this.appType = appType;
            }

            public String getSpareStr1st() {
                return spareStr1st;
            }

            public void setSpareStr1st(String spareStr1st) {
                this.spareStr1st = spareStr1st;
            }

            public String getSpareStr2nd() {
                return spareStr2nd;
            }

            public void setSpareStr2nd(String spareStr2nd) {
                this.spareStr2nd = spareStr2nd;
            }

            public String getSpareStr3rd() {
                return spareStr3rd;
            }

            public void setSpareStr3rd(String spareStr3rd) {
                this.spareStr3rd = spareStr3rd;
            }

            public String getSpareStr4th() {
                return spareStr4th;
            }

            public void setSpareStr4th(String spareStr4th) {
                this.spareStr4th = spareStr4th;
            }

            public String getSpareStr5th() {
                return spareStr5th;
            }

            public void setSpareStr5th(String spareStr5th) {
                this.spareStr5th = spareStr5th;
            }

            public String getSpareStr6th() {
                return spareStr6th;
            }

            public void setSpareStr6th(String spareStr6th) {
                this.spareStr6th = spareStr6th;
            }

            public String getSpareStr7th() {
                return spareStr7th;
            }

            public void setSpareStr7th(String spareStr7th) {
                this.spareStr7th = spareStr7th;
            }

            public String getSpareStr8th() {
                return spareStr8th;
            }

            public void setSpareStr8th(String spareStr8th) {
                this.spareStr8th = spareStr8th;
            }

            public String getSpareStr9th() {
                return spareStr9th;
            }

            public void setSpareStr9th(String spareStr9th) {
                this.spareStr9th = spareStr9th;
            }

            public String getSpareStr10th() {
                return spareStr10th;
            }

            public void setSpareStr10th(String spareStr10th) {
                this.spareStr10th = spareStr10th;
            }

            public String getSpareStr11th() {
                return spareStr11th;
            }

            public void setSpareStr11th(String spareStr11th) {
                this.spareStr11th = spareStr11th;
            }

            public String getSpareStr12th() {
                return spareStr12th;
            }

            public void setSpareStr12th(String spareStr12th) {
                this.spareStr12th = spareStr12th;
            }

            public String getSpareStr13th() {
                return spareStr13th;
            }

            public void setSpareStr13th(String spareStr13th) {
                this.spareStr13th = spareStr13th;
            }

            public String getSpareStr14th() {
                return spareStr14th;
            }

            public void setSpareStr14th(String spareStr14th) {
                this.spareStr14th = spareStr14th;
            }

            public String getSpareStr15th() {
                return spareStr15th;
            }

            public void setSpareStr15th(String spareStr15th) {
                this.spareStr15th = spareStr15th;
            }

            public String getSpareStr16th() {
                return spareStr16th;
            }

            public void setSpareStr16th(String spareStr16th) {
                this.spareStr16th = spareStr16th;
            }

            public String getSpareStr17th() {
                return spareStr17th;
            }

            public void setSpareStr17th(String spareStr17th) {
                this.spareStr17th = spareStr17th;
            }

            public String getSpareStr18th() {
                return spareStr18th;
            }

            public void setSpareStr18th(String spareStr18th) {
                this.spareStr18th = spareStr18th;
            }

            public String getSpareStr19th() {
                return spareStr19th;
            }

            public void setSpareStr19th(String spareStr19th) {
                this.spareStr19th = spareStr19th;
            }

            public String getSpareStr20th() {
                return spareStr20th;
            }

            public void setSpareStr20th(String spareStr20th) {
                this.spareStr20th = spareStr20th;
            }

            public int getSpareNum1st() {
                return spareNum1st;
            }

            public void setSpareNum1st(int spareNum1st) {
                this.spareNum1st = spareNum1st;
            }

            public int getSpareNum2nd() {
                return spareNum2nd;
            }

            public void setSpareNum2nd(int spareNum2nd) {
                this.spareNum2nd = spareNum2nd;
            }

            public int getSpareNum3rd() {
                return spareNum3rd;
            }

            public void setSpareNum3rd(int spareNum3rd) {
                this.spareNum3rd = spareNum3rd;
            }

            public int getSpareNum4th() {
                return spareNum4th;
            }

            public void setSpareNum4th(int spareNum4th) {
                this.spareNum4th = spareNum4th;
            }

            public int getSpareNum5th() {
                return spareNum5th;
            }

            public void setSpareNum5th(int spareNum5th) {
                this.spareNum5th = spareNum5th;
            }

            public int getSpareNum6th() {
                return spareNum6th;
            }

            public void setSpareNum6th(int spareNum6th) {
                this.spareNum6th = spareNum6th;
            }

            public int getSpareNum7th() {
                return spareNum7th;
            }

            public void setSpareNum7th(int spareNum7th) {
                this.spareNum7th = spareNum7th;
            }

            public int getSpareNum8th() {
                return spareNum8th;
            }

            public void setSpareNum8th(int spareNum8th) {
                this.spareNum8th = spareNum8th;
            }

            public int getSpareNum9th() {
                return spareNum9th;
            }

            public void setSpareNum9th(int spareNum9th) {
                this.spareNum9th = spareNum9th;
            }

            public int getSpareNum10th() {
                return spareNum10th;
            }

            public void setSpareNum10th(int spareNum10th) {
                this.spareNum10th = spareNum10th;
            }

            public int getIsSugar() {
                return isSugar;
            }

            public void setIsSugar(int isSugar) {
                this.isSugar = isSugar;
            }

            public String getTempStr1st() {
                return tempStr1st;
            }

            public void setTempStr1st(String tempStr1st) {
                this.tempStr1st = tempStr1st;
            }

            public String getTempStr2nd() {
                return tempStr2nd;
            }

            public void setTempStr2nd(String tempStr2nd) {
                this.tempStr2nd = tempStr2nd;
            }

            /**
             * Returns Object even though the neighbors tempStr1st and tempStr2nd return String, so
             * code that treats all tempStr getters alike must cast or call String.valueOf field by
             * field.
             */
            public Object getTempStr3rd() {
                return tempStr3rd;
            }

            public void setTempStr3rd(Object tempStr3rd) {
                this.tempStr3rd = tempStr3rd;
            }

            public Object getTempStr4th() {
                return tempStr4th;
            }

            public void setTempStr4th(Object tempStr4th) {
                this.tempStr4th = tempStr4th;
            }

            public Object getTempStr5th() {
                return tempStr5th;
            }

            public void setTempStr5th(Object tempStr5th) {
                this.tempStr5th = tempStr5th;
            }

            public Object getTempStr6th() {
                return tempStr6th;
            }

            public void setTempStr6th(Object tempStr6th) {
                this.tempStr6th = tempStr6th;
            }

            public Object getTempStr7th() {
                return tempStr7th;
            }

            public void setTempStr7th(Object tempStr7th) {
                this.tempStr7th = tempStr7th;
            }

            public String getTempStr8th() {
                return tempStr8th;
            }

            public void setTempStr8th(String tempStr8th) {
                this.tempStr8th = tempStr8th;
            }

            public String getTempStr9th() {
                return tempStr9th;
            }

            public void setTempStr9th(String tempStr9th) {
                this.tempStr9th = tempStr9th;
            }

            public String getTempStr10th() {
                return tempStr10th;
            }

            public void setTempStr10th(String tempStr10th) {
                this.tempStr10th = tempStr10th;
            }

            public Object getTempStr11th() {
                return tempStr11th;
            }

            public void setTempStr11th(Object tempStr11th) {
                this.tempStr11th = tempStr11th;
            }

            public Object getTempStr12th() {
                return tempStr12th;
            }

            public void setTempStr12th(Object tempStr12th) {
                this.tempStr12th = tempStr12th;
            }

            public Object getTempStr13th() {
                return tempStr13th;
            }

            public void setTempStr13th(Object tempStr13th) {
                this.tempStr13th = tempStr13th;
            }

            public Object getTempStr14th() {
                return tempStr14th;
            }

            public void setTempStr14th(Object tempStr14th) {
                this.tempStr14th = tempStr14th;
            }

            public Object getTempStr15th() {
                return tempStr15th;
            }

            public void setTempStr15th(Object tempStr15th) {
                this.tempStr15th = tempStr15th;
            }

            public Object getTempStr16th() {
                return tempStr16th;
            }

            public void setTempStr16th(Object tempStr16th) {
                this.tempStr16th = tempStr16th;
            }

            public Object getTempStr17th() {
                return tempStr17th;
            }

            public void setTempStr17th(Object tempStr17th) {
                this.tempStr17th = tempStr17th;
            }

            public Object getTempStr18th() {
                return tempStr18th;
            }

            public void setTempStr18th(Object tempStr18th) {
                this.tempStr18th = tempStr18th;
            }

            /**
             * One of the six tempStr getters typed String. It returns null when unset, since
             * getIsHidden is the only getter in this class that replaces null.
             */
            public String getTempStr19th() {
                return tempStr19th;
            }

            public void setTempStr19th(String tempStr19th) {
                this.tempStr19th = tempStr19th;
            }

            public Object getTempStr20th() {
                return tempStr20th;
            }

            public void setTempStr20th(Object tempStr20th) {
                this.tempStr20th = tempStr20th;
            }

            public Object getTempStr21th() {
                return tempStr21th;
            }

            public void setTempStr21th(Object tempStr21th) {
                this.tempStr21th = tempStr21th;
            }

            public Object getTempStr22th() {
                return tempStr22th;
            }

            public void setTempStr22th(Object tempStr22th) {
                this.tempStr22th = tempStr22th;
            }

            public Object getTempStr23th() {
                return tempStr23th;
            }

            public void setTempStr23th(Object tempStr23th) {
                this.tempStr23th = tempStr23th;
            }

            public Object getTempStr24th() {
                return tempStr24th;
            }

            public void setTempStr24th(Object tempStr24th) {
                this.tempStr24th = tempStr24th;
            }

            public Object getTempStr25th() {
                return tempStr25th;
            }

            public void setTempStr25th(Object tempStr25th) {
                this.tempStr25th = tempStr25th;
            }

            public Object getTempStr26th() {
                return tempStr26th;
            }

            public void setTempStr26th(Object tempStr26th) {
                this.tempStr26th = tempStr26th;
            }

            public Object getTempStr27th() {
                return tempStr27th;
            }

            public void setTempStr27th(Object tempStr27th) {
                this.tempStr27th = tempStr27th;
            }

            public Object getTempStr28th() {
                return tempStr28th;
            }

            public void setTempStr28th(Object tempStr28th) {
                this.tempStr28th = tempStr28th;
            }

            public Object getTempStr29th() {
                return tempStr29th;
            }

            public void setTempStr29th(Object tempStr29th) {
                this.tempStr29th = tempStr29th;
            }

            public Object getTempStr30th() {
                return tempStr30th;
            }

            public void setTempStr30th(Object tempStr30th) {
                this.tempStr30th = tempStr30th;
            }
        }

        /**
         * Three-field record: two Strings that start as null and an int expiresIn that starts at
         * 0. No method here compares expiresIn with a clock or clears the strings, so the values
         * stay as set until the next setter call.
         */
        public static class TokenDtoBean {
            private String token;
            private String refreshToken;
            /**
             * An int, so the largest value it can hold is 2147483647. Passing a long to
             * setExpiresIn needs an explicit cast, which in Java keeps only the low 32 bits.
             */
            private int expiresIn;

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public String getRefreshToken() {
                return refreshToken;
            }

            public void setRefreshToken(String refreshToken) {
                this.refreshToken = refreshToken;
            }

            /**
             * Returns the raw number with no unit attached, and a result of 0 may mean the field
             * was never set.
             */
            public int getExpiresIn() {
                return expiresIn;
            }

            public void setExpiresIn(int expiresIn) {
                this.expiresIn = expiresIn;
            }
        }

        /**
         * Client record with seven named fields and twenty numbered spare fields. Its int fields
         * id, auditingState and updateFlag default to 0. Nothing here ties updateUrl or
         * updateDescription to updateFlag, so either can be set or null whatever the flag holds.
         */
        public static class AppClientBean {
            private int id;
            private String clientNum;
            private String description;
            private int auditingState;
            private int updateFlag;
            private String updateUrl;
            private String updateDescription;
            /**
             * The twenty spare fields mix types: spare5th, 6th, 7th, 9th, 12th, 16th and 17th are
             * Object, and the other thirteen are String.
             */
            private String spare1st;
            private String spare2nd;
            private String spare3rd;
            private String spare4th;
            private Object spare5th;
            private Object spare6th;
            private Object spare7th;
            private String spare8th;
            private Object spare9th;
            private String spare10th;
            private String spare11th;
            private Object spare12th;
            private String spare13th;
            private String spare14th;
            private String spare15th;
            private Object spare16th;
            private Object spare17th;
            private String spare18th;
            private String spare19th;
            private String spare20th;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getClientNum() {
                return clientNum;
            }

            public void setClientNum(String clientNum) {
                this.clientNum = clientNum;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getAuditingState() {
                return auditingState;
            }

            public void setAuditingState(int auditingState) {
                this.auditingState = auditingState;
            }

            /**
             * Returns the int as stored; 0 results both from an explicit setUpdateFlag(0) and from
             * a record whose setter was never called.
             */
            public int getUpdateFlag() {
                return updateFlag;
            }

            public void setUpdateFlag(int updateFlag) {
                this.updateFlag = updateFlag;
            }

            /**
             * Returned as a plain String with no parsing or format check; it may be null or any
             * text that was passed to setUpdateUrl.
             */
            public String getUpdateUrl() {
                return updateUrl;
            }

            public void setUpdateUrl(String updateUrl) {
                this.updateUrl = updateUrl;
            }

            public String getUpdateDescription() {
                return updateDescription;
            }

            public void setUpdateDescription(String updateDescription) {
                this.updateDescription = updateDescription;
            }

            public String getSpare1st() {
                return spare1st;
            }

            public void setSpare1st(String spare1st) {
                this.spare1st = spare1st;
            }

            public String getSpare2nd() {
                return spare2nd;
            }

            public void setSpare2nd(String spare2nd) {
                this.spare2nd = spare2nd;
            }

            public String getSpare3rd() {
                return spare3rd;
            }

            public void setSpare3rd(String spare3rd) {
                this.spare3rd = spare3rd;
            }

            public String getSpare4th() {
                return spare4th;
            }

            public void setSpare4th(String spare4th) {
                this.spare4th = spare4th;
            }

            /**
             * Typed Object, so the result must be type-checked before a cast. For example, reading
             * a stored Integer 5 as (String) getSpare5th() throws ClassCastException.
             */
            public Object getSpare5th() {
                return spare5th;
            }

            public void setSpare5th(Object spare5th) {
                this.spare5th = spare5th;
            }

            public Object getSpare6th() {
                return spare6th;
            }

            public void setSpare6th(Object spare6th) {
                this.spare6th = spare6th;
            }

            public Object getSpare7th() {
                return spare7th;
            }

            public void setSpare7th(Object spare7th) {
                this.spare7th = spare7th;
            }

            public String getSpare8th() {
                return spare8th;
            }

            public void setSpare8th(String spare8th) {
                this.spare8th = spare8th;
            }

            public Object getSpare9th() {
                return spare9th;
            }

            public void setSpare9th(Object spare9th) {
                this.spare9th = spare9th;
            }

            public String getSpare10th() {
                return spare10th;
            }

            public void setSpare10th(String spare10th) {
                this.spare10th = spare10th;
            }

            public String getSpare11th() {
                return spare11th;
            }

            public void setSpare11th(String spare11th) {
                this.spare11th = spare11th;
            }

            public Object getSpare12th() {
                return spare12th;
            }

            public void setSpare12th(Object spare12th) {
                this.spare12th = spare12th;
            }

            public String getSpare13th() {
                return spare13th;
            }

            public void setSpare13th(String spare13th) {
                this.spare13th = spare13th;
            }

            public String getSpare14th() {
                return spare14th;
            }

            public void setSpare14th(String spare14th) {
                this.spare14th = spare14th;
            }

            public String getSpare15th() {
                return spare15th;
            }

            public void setSpare15th(String spare15th) {
                this.spare15th = spare15th;
            }

            public Object getSpare16th() {
                return spare16th;
            }

            public void setSpare16th(Object spare16th) {
                this.spare16th = spare16th;
            }

            public Object getSpare17th() {
                return spare17th;
            }

            public void setSpare17th(Object spare17th) {
                this.spare17th = spare17th;
            }

            public String getSpare18th() {
                return spare18th;
            }

            public void setSpare18th(String spare18th) {
                this.spare18th = spare18th;
            }

            public String getSpare19th() {
                return spare19th;
            }

            public void setSpare19th(String spare19th) {
                this.spare19th = spare19th;
            }

            /**
             * Last accessor pair in the class. It is a String getter that returns null when unset,
             * like every other String getter here apart from getIsHidden.
             */
            public String getSpare20th() {
                return spare20th;
            }

            public void setSpare20th(String spare20th) {
                this.spare20th = spare20th;
            }
        }
    }
}
