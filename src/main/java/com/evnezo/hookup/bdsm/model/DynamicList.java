/*
 * Holds one response envelope for a list: an integer code, a message string and a Data payload.
 * The payload carries a count of new messages and a list of ResList entries, and each entry can
 * carry its own DynamicList.Data.UserInfo, so both files share this nested type. Every member is a
 * plain field with a setter and a getter. Nothing here validates, copies or derives a value, so
 * whatever a caller sets is exactly what later callers read. Data and UserInfo are non-static
 * inner classes, so each instance is tied to an instance of the class that encloses it.
 */
package com.evnezo.hookup.bdsm.model;

import java.util.List;

/**
 * No constructor is declared, so Java supplies a no-argument one. A fresh instance starts with
 * code 0, msg null and data null, and callers reading getData() before setData() must expect null.
 */
public class DynamicList {

    /**
     * Status number of the envelope. No value is interpreted anywhere in this class, and it
     * defaults to 0 when never set, so an explicit 0 cannot be told apart here from a code that
     * was never assigned.
     */
    private int code;
    /**
     * Text that goes with the code; it stays null until setMsg is called.
     */
    private String msg;
    /**
     * Payload object. Data is an inner class, so a value for this field has to be created against
     * some DynamicList instance, as in outer.new Data(), although that outer object need not be
     * this one.
     */
    private Data data;

    /**
     * Accepts any int, negatives included, and replaces the previous code without keeping it.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Stores the reference as passed, so later changes made through that Data object are visible
     * through getData() here. Passing null clears the payload.
     */
    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Returns the same Data reference that was stored, or null if setData was never called or was
     * given null. Callers must null-check before reaching getResList().
     */
    public Data getData() {
        return data;
    }

    /**
     * Payload of the envelope. As a non-static inner class it holds a hidden reference to the
     * DynamicList that created it, and it must be built as someDynamicList.new Data(). Any code
     * that needs a UserInfo, including ResList, therefore needs a Data instance first.
     */
    public class Data {

        /**
         * Defaults to 0. It is kept separately from resList and is not computed from it, so it
         * need not equal resList.size() or any count taken from the entries.
         */
        private int newMsgCount;
        /**
         * Entries of the list. The field is null until setResList is called, which differs from an
         * empty list, so loops over getResList() need a null check.
         */
        private List<ResList> resList;

        /**
         * Keeps the caller's list object itself, not a copy. Adding or removing elements through
         * the original reference afterwards changes what getResList() returns, and duplicate or
         * null elements are stored as they are.
         */
        public void setResList(List<ResList> resList) {
            this.resList = resList;
        }

        /**
         * Hands out the stored list directly, so a caller that modifies it also modifies this
         * Data's contents. Entries stay in whatever order the list was given.
         */
        public List<ResList> getResList() {
            return resList;
        }

        /**
         * Any int is accepted, including negatives, and nothing checks it against the size of
         * resList.
         */
        public void setNewMsgCount(int newMsgCount) {
            this.newMsgCount = newMsgCount;
        }

        /**
         * Returns 0 for a Data whose count was never set.
         */
        public int getNewMsgCount() {
            return newMsgCount;
        }

        /**
         * User record attached to list entries. It is an inner class of Data, which is itself
         * inner to DynamicList, so an instance needs a chain of enclosing objects: DynamicList d =
         * new DynamicList(); DynamicList.Data data = d.new Data(); DynamicList.Data.UserInfo u =
         * data.new UserInfo(). ResList stores references of this type through setUserInfo.
         */
        public class UserInfo {

            /**
             * An int that defaults to 0 when unset. ResList has its own separate user_id field,
             * and nothing in either class keeps the two values in step.
             */
            private int userId;
            private String socialNum;
            private String nickName;
            private int gender;
            /**
             * Held as a String rather than a number, so no arithmetic or range check happens here.
             * An unset age is null, not 0, and any parsing is left to whoever reads it.
             */
            private String age;
            private String imgUrl;
            private int memberLevel;
            private String country;
            private String province;
            private String city;
            private String region;
            private String area;
            /**
             * Coordinates are kept as Strings. Any conversion to a numeric value, and any handling
             * of null or malformed text, falls to the code that reads them.
             */
            private String longitude;
            private String latitude;
            private String constellation;
            private int maritalStaus;
            /**
             * Height and weight are also Strings, so their units and format are whatever the
             * stored text contains; this class adds or strips nothing.
             */
            private String height;
            private String weight;
            private String sexual;
            private String friendsIntention;
            private String profession;
            private String signature;
            private String label;
            private String likes;
            private int integral;
            /**
             * These id fields are Strings, unlike userId, which is an int, so they can hold text
             * an int could not, such as leading zeros. Each one is independent of the matching
             * name field (countryId of country, cityId of city, and so on), and no code here keeps
             * the pairs consistent.
             */
            private String countryId;
            private String provinceId;
            private String cityId;
            private String birthday;
            private String regionId;
            /**
             * imgStatus and appType are plain ints, and no constant or check in this class gives a
             * meaning to any particular value.
             */
            private int imgStatus;
            private int appType;
            /**
             * Twenty String fields run from spareStr1st through spareStr20th, each with its own
             * getter and setter and each null until set. No shared array or loop ties them
             * together, so adding one means adding a field plus its two accessors.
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
             * Ten int fields run from spareNum1st through spareNum10th, each defaulting to 0, so
             * an unset value reads the same as an explicit 0.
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
            /**
             * An int rather than a boolean, so values other than 0 and 1 are stored unchanged;
             * nothing here interprets them.
             */
            private int isSugar;
            /**
             * Thirty String fields run from tempStr1st through tempStr30th. Each accessor name
             * repeats its field's suffix exactly as written, so getTempStr21th is the getter for
             * tempStr21th.
             */
            private String tempStr1st;
            private String tempStr2nd;
            private String tempStr3rd;
            private String tempStr4th;
            private String tempStr5th;
            private String tempStr6th;
            private String tempStr7th;
            private String tempStr8th;
            private String tempStr9th;
            private String tempStr10th;
            private String tempStr11th;
            private String tempStr12th;
            private String tempStr13th;
            private String tempStr14th;
            private String tempStr15th;
            private String tempStr16th;
            private String tempStr17th;
            private String tempStr18th;
            private String tempStr19th;
            private String tempStr20th;
            private String tempStr21th;
            private String tempStr22th;
            private String tempStr23th;
            private String tempStr24th;
            private String tempStr25th;
            private String tempStr26th;
            private String tempStr27th;
            private String tempStr28th;
            private String tempStr29th;
            private String tempStr30th;
            /**
             * isDel and isHidden are ints defaulting to 0. No method in this class acts on them;
             * they are only stored and returned.
             */
            private int isDel;
            private int isHidden;

            /**
             * Every setter in UserInfo follows this shape: it assigns and returns, with no
             * validation, no effect on the enclosing Data and no notification. Setting fields in
             * any order therefore gives the same result.
             */
            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getUserId() {
                return userId;
            }

            public void setSocialNum(String socialNum) {
                this.socialNum = socialNum;
            }

            public String getSocialNum() {
                return socialNum;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getNickName() {
                return nickName;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public int getGender() {
                return gender;
            }

            /**
             * Accepts any String, including null or empty text, and stores it as given.
             */
            public void setAge(String age) {
                this.age = age;
            }

            public String getAge() {
                return age;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setMemberLevel(int memberLevel) {
                this.memberLevel = memberLevel;
            }

            public int getMemberLevel() {
                return memberLevel;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getCountry() {
                return country;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getProvince() {
                return province;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCity() {
                return city;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            public String getRegion() {
                return region;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getArea() {
                return area;
            }

            /**
             * Longitude and latitude are set separately. A caller that updates only one leaves the
             * other as it was, so the pair can come from different updates.
             */
            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setConstellation(String constellation) {
                this.constellation = constellation;
            }

            public String getConstellation() {
                return constellation;
            }

            public void setMaritalStaus(int maritalStaus) {
                this.maritalStaus = maritalStaus;
            }

            public int getMaritalStaus() {
                return maritalStaus;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getHeight() {
                return height;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getWeight() {
                return weight;
            }

            public void setSexual(String sexual) {
                this.sexual = sexual;
            }

            public String getSexual() {
                return sexual;
            }

            public void setFriendsIntention(String friendsIntention) {
                this.friendsIntention = friendsIntention;
            }

            public String getFriendsIntention() {
                return friendsIntention;
            }

            public void setProfession(String profession) {
                this.profession = profession;
            }

            public String getProfession() {
                return profession;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public String getSignature() {
                return signature;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getLabel() {
                return label;
            }

            public void setLikes(String likes) {
                this.likes = likes;
            }

            public String getLikes() {
                return likes;
            }

            public void setIntegral(int integral) {
                this.integral = integral;
            }

            public int getIntegral() {
                return integral;
            }

            public void setCountryId(String countryId) {
                this.countryId = countryId;
            }

            public String getCountryId() {
                return countryId;
            }

            public void setProvinceId(String provinceId) {
                this.provinceId = provinceId;
            }

            public String getProvinceId() {
                return provinceId;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public String getCityId() {
                return cityId;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setRegionId(String regionId) {
                this.regionId = regionId;
            }

            public String getRegionId() {
                return regionId;
            }

            public void setImgStatus(int imgStatus) {
                this.imgStatus = imgStatus;
            }

            public int getImgStatus() {
                return imgStatus;
            }

            public void setAppType(int appType) {
                this.appType = appType;
            }

            public int getAppType() {
                return appType;
            }

            /**
             * Like every spare and temp setter below, it writes only its own field, and none of
             * the numbered fields affects another.
             */
            public void setSpareStr1st(String spareStr1st) {
                this.spareStr1st = spareStr1st;
            }

            public String getSpareStr1st() {
                return spareStr1st;
            }

            public void setSpareStr2nd(String spareStr2nd) {
                this.spareStr2nd = spareStr2nd;
            }

            public String getSpareStr2nd() {
                return spareStr2nd;
            }

            public void setSpareStr3rd(String spareStr3rd) {
                this.spareStr3rd = spareStr3rd;
            }

            public String getSpareStr3rd() {
                return spareStr3rd;
            }

            public void setSpareStr4th(String spareStr4th) {
                this.spareStr4th = spareStr4th;
            }

            public String getSpareStr4th() {
                return spareStr4th;
            }

            public void setSpareStr5th(String spareStr5th) {
                this.spareStr5th = spareStr5th;
            }

            public String getSpareStr5th() {
                return spareStr5th;
            }

            public void setSpareStr6th(String spareStr6th) {
                this.spareStr6th = spareStr6th;
            }

            public String getSpareStr6th() {
                return spareStr6th;
            }

            public void setSpareStr7th(String spareStr7th) {
                this.spareStr7th = spareStr7th;
            }

            public String getSpareStr7th() {
                return spareStr7th;
            }

            public void setSpareStr8th(String spareStr8th) {
                this.spareStr8th = spareStr8th;
            }

            public String getSpareStr8th() {
                return spareStr8th;
            }

            public void setSpareStr9th(String spareStr9th) {
                this.spareStr9th = spareStr9th;
            }

            public String getSpareStr9th() {
                return spareStr9th;
            }

            public void setSpareStr10th(String spareStr10th) {
                this.spareStr10th = spareStr10th;
            }

            public String getSpareStr10th() {
                return spareStr10th;
            }

            public void setSpareStr11th(String spareStr11th) {
                this.spareStr11th = spareStr11th;
            }

            public String getSpareStr11th() {
                return spareStr11th;
            }

            public void setSpareStr12th(String spareStr12th) {
                this.spareStr12th = spareStr12th;
            }

            public String getSpareStr12th() {
                return spareStr12th;
            }

            public void setSpareStr13th(String spareStr13th) {
                this.spareStr13th = spareStr13th;
            }

            public String getSpareStr13th() {
                return spareStr13th;
            }

            public void setSpareStr14th(String spareStr14th) {
                this.spareStr14th = spareStr14th;
            }

            public String getSpareStr14th() {
                return spareStr14th;
            }

            public void setSpareStr15th(String spareStr15th) {
                this.spareStr15th = spareStr15th;
            }

            public String getSpareStr15th() {
                return spareStr15th;
            }

            public void setSpareStr16th(String spareStr16th) {
                this.spareStr16th = spareStr16th;
            }

            public String getSpareStr16th() {
                return spareStr16th;
            }

            public void setSpareStr17th(String spareStr17th) {
                this.spareStr17th = spareStr17th;
            }

            public String getSpareStr17th() {
                return spareStr17th;
            }

            public void setSpareStr18th(String spareStr18th) {
                this.spareStr18th = spareStr18th;
            }

            public String getSpareStr18th() {
                return spareStr18th;
            }

            public void setSpareStr19th(String spareStr19th) {
                this.spareStr19th = spareStr19th;
            }

            public String getSpareStr19th() {
                return spareStr19th;
            }

            public void setSpareStr20th(String spareStr20th) {
                this.spareStr20th = spareStr20th;
            }

            public String getSpareStr20th() {
                return spareStr20th;
            }

            /**
             * The parameter is a primitive int, so unlike the String setters this one cannot clear
             * the value to null; resetting it means storing 0.
             */
            public void setSpareNum1st(int spareNum1st) {
                this.spareNum1st = spareNum1st;
            }

            public int getSpareNum1st() {
                return spareNum1st;
            }

            public void setSpareNum2nd(int spareNum2nd) {
                this.spareNum2nd = spareNum2nd;
            }

            public int getSpareNum2nd() {
                return spareNum2nd;
            }

            public void setSpareNum3rd(int spareNum3rd) {
                this.spareNum3rd = spareNum3rd;
            }

            public int getSpareNum3rd() {
                return spareNum3rd;
            }

            public void setSpareNum4th(int spareNum4th) {
                this.spareNum4th = spareNum4th;
            }

            public int getSpareNum4th() {
                return spareNum4th;
            }

            public void setSpareNum5th(int spareNum5th) {
                this.spareNum5th = spareNum5th;
            }

            public int getSpareNum5th() {
                return spareNum5th;
            }

            public void setSpareNum6th(int spareNum6th) {
                this.spareNum6th = spareNum6th;
            }

            public int getSpareNum6th() {
                return spareNum6th;
            }

            public void setSpareNum7th(int spareNum7th) {
                this.spareNum7th = spareNum7th;
            }

            public int getSpareNum7th() {
                return spareNum7th;
            }

            public void setSpareNum8th(int spareNum8th) {
                this.spareNum8th = spareNum8th;
            }

            public int getSpareNum8th() {
                return spareNum8th;
            }

            public void setSpareNum9th(int spareNum9th) {
                this.spareNum9th = spareNum9th;
            }

            public int getSpareNum9th() {
                return spareNum9th;
            }

            public void setSpareNum10th(int spareNum10th) {
                this.spareNum10th = spareNum10th;
            }

            public int getSpareNum10th() {
                return spareNum10th;
            }

            public void setIsSugar(int isSugar) {
                this.isSugar = isSugar;
            }

            public int getIsSugar() {
                return isSugar;
            }

            /**
             * Stores null as readily as text, and getTempStr1st() returns null again after that.
             */
            public void setTempStr1st(String tempStr1st) {
                this.tempStr1st = tempStr1st;
            }

            public String getTempStr1st() {
                return tempStr1st;
            }

            public void setTempStr2nd(String tempStr2nd) {
                this.tempStr2nd = tempStr2nd;
            }

            public String getTempStr2nd() {
                return tempStr2nd;
            }

            public void setTempStr3rd(String tempStr3rd) {
                this.tempStr3rd = tempStr3rd;
            }

            public String getTempStr3rd() {
                return tempStr3rd;
            }

            public void setTempStr4th(String tempStr4th) {
                this.tempStr4th = tempStr4th;
            }

            public String getTempStr4th() {
                return tempStr4th;
            }

            public void setTempStr5th(String tempStr5th) {
                this.tempStr5th = tempStr5th;
            }

            public String getTempStr5th() {
                return tempStr5th;
            }

            public void setTempStr6th(String tempStr6th) {
                this.tempStr6th = tempStr6th;
            }

            public String getTempStr6th() {
                return tempStr6th;
            }

            public void setTempStr7th(String tempStr7th) {
                this.tempStr7th = tempStr7th;
            }

            public String getTempStr7th() {
                return tempStr7th;
            }

            public void setTempStr8th(String tempStr8th) {
                this.tempStr8th = tempStr8th;
            }

            public String getTempStr8th() {
                return tempStr8th;
            }

            public void setTempStr9th(String tempStr9th) {
                this.tempStr9th = tempStr9th;
            }

            public String getTempStr9th() {
                return tempStr9th;
            }

            public void setTempStr10th(String tempStr10th) {
                this.tempStr10th = tempStr10th;
            }

            public String getTempStr10th() {
                return tempStr10th;
            }

            public void setTempStr11th(String tempStr11th) {
                this.tempStr11th = tempStr11th;
            }

            public String getTempStr11th() {
                return tempStr11th;
            }

            public void setTempStr12th(String tempStr12th) {
                this.tempStr12th = tempStr12th;
            }

            public String getTempStr12th() {
                return tempStr12th;
            }

            public void setTempStr13th(String tempStr13th) {
                this.tempStr13th = tempStr13th;
            }

            public String getTempStr13th() {
                return tempStr13th;
            }

            public void setTempStr14th(String tempStr14th) {
                this.tempStr14th = tempStr14th;
            }

            public String getTempStr14th() {
                return tempStr14th;
            }

            public void setTempStr15th(String tempStr15th) {
                this.tempStr15th = tempStr15th;
            }

            public String getTempStr15th() {
                return tempStr15th;
            }

            public void setTempStr16th(String tempStr16th) {
                this.tempStr16th = tempStr16th;
            }

            public String getTempStr16th() {
                return tempStr16th;
            }

            public void setTempStr17th(String tempStr17th) {
                this.tempStr17th = tempStr17th;
            }

            public String getTempStr17th() {
                return tempStr17th;
            }

            public void setTempStr18th(String tempStr18th) {
                this.tempStr18th = tempStr18th;
            }

            public String getTempStr18th() {
                return tempStr18th;
            }

            public void setTempStr19th(String tempStr19th) {
                this.tempStr19th = tempStr19th;
            }

            public String getTempStr19th() {
                return tempStr19th;
            }

            public void setTempStr20th(String tempStr20th) {
                this.tempStr20th = tempStr20th;
            }

            public String getTempStr20th() {
                return tempStr20th;
            }

            public void setTempStr21th(String tempStr21th) {
                this.tempStr21th = tempStr21th;
            }

            public String getTempStr21th() {
                return tempStr21th;
            }

            public void setTempStr22th(String tempStr22th) {
                this.tempStr22th = tempStr22th;
            }

            public String getTempStr22th() {
                return tempStr22th;
            }

            public void setTempStr23th(String tempStr23th) {
                this.tempStr23th = tempStr23th;
            }

            public String getTempStr23th() {
                return tempStr23th;
            }

            public void setTempStr24th(String tempStr24th) {
                this.tempStr24th = tempStr24th;
            }

            public String getTempStr24th() {
                return tempStr24th;
            }

            public void setTempStr25th(String tempStr25th) {
                this.tempStr25th = tempStr25th;
            }

            public String getTempStr25th() {
                return tempStr25th;
            }

            public void setTempStr26th(String tempStr26th) {
                this.tempStr26th = tempStr26th;
            }

            public String getTempStr26th() {
                return tempStr26th;
            }

            public void setTempStr27th(String tempStr27th) {
                this.tempStr27th = tempStr27th;
            }

            public String getTempStr27th() {
                return tempStr27th;
            }

            public void setTempStr28th(String tempStr28th) {
                this.tempStr28th = tempStr28th;
            }

            public String getTempStr28th() {
                return tempStr28th;
            }

            public void setTempStr29th(String tempStr29th) {
                this.tempStr29th = tempStr29th;
            }

            public String getTempStr29th() {
                return tempStr29th;
            }

            public void setTempStr30th(String tempStr30th) {
                this.tempStr30th = tempStr30th;
            }

            public String getTempStr30th() {
                return tempStr30th;
            }

            /**
             * Writing isDel changes no other field, isHidden included, so the two flags are
             * independent.
             */
            public void setIsDel(int isDel) {
                this.isDel = isDel;
            }

            public int getIsDel() {
                return isDel;
            }

            public void setIsHidden(int isHidden) {
                this.isHidden = isHidden;
            }

            /**
             * Returns 0 for a UserInfo on which setIsHidden was never called.
             */
            public int getIsHidden() {
                return isHidden;
            }
        }
    }
}
