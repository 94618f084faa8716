/*
 * Holds a response as plain mutable values: an outer bean with an int code, a String msg and a
 * List of DataBean entries, and a nested DataBean that carries one entry's numeric, text,
 * coordinate and untyped fields. No method computes anything; each getter returns the stored field
 * and each setter overwrites it, with no validation, copying or synchronization. Fields that no
 * setter has touched keep Java defaults, so ints read 0, doubles 0.0 and references null. Callers
 * fill the outer bean and each DataBean separately, and setters and getters may be called in any
 * order.
 */
package com.evnezo.hookup.bdsm.bean;

import java.util.List;

/**
 * No equals, hashCode or toString is declared, so two beans with identical field values still
 * compare unequal, hash by identity, and print as the class name plus a hash code.
 */
public class MainUserListBean {

    /**
     * Defaults to 0 and accepts any int, so a bean whose code was never set cannot be told apart
     * from one explicitly set to 0.
     */
    private int code;
    /**
     * Null until setMsg runs; callers that format or compare it need a null check.
     */
    private String msg;
    /**
     * Null until setData runs, and holds the exact list reference passed in, so the bean and the
     * caller share one list.
     */
    private List<DataBean> data;

    /**
     * Returns the stored int unchanged, 0 if setCode was never called.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored reference, which may be null.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the same list object the bean holds, not a copy, so adding or removing through the
     * result changes the bean's contents. It returns null if setData was never called or was
     * called with null.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Replaces the reference without copying. An empty list and null behave differently
     * downstream: a for-each loop over an empty list runs zero times, while the same loop over
     * null throws NullPointerException.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested and with no declared constructor, so it gets a public no-argument constructor
     * and can be built as new MainUserListBean.DataBean() without any outer instance. Like the
     * outer class, it has no equals or hashCode, so equality is by reference.
     */
    public static class DataBean {

        /**
         * Fields are declared in alphabetical order, while the accessors below follow a different
         * order, so look accessors up by name rather than by position. Every field declared here
         * has exactly one getter and one setter.
         */
        private int age;
        private int appType;
        /**
         * Declared as Object, like birthday and loginTime below, so these hold whatever value a
         * setter received; reading one back needs an instanceof check before any cast.
         */
        private Object area;
        private Object birthday;
        private String city;
        private int cityId;
        private String constellation;
        private String country;
        private int countryId;
        private int friendsIntention;
        private int gender;
        private int height;
        private int imgStatus;
        private String imgUrl;
        private int integral;
        private int isSugar;
        private String label;
        /**
         * Doubles default to 0.0, so an unset coordinate is indistinguishable from one set to 0.0.
         * Neither setter checks range, so setLatitude(200.0) is stored as given.
         */
        private double latitude;
        private String likes;
        private Object loginTime;
        private double longitude;
        /**
         * Spelled as written; under the JavaBeans convention the property derived from
         * getMaritalStaus and setMaritalStaus has this same spelling. Renaming the field alone
         * leaves the accessor names unchanged.
         */
        private int maritalStaus;
        private int memberLevel;
        private String nickName;
        private String profession;
        private String province;
        private int provinceId;
        private String region;
        private int regionId;
        private int sexual;
        private String signature;
        private String socialNum;
        /**
         * Ten numbered ints, 1st through 10th, each defaulting to 0 and each with a plain getter
         * and setter.
         */
        private int spareNum10th;
        private int spareNum1st;
        private int spareNum2nd;
        private int spareNum3rd;
        private int spareNum4th;
        private int spareNum5th;
        private int spareNum6th;
        private int spareNum7th;
        private int spareNum8th;
        private int spareNum9th;
        /**
         * Twenty numbered slots, 1st through 20th; all are Object except spareStr19th, which is
         * String.
         */
        private Object spareStr10th;
        private Object spareStr11th;
        private Object spareStr12th;
        private Object spareStr13th;
        private Object spareStr14th;
        private Object spareStr15th;
        private Object spareStr16th;
        private Object spareStr17th;
        private Object spareStr18th;
        /**
         * The only String among the spareStr slots, so its setter rejects non-String arguments at
         * compile time, unlike its Object-typed neighbours.
         */
        private String spareStr19th;
        private Object spareStr1st;
        private Object spareStr20th;
        private Object spareStr2nd;
        private Object spareStr3rd;
        private Object spareStr4th;
        private Object spareStr5th;
        private Object spareStr6th;
        private Object spareStr7th;
        private Object spareStr8th;
        private Object spareStr9th;
        /**
         * Thirty numbered Object slots, 1st through 30th, with suffixes such as 21th through 29th
         * spelled exactly as written in both fields and accessors.
         */
        private Object tempStr10th;
        private Object tempStr11th;
        private Object tempStr12th;
        private Object tempStr13th;
        private Object tempStr14th;
        private Object tempStr15th;
        private Object tempStr16th;
        private Object tempStr17th;
        private Object tempStr18th;
        private Object tempStr19th;
        private Object tempStr1st;
        private Object tempStr20th;
        private Object tempStr21th;
        private Object tempStr22th;
        private Object tempStr23th;
        private Object tempStr24th;
        private Object tempStr25th;
        private Object tempStr26th;
        private Object tempStr27th;
        private Object tempStr28th;
        private Object tempStr29th;
        private Object tempStr2nd;
        private Object tempStr30th;
        private Object tempStr3rd;
        private Object tempStr4th;
        private Object tempStr5th;
        private Object tempStr6th;
        private Object tempStr7th;
        private Object tempStr8th;
        private Object tempStr9th;
        /**
         * Declared after the tempStr block because of alphabetical order, but its accessors come
         * first in the class.
         */
        private int userId;
        private int weight;

        /**
         * Returns 0 when unset; nothing here enforces uniqueness across entries in the list.
         */
        public int getUserId() {
            return userId;
        }

        /**
         * Stores any int, including 0 or negative values.
         */
        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getSocialNum() {
            return socialNum;
        }

        /**
         * Stores the reference as given, null included.
         */
        public void setSocialNum(String socialNum) {
            this.socialNum = socialNum;
        }

        public String getNickName() {
            return nickName;
        }

        /**
         * Accepts null or empty strings without change.
         */
        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getGender() {
            return gender;
        }

        /**
         * Accepts any int; no set of allowed values is checked here.
         */
        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getAge() {
            return age;
        }

        /**
         * No range check: setAge(-1) stores -1 and getAge returns -1.
         */
        public void setAge(int age) {
            this.age = age;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        /**
         * Stores the string verbatim with no format check.
         */
        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getMemberLevel() {
            return memberLevel;
        }

        /**
         * Any int is kept; nothing clamps or validates it.
         */
        public void setMemberLevel(int memberLevel) {
            this.memberLevel = memberLevel;
        }

        public String getCountry() {
            return country;
        }

        /**
         * The text fields country, province, city and region are independent of countryId,
         * provinceId, cityId and regionId; setting one never updates the other.
         */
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

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        /**
         * Returns Object, so a caller expecting a String must test the type first; a cast of a
         * stored Integer to String throws ClassCastException.
         */
        public Object getArea() {
            return area;
        }

        /**
         * Accepts any object or null.
         */
        public void setArea(Object area) {
            this.area = area;
        }

        /**
         * Returns 0.0 when unset, which also equals a real coordinate of zero.
         */
        public double getLongitude() {
            return longitude;
        }

        /**
         * Stores the double as passed, including NaN or infinity.
         */
        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public String getConstellation() {
            return constellation;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        /**
         * Returns 0 when unset.
         */
        public int getMaritalStaus() {
            return maritalStaus;
        }

        public void setMaritalStaus(int maritalStaus) {
            this.maritalStaus = maritalStaus;
        }

        public int getHeight() {
            return height;
        }

        /**
         * No units or bounds are checked; the int is kept as passed.
         */
        public void setHeight(int height) {
            this.height = height;
        }

        public int getWeight() {
            return weight;
        }

        /**
         * Same as setHeight: any int is stored unchanged.
         */
        public void setWeight(int weight) {
            this.weight = weight;
        }

        public int getSexual() {
            return sexual;
        }

        public void setSexual(int sexual) {
            this.sexual = sexual;
        }

        public int getFriendsIntention() {
            return friendsIntention;
        }

        public void setFriendsIntention(int friendsIntention) {
            this.friendsIntention = friendsIntention;
        }

        public String getProfession() {
            return profession;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        /**
         * Stores the whole string as one value; nothing here splits or parses it.
         */
        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        /**
         * Likewise kept as one unparsed string.
         */
        public String getLikes() {
            return likes;
        }

        public void setLikes(String likes) {
            this.likes = likes;
        }

        public int getIntegral() {
            return integral;
        }

        /**
         * Any int is stored; adding to it elsewhere can overflow past Integer.MAX_VALUE and wrap
         * to a negative value.
         */
        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public int getCountryId() {
            return countryId;
        }

        public void setCountryId(int countryId) {
            this.countryId = countryId;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        /**
         * Returns whatever object setBirthday received; the type is fixed by the caller, not by
         * this class.
         */
        public Object getBirthday() {
            return birthday;
        }

        /**
         * Accepts any object, for example a String or a Date, and getBirthday returns that same
         * object.
         */
        public void setBirthday(Object birthday) {
            this.birthday = birthday;
        }

        public int getRegionId() {
            return regionId;
        }

        public void setRegionId(int regionId) {
            this.regionId = regionId;
        }

        /**
         * Same rules as birthday: an untyped reference, null until set.
         */
        public Object getLoginTime() {
            return loginTime;
        }

        public void setLoginTime(Object loginTime) {
            this.loginTime = loginTime;
        }

        public int getImgStatus() {
            return imgStatus;
        }

        /**
         * Any int is stored; no set of allowed values is checked here.
         */
        public void setImgStatus(int imgStatus) {
            this.imgStatus = imgStatus;
        }

        public int getAppType() {
            return appType;
        }

        public void setAppType(int appType) {
            this.appType = appType;
        }

        /**
         * The spareStr accessors start here. Because the parameter is Object, setSpareStr1st(5)
         * autoboxes and stores an Integer, and later casting getSpareStr1st() to String throws
         * ClassCastException.
         */
        public Object getSpareStr1st() {
            return spareStr1st;
        }

        /**
         * Overwrites the previous value; passing null clears it.
         */
        public void setSpareStr1st(Object spareStr1st) {
            this.spareStr1st = spareStr1st;
        }

        public Object getSpareStr2nd() {
            return spareStr2nd;
        }

        public void setSpareStr2nd(Object spareStr2nd) {
            this.spareStr2nd = spareStr2nd;
        }

        public Object getSpareStr3rd() {
            return spareStr3rd;
        }

        public void setSpareStr3rd(Object spareStr3rd) {
            this.spareStr3rd = spareStr3rd;
        }

        public Object getSpareStr4th() {
            return spareStr4th;
        }

        public void setSpareStr4th(Object spareStr4th) {
            this.spareStr4th = spareStr4th;
        }

        public Object getSpareStr5th() {
            return spareStr5th;
        }

        public void setSpareStr5th(Object spareStr5th) {
            this.spareStr5th = spareStr5th;
        }

        public Object getSpareStr6th() {
            return spareStr6th;
        }

        public void setSpareStr6th(Object spareStr6th) {
            this.spareStr6th = spareStr6th;
        }

        public Object getSpareStr7th() {
            return spareStr7th;
        }

        public void setSpareStr7th(Object spareStr7th) {
            this.spareStr7th = spareStr7th;
        }

        public Object getSpareStr8th() {
            return spareStr8th;
        }

        public void setSpareStr8th(Object spareStr8th) {
            this.spareStr8th = spareStr8th;
        }

        public Object getSpareStr9th() {
            return spareStr9th;
        }

        public void setSpareStr9th(Object spareStr9th) {
            this.spareStr9th = spareStr9th;
        }

        /**
         * The numbered accessors follow numeric order even though the fields were declared
         * alphabetically.
         */
        public Object getSpareStr10th() {
            return spareStr10th;
        }

        public void setSpareStr10th(Object spareStr10th) {
            this.spareStr10th = spareStr10th;
        }

        public Object getSpareStr11th() {
            return spareStr11th;
        }

        public void setSpareStr11th(Object spareStr11th) {
            this.spareStr11th = spareStr11th;
        }

        public Object getSpareStr12th() {
            return spareStr12th;
        }

        public void setSpareStr12th(Object spareStr12th) {
            this.spareStr12th = spareStr12th;
        }

        public Object getSpareStr13th() {
            return spareStr13th;
        }

        public void setSpareStr13th(Object spareStr13th) {
            this.spareStr13th = spareStr13th;
        }

        public Object getSpareStr14th() {
            return spareStr14th;
        }

        public void setSpareStr14th(Object spareStr14th) {
            this.spareStr14th = spareStr14th;
        }

        public Object getSpareStr15th() {
            return spareStr15th;
        }

        public void setSpareStr15th(Object spareStr15th) {
            this.spareStr15th = spareStr15th;
        }

        public Object getSpareStr16th() {
            return spareStr16th;
        }

        public void setSpareStr16th(Object spareStr16th) {
            this.spareStr16th = spareStr16th;
        }

        public Object getSpareStr17th() {
            return spareStr17th;
        }

        public void setSpareStr17th(Object spareStr17th) {
            this.spareStr17th = spareStr17th;
        }

        public Object getSpareStr18th() {
            return spareStr18th;
        }

        public void setSpareStr18th(Object spareStr18th) {
            this.spareStr18th = spareStr18th;
        }

        /**
         * Typed String, so no cast is needed when reading it back.
         */
        public String getSpareStr19th() {
            return spareStr19th;
        }

        /**
         * Passing an int here does not compile, which catches type mix-ups the Object slots allow.
         */
        public void setSpareStr19th(String spareStr19th) {
            this.spareStr19th = spareStr19th;
        }

        public Object getSpareStr20th() {
            return spareStr20th;
        }

        public void setSpareStr20th(Object spareStr20th) {
            this.spareStr20th = spareStr20th;
        }

        /**
         * The spareNum accessors start here. Each returns 0 if its setter was never called.
         */
        public int getSpareNum1st() {
            return spareNum1st;
        }

        /**
         * Takes an int, so a long argument needs an explicit cast, which silently drops the high
         * bits.
         */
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

        /**
         * Last of the ten spareNum accessors.
         */
        public int getSpareNum10th() {
            return spareNum10th;
        }

        public void setSpareNum10th(int spareNum10th) {
            this.spareNum10th = spareNum10th;
        }

        /**
         * Held as an int rather than a boolean, so any value, not just 0 or 1, is stored and
         * returned.
         */
        public int getIsSugar() {
            return isSugar;
        }

        /**
         * Stores the int unchanged; no mapping to true or false happens here.
         */
        public void setIsSugar(int isSugar) {
            this.isSugar = isSugar;
        }

        /**
         * The tempStr accessors start here and follow the same untyped pattern as the spareStr
         * slots.
         */
        public Object getTempStr1st() {
            return tempStr1st;
        }

        /**
         * Autoboxes primitives: setTempStr1st(3.5) stores a Double.
         */
        public void setTempStr1st(Object tempStr1st) {
            this.tempStr1st = tempStr1st;
        }

        public Object getTempStr2nd() {
            return tempStr2nd;
        }

        public void setTempStr2nd(Object tempStr2nd) {
            this.tempStr2nd = tempStr2nd;
        }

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

        public Object getTempStr8th() {
            return tempStr8th;
        }

        public void setTempStr8th(Object tempStr8th) {
            this.tempStr8th = tempStr8th;
        }

        public Object getTempStr9th() {
            return tempStr9th;
        }

        public void setTempStr9th(Object tempStr9th) {
            this.tempStr9th = tempStr9th;
        }

        public Object getTempStr10th() {
            return tempStr10th;
        }

        public void setTempStr10th(Object tempStr10th) {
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

        public Object getTempStr19th() {
            return tempStr19th;
        }

        public void setTempStr19th(Object tempStr19th) {
            this.tempStr19th = tempStr19th;
        }

        public Object getTempStr20th() {
            return tempStr20th;
        }

        public void setTempStr20th(Object tempStr20th) {
            this.tempStr20th = tempStr20th;
        }

        /**
         * Suffix spelled as written; the accessor names match the field exactly.
         */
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

        /**
         * Last accessor of the class; like the others, it returns null when unset.
         */
        public Object getTempStr30th() {
            return tempStr30th;
        }

        /**
         * Overwrites the slot with any object or null, with no check of type or value.
         */
        public void setTempStr30th(Object tempStr30th) {
            this.tempStr30th = tempStr30th;
        }
    }
}
