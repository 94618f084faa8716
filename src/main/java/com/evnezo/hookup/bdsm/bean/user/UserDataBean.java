/*
 * Holds one response as a tree of plain mutable objects. An outer envelope has an integer code, a
 * message and a DataBean, and that DataBean carries one UserInfoBean, a comment string, three
 * integers and two lists of CommentCountBean and PhotosBean entries. None of the classes declares
 * a constructor, so each has the implicit public no-argument one and is filled field by field
 * through setters that store values as given, with no checks or copies. Getters hand back the
 * stored references, so nested objects and lists are shared with whoever holds them. The toString
 * methods call downward, so printing the outer object renders the whole tree in one string.
 */
package com.evnezo.hookup.bdsm.bean.user;

import java.util.List;

/**
 * Top-level envelope with no equals or hashCode of its own. Two instances with identical contents
 * therefore compare unequal under equals and count as distinct keys in hash-based collections.
 */
public class UserDataBean {

    /**
     * Primitive int, so an instance whose setCode was never called reports 0. Callers cannot tell
     * a missing code from an explicit 0.
     */
    private int code;
    /**
     * Stays null until setMsg is called; nothing in this class supplies a default text.
     */
    private String msg;
    /**
     * May be null. A chain such as getData().getUserInfo().getNickName() needs a null check at
     * each step, because no getter here creates a missing object on demand.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Keeps the caller's reference rather than a copy, so later edits to that DataBean through any
     * other reference show up through getData as well.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Builds the text by string concatenation, so a null msg prints as msg='null' and a null data
     * prints as data=null instead of throwing. The literal label at the front is userInfoBean, not
     * this class's name, which matters when searching logs for this output. For data the nested
     * DataBean.toString runs, so the string grows with every comment and photo entry underneath.
     */
    @Override
    public String toString() {
        return "userInfoBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested class, so it is created without any UserDataBean instance; its only tie to the
     * envelope is the reference stored by setData. It groups one profile object with a comment
     * string, three int values and two lists, all of them plain storage.
     */
    public static class DataBean {

        /**
         * Single nested profile object, null until setUserInfo is called. Its full toString output
         * is inlined into this class's toString.
         */
        private UserInfoBean userInfo;
        /**
         * Plain string, null by default. It is printed without quotes in toString, so leading or
         * trailing spaces are not visible in log output.
         */
        private String comment;
        /**
         * This int and the two after it start at 0 and accept any int, negative values included,
         * because their setters do no range checks. A stored 0 cannot be told apart from a field
         * that was never set.
         */
        private int distance;
        private int attentionState;
        private int upvoteState;
        /**
         * List reference held exactly as given: setCommentCount does not copy, so later changes to
         * the caller's list appear here, and getCommentCount exposes the same list for in-place
         * edits. It can be null or empty. Iterating a null list throws NullPointerException, while
         * an empty one simply yields no elements.
         */
        private List<CommentCountBean> commentCount;
        /**
         * Follows the same sharing rules as commentCount. Elements keep whatever order the list
         * had when it was set, and nothing here sorts or deduplicates them.
         */
        private List<PhotosBean> photos;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        /**
         * Stores the given reference, so the profile object is shared, not copied. Passing null
         * clears it, and later toString calls then show userInfo=null.
         */
        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public int getAttentionState() {
            return attentionState;
        }

        public void setAttentionState(int attentionState) {
            this.attentionState = attentionState;
        }

        public int getUpvoteState() {
            return upvoteState;
        }

        public void setUpvoteState(int upvoteState) {
            this.upvoteState = upvoteState;
        }

        public List<CommentCountBean> getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(List<CommentCountBean> commentCount) {
            this.commentCount = commentCount;
        }

        public List<PhotosBean> getPhotos() {
            return photos;
        }

        public void setPhotos(List<PhotosBean> photos) {
            this.photos = photos;
        }

        /**
         * Lists are printed through their own toString. For standard JDK lists that gives a
         * bracketed, comma-separated form such as [a, b], where each element uses its own toString
         * and a null element shows as null. Fields appear in declaration order, so a newly added
         * field stays out of log output until it is added here too.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "userInfo=" + userInfo +
                    ", comment=" + comment +
                    ", distance=" + distance +
                    ", attentionState=" + attentionState +
                    ", upvoteState=" + upvoteState +
                    ", commentCount=" + commentCount +
                    ", photos=" + photos +
                    '}';
        }

        /**
         * Static nested profile record made entirely of stored values. Named profile fields come
         * first, then twenty spareStr strings, ten spareNum ints, isSugar and thirty tempStr
         * strings. Nothing is derived: age and birthday, and each place name and its numeric id,
         * are set independently, and no code here keeps them consistent.
         */
        public static class UserInfoBean {

            /**
             * Same field name as in CommentCountBean and PhotosBean, but nothing links these
             * values or checks that they match.
             */
            private int userId;
            private String socialNum;
            private String nickName;
            /**
             * Int code with default 0. Any int is accepted, and nothing in this class maps numbers
             * to meanings.
             */
            private int gender;
            /**
             * Stored separately from birthday and never recomputed from it, so the two can
             * disagree if only one is updated.
             */
            private int age;
            /**
             * Kept as raw text with no URL parsing, so malformed values are stored and returned
             * unchanged. PhotosBean has its own imgUrl, and the two are not kept in step.
             */
            private String imgUrl;
            private int memberLevel;
            /**
             * The five place strings from here to area pair with the numeric ids further down.
             * Each is set on its own, so a name can change without its id.
             */
            private String country;
            private String province;
            private String city;
            private String region;
            private String area;
            /**
             * This and latitude are doubles that default to 0.0, so an unset position reads as
             * 0.0, 0.0 and cannot be told apart from a set one. Neither setter limits the range of
             * degrees.
             */
            private double longitude;
            private double latitude;
            private String constellation;
            /**
             * The five ints from here to friendsIntention default to 0 and accept any int. No
             * meaning is attached to their values in this class.
             */
            private int maritalStaus;
            private int height;
            private int weight;
            private int sexual;
            private int friendsIntention;
            private String profession;
            /**
             * Signature, label and likes are each a single string. This class does no splitting or
             * parsing of them.
             */
            private String signature;
            private String label;
            private String likes;
            /**
             * Int that starts at 0 and is changed only by setIntegral. Nothing here adds to it or
             * bounds it.
             */
            private int integral;
            /**
             * The numeric ids here and at regionId are stored independently of the country,
             * province, city and region text fields above.
             */
            private int countryId;
            private int provinceId;
            private int cityId;
            /**
             * A String, not a date type, so no format is enforced or parsed here. Whatever text is
             * set is returned unchanged.
             */
            private String birthday;
            private int regionId;
            /**
             * The only long field. It holds values beyond the int range that every other
             * whole-number field here is limited to.
             */
            private long loginTime;
            /**
             * Both ints default to 0 and accept any value.
             */
            private int imgStatus;
            private int appType;
            /**
             * Twenty string slots with plain accessors and no behavior of their own. Each is null
             * until its setter runs.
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
             * Ten int slots that default to 0. Like the other ints, a stored 0 is
             * indistinguishable from an unset value.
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
             * Declared as int, not boolean, so it can hold any integer, not only 0 and 1. Code
             * that reads it as a flag must pick which values count as true.
             */
            private int isSugar;
            /**
             * Thirty string slots, null by default, with plain accessors. The numeric suffixes in
             * their names are used as they stand by the accessors and by toString.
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
             * Accessors follow JavaBeans getX and setX naming with the field's first letter
             * capitalised. java.beans introspection therefore derives property names identical to
             * the field names.
             */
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

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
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

            public String getRegion() {
                return region;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public double getLongitude() {
                return longitude;
            }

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

            public int getMaritalStaus() {
                return maritalStaus;
            }

            public void setMaritalStaus(int maritalStaus) {
                this.maritalStaus = maritalStaus;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public int getWeight() {
                return weight;
            }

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

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getLikes() {
                return likes;
            }

            public void setLikes(String likes) {
                this.likes = likes;
            }

            public int getIntegral() {
                return integral;
            }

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

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public int getRegionId() {
                return regionId;
            }

            public void setRegionId(int regionId) {
                this.regionId = regionId;
            }

            /**
             * Returns the stored long unchanged; the caller decides how to interpret it.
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

            /**
             * Because the field is an int and not a boolean, the JavaBeans is-prefix rule does not
             * apply. Introspection reads getIsSugar as a property named isSugar.
             */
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

            public String getTempStr3rd() {
                return tempStr3rd;
            }

            public void setTempStr3rd(String tempStr3rd) {
                this.tempStr3rd = tempStr3rd;
            }

            public String getTempStr4th() {
                return tempStr4th;
            }

            public void setTempStr4th(String tempStr4th) {
                this.tempStr4th = tempStr4th;
            }

            public String getTempStr5th() {
                return tempStr5th;
            }

            public void setTempStr5th(String tempStr5th) {
                this.tempStr5th = tempStr5th;
            }

            public String getTempStr6th() {
                return tempStr6th;
            }

            public void setTempStr6th(String tempStr6th) {
                this.tempStr6th = tempStr6th;
            }

            public String getTempStr7th() {
                return tempStr7th;
            }

            public void setTempStr7th(String tempStr7th) {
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

            public String getTempStr11th() {
                return tempStr11th;
            }

            public void setTempStr11th(String tempStr11th) {
                this.tempStr11th = tempStr11th;
            }

            public String getTempStr12th() {
                return tempStr12th;
            }

            public void setTempStr12th(String tempStr12th) {
                this.tempStr12th = tempStr12th;
            }

            public String getTempStr13th() {
                return tempStr13th;
            }

            public void setTempStr13th(String tempStr13th) {
                this.tempStr13th = tempStr13th;
            }

            public String getTempStr14th() {
                return tempStr14th;
            }

            public void setTempStr14th(String tempStr14th) {
                this.tempStr14th = tempStr14th;
            }

            public String getTempStr15th() {
                return tempStr15th;
            }

            public void setTempStr15th(String tempStr15th) {
                this.tempStr15th = tempStr15th;
            }

            public String getTempStr16th() {
                return tempStr16th;
            }

            public void setTempStr16th(String tempStr16th) {
                this.tempStr16th = tempStr16th;
            }

            public String getTempStr17th() {
                return tempStr17th;
            }

            public void setTempStr17th(String tempStr17th) {
                this.tempStr17th = tempStr17th;
            }

            public String getTempStr18th() {
                return tempStr18th;
            }

            public void setTempStr18th(String tempStr18th) {
                this.tempStr18th = tempStr18th;
            }

            public String getTempStr19th() {
                return tempStr19th;
            }

            public void setTempStr19th(String tempStr19th) {
                this.tempStr19th = tempStr19th;
            }

            public String getTempStr20th() {
                return tempStr20th;
            }

            public void setTempStr20th(String tempStr20th) {
                this.tempStr20th = tempStr20th;
            }

            public String getTempStr21th() {
                return tempStr21th;
            }

            public void setTempStr21th(String tempStr21th) {
                this.tempStr21th = tempStr21th;
            }

            public String getTempStr22th() {
                return tempStr22th;
            }

            public void setTempStr22th(String tempStr22th) {
                this.tempStr22th = tempStr22th;
            }

            public String getTempStr23th() {
                return tempStr23th;
            }

            public void setTempStr23th(String tempStr23th) {
                this.tempStr23th = tempStr23th;
            }

            public String getTempStr24th() {
                return tempStr24th;
            }

            public void setTempStr24th(String tempStr24th) {
                this.tempStr24th = tempStr24th;
            }

            public String getTempStr25th() {
                return tempStr25th;
            }

            public void setTempStr25th(String tempStr25th) {
                this.tempStr25th = tempStr25th;
            }

            public String getTempStr26th() {
                return tempStr26th;
            }

            public void setTempStr26th(String tempStr26th) {
                this.tempStr26th = tempStr26th;
            }

            public String getTempStr27th() {
                return tempStr27th;
            }

            public void setTempStr27th(String tempStr27th) {
                this.tempStr27th = tempStr27th;
            }

            public String getTempStr28th() {
                return tempStr28th;
            }

            public void setTempStr28th(String tempStr28th) {
                this.tempStr28th = tempStr28th;
            }

            public String getTempStr29th() {
                return tempStr29th;
            }

            public void setTempStr29th(String tempStr29th) {
                this.tempStr29th = tempStr29th;
            }

            public String getTempStr30th() {
                return tempStr30th;
            }

            public void setTempStr30th(String tempStr30th) {
                this.tempStr30th = tempStr30th;
            }

            /**
             * Prints every field in declaration order by concatenation, so nulls render as null
             * instead of throwing. For example, a fresh instance after setUserId(7) starts as
             * UserInfoBean{userId=7, socialNum='null', nickName='null', gender=0, age=0, and so
             * on.
             */
            @Override
            public String toString() {
                // Strings from socialNum through likes are wrapped in single quotes, which makes
                // leading or trailing spaces visible. birthday and all spare and temp strings are
                // printed bare. Doubles use Double.toString, so an unset longitude appears as 0.0.
                return "UserInfoBean{" +
                        "userId=" + userId +
                        ", socialNum='" + socialNum + '\'' +
                        ", nickName='" + nickName + '\'' +
                        ", gender=" + gender +
                        ", age=" + age +
                        ", imgUrl='" + imgUrl + '\'' +
                        ", memberLevel=" + memberLevel +
                        ", country='" + country + '\'' +
                        ", province='" + province + '\'' +
                        ", city='" + city + '\'' +
                        ", region='" + region + '\'' +
                        ", area='" + area + '\'' +
                        ", longitude=" + longitude +
                        ", latitude=" + latitude +
                        ", constellation='" + constellation + '\'' +
                        ", maritalStaus=" + maritalStaus +
                        ", height=" + height +
                        ", weight=" + weight +
                        ", sexual=" + sexual +
                        ", friendsIntention=" + friendsIntention +
                        ", profession='" + profession + '\'' +
                        ", signature='" + signature + '\'' +
                        ", label='" + label + '\'' +
                        ", likes='" + likes + '\'' +
                        ", integral=" + integral +
                        ", countryId=" + countryId +
                        ", provinceId=" + provinceId +
                        ", cityId=" + cityId +
                        ", birthday=" + birthday +
                        ", regionId=" + regionId +
                        ", loginTime=" + loginTime +
                        ", imgStatus=" + imgStatus +
                        ", appType=" + appType +
                        ", spareStr1st=" + spareStr1st +
                        ", spareStr2nd=" + spareStr2nd +
                        ", spareStr3rd=" + spareStr3rd +
                        ", spareStr4th=" + spareStr4th +
                        ", spareStr5th=" + spareStr5th +
                        ", spareStr6th=" + spareStr6th +
                        ", spareStr7th=" + spareStr7th +
                        ", spareStr8th=" + spareStr8th +
                        ", spareStr9th=" + spareStr9th +
                        ", spareStr10th=" + spareStr10th +
                        ", spareStr11th=" + spareStr11th +
                        ", spareStr12th=" + spareStr12th +
                        ", spareStr13th=" + spareStr13th +
                        ", spareStr14th=" + spareStr14th +
                        ", spareStr15th=" + spareStr15th +
                        ", spareStr16th=" + spareStr16th +
                        ", spareStr17th=" + spareStr17th +
                        ", spareStr18th=" + spareStr18th +
                        ", spareStr19th=" + spareStr19th +
                        ", spareStr20th=" + spareStr20th +
                        ", spareNum1st=" + spareNum1st +
                        ", spareNum2nd=" + spareNum2nd +
                        ", spareNum3rd=" + spareNum3rd +
                        ", spareNum4th=" + spareNum4th +
                        ", spareNum5th=" + spareNum5th +
                        ", spareNum6th=" + spareNum6th +
                        ", spareNum7th=" + spareNum7th +
                        ", spareNum8th=" + spareNum8th +
                        ", spareNum9th=" + spareNum9th +
                        ", spareNum10th=" + spareNum10th +
                        ", isSugar=" + isSugar +
                        ", tempStr1st=" + tempStr1st +
                        ", tempStr2nd=" + tempStr2nd +
                        ", tempStr3rd=" + tempStr3rd +
                        ", tempStr4th=" + tempStr4th +
                        ", tempStr5th=" + tempStr5th +
                        ", tempStr6th=" + tempStr6th +
                        ", tempStr7th=" + tempStr7th +
                        ", tempStr8th=" + tempStr8th +
                        ", tempStr9th=" + tempStr9th +
                        ", tempStr10th=" + tempStr10th +
                        ", tempStr11th=" + tempStr11th +
                        ", tempStr12th=" + tempStr12th +
                        ", tempStr13th=" + tempStr13th +
                        ", tempStr14th=" + tempStr14th +
                        ", tempStr15th=" + tempStr15th +
                        ", tempStr16th=" + tempStr16th +
                        ", tempStr17th=" + tempStr17th +
                        ", tempStr18th=" + tempStr18th +
                        ", tempStr19th=" + tempStr19th +
                        ", tempStr20th=" + tempStr20th +
                        ", tempStr21th=" + tempStr21th +
                        ", tempStr22th=" + tempStr22th +
                        ", tempStr23th=" + tempStr23th +
                        ", tempStr24th=" + tempStr24th +
                        ", tempStr25th=" + tempStr25th +
                        ", tempStr26th=" + tempStr26th +
                        ", tempStr27th=" + tempStr27th +
                        ", tempStr28th=" + tempStr28th +
                        ", tempStr29th=" + tempStr29th +
                        ", tempStr30th=" + tempStr30th +
                        '}';
            }
        }

        /**
         * Three stored fields with no link between them. In particular, contentCount is not
         * computed from content, so setting content leaves the count unchanged.
         */
        public static class CommentCountBean {

            /**
             * Int with default 0; it is not checked against the profile's userId.
             */
            private int userId;
            private String content;
            /**
             * Defaults to 0 and accepts any int, including negative values, since setContentCount
             * does no range check.
             */
            private int contentCount;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getContentCount() {
                return contentCount;
            }

            public void setContentCount(int contentCount) {
                this.contentCount = contentCount;
            }

            /**
             * content is quoted so surrounding spaces show, while the two ints print as plain
             * numbers.
             */
            @Override
            public String toString() {
                return "CommentCountBean{" +
                        "userId=" + userId +
                        ", content='" + content + '\'' +
                        ", contentCount=" + contentCount +
                        '}';
            }
        }

        /**
         * Photo entry with six stored fields. Nothing here checks that its userId matches the
         * profile it is listed under.
         */
        public static class PhotosBean {

            /**
             * id and userId are separate ints, both 0 until set, and the setters never cross-check
             * them.
             */
            private int id;
            private int userId;
            private String imgUrl;
            /**
             * Int with default 0; any value is accepted, and no states are defined in this class.
             */
            private int reviewStatus;
            /**
             * Declared as Object, so it accepts any reference type, such as a boxed number or a
             * String. Readers must check the runtime type before casting, because a wrong cast
             * throws ClassCastException.
             */
            private Object gmId;
            /**
             * Int with default 0, stored independently of imgUrl.
             */
            private int imgCode;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public int getReviewStatus() {
                return reviewStatus;
            }

            public void setReviewStatus(int reviewStatus) {
                this.reviewStatus = reviewStatus;
            }

            public Object getGmId() {
                return gmId;
            }

            /**
             * Stores whatever reference is passed without type checks. A later getGmId returns
             * that same object.
             */
            public void setGmId(Object gmId) {
                this.gmId = gmId;
            }

            public int getImgCode() {
                return imgCode;
            }

            public void setImgCode(int imgCode) {
                this.imgCode = imgCode;
            }

            /**
             * imgUrl is quoted, while gmId prints through its own toString, or as null when unset.
             */
            @Override
            public String toString() {
                return "PhotosBean{" +
                        "id=" + id +
                        ", userId=" + userId +
                        ", imgUrl='" + imgUrl + '\'' +
                        ", reviewStatus=" + reviewStatus +
                        ", gmId=" + gmId +
                        ", imgCode=" + imgCode +
                        '}';
            }
        }

    }
}
