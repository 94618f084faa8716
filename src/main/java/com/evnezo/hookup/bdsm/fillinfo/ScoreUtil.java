/*
 * Keeps the user's profile answers in one cached LoginBean, stored in SharedPreferences under
 * "loginbean", and measures how complete that profile is. Each put method changes one field of the
 * cached bean and writes the whole bean back. Each get method reads the same field and turns null,
 * empty or placeholder text into "", so callers only need isEmpty(). getScore adds fixed points
 * for answered fields, goFillInfo opens the screen for the first unanswered field in a set order,
 * and hasFillFinished reloads the bean from storage before checking the same fields. getChoiceData
 * turns the static option arrays into numbered ItemBean lists, keyed by the same names goFillInfo
 * sends in its "name" extra.
 */
package com.evnezo.hookup.bdsm.fillinfo;

import android.content.Context;
import android.content.Intent;

import com.evnezo.hookup.bdsm.bean.login.LoginBean;
import com.evnezo.hookup.bdsm.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members, so every caller in the process shares one cached bean and one set of
 * option arrays.
 */
public class ScoreUtil {

    /**
     * Height options, 31 entries from 4'5 to 6'11. getChoiceData gives position i the id i + 1, so
     * "4'5(135 cm)" is id "1" and "6'11(211 cm)" is id "31".
     */
    private static String[] heightData = new String[]{"4'5(135 cm)", "4'6(137 cm)", "4'7(140 cm)", "4'8(142 cm)",
            "4'9(145 cm)", "4'10(147 cm)", "4'11(150 cm)", "5'0(152 cm)", "5'1(155 cm)", "5'2(157 cm)", "5'3(160 cm)", "5'4(163 cm)", "5'5(165 cm)",
            "5'6(168 cm)", "5'7(170 cm)", "5'8(173 cm)", "5'9(175 cm)", "5'10(178 cm)", "5'11(180 cm)", "6'0(183 cm)",
            "6'1(185 cm)", "6'2(188 cm)", "6'3(190 cm)", "6'4(193 cm)", "6'5(196 cm)", "6'6(198 cm)", "6'7(201 cm)", "6'8(203 cm)",
            "6'9(206 cm)", "6'10(208 cm)", "6'11(211 cm)"};
    /**
     * Body type options, nine entries. With the same i + 1 numbering, "A few extra pounds" is id
     * "1" and "Fit" is id "9".
     */
    private static String[] bodyTypeData = new String[]{"A few extra pounds", "Athletic", "Stocky", "Full-figured",
            "Average", "Slim", "Petite", "Curvy", "Fit"};
    /**
     * Eye color options, seven entries, with "Other" last as id "7".
     */
    private static String[] eyeColorData = new String[]{"Black", "Blue", "Brown", "Gray", "Green", "Hazel", "Other"};
    /**
     * Hair color options, seven entries. An id depends only on position within its own array, so
     * "Blonde" is id "2" here while id "2" for eyes is "Blue".
     */
    private static String[] hairColorData = new String[]{"Black", "Blonde", "Brown", "Gray", "Red", "White", "Other"};
    /**
     * Twelve sign options, "Aries" as id "1" through "Pisces" as id "12".
     */
    private static String[] signData = new String[]{"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra",
            "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces"};
    /**
     * Occupation options, 24 entries ending in "Other" as id "24". Ids come only from order, so
     * inserting an entry renumbers every entry after it.
     */
    private static String[] occupationData = new String[]{"Model / Fashion / Actor",
            "Entertainment / Media / Dramatic art", "Administrative / Secretarial", "Architecture / Design",
            "Artistic / Musical / Writer", "Executive / Management", "E-commerce", "inance / Investor / Accounting",
            "Homemaking / Child Rearing", "Labor / Construction", "Legal", "Medical / Dental / Health", "Military",
            "Nonprofit Organizations / Philanthropy", "Political / Civil Service / Govt", "Retail / Food Services",
            "Retired", "Sales and Marketing", "Self Employed / Entrepreneur", "Student", "Teacher / Professor",
            "Technical / Science / Engineering", "Travel / Hospitality / Transportation", "Other"};
    /**
     * Education options, nine entries from "High school" (id "1") to "Other" (id "9").
     */
    private static String[] educationData = new String[]{"High school", "Some college", "Current college student",
            "Associate's / 2-Year Degree", "Bachelor's / 4-Year Degree", "Current grad school student",
            "Graduate / Master's Degree", "PhD. / Post Doctoral", "Other"};
    /**
     * Income brackets, six entries in rising order; the open-ended last bracket is id "6".
     */
    private static String[] incomeData = new String[]{"Less than $250,000", "$250,001 to $500,000", "$500,001 to $750,000",
            "$750,001 to $1000,000", "$1000,001 to $2000,000", "$2000,001+"};
    /**
     * Smoking options, four entries, with "Trying to quit" as id "4". None of these labels starts
     * with "You can", so getSmoking would not drop a stored label from this list.
     */
    private static String[] smokeData = new String[]{"Doesn't smoke", "Smoke socially", "Smoke regularly", "Trying to quit"};
    /**
     * Drinking options, laid out like smokeData and with the same fourth label, so id "4" means
     * "Trying to quit" in both lists.
     */
    private static String[] drinkData = new String[]{"Doesn't drink", "Drink socially", "Drink regularly", "Trying to quit"};
    /**
     * Two entries, "Female" as id "1" and "Male" as id "2", served under the name "sexual".
     */
    private static String[] sexualData = new String[]{"Female", "Male"};
    /**
     * Language options, 19 entries. goFillInfo sends "language" to the multiple-choice screen, not
     * the single-choice one used for height.
     */
    private static String[] languageData = new String[]{"English", "Chinese", "Czech", "Danish", "Dutch", "French",
            "German", "Greek", "Hebrew", "Italian", "Japanese", "Korean", "Norwegian", "Polish",
            "Portuguese", "Sign Language", "Spanish", "Swedish", "Other"};
    /**
     * Personality options, ten entries, offered by goFillInfo through the multiple-choice screen.
     */
    private static String[] personalityData = new String[]{"Adventurous", "Artistic", "Confident", "Compassionate", "Independent",
            "Social", "Political", "Romantic", "Old-fashioned", "Trustworthy"};
    /**
     * Music options, 16 entries, served under the name "favorite music". The space in that name
     * must match the extra that goFillInfo sends.
     */
    private static String[] favoriteMusicData = new String[]{"Alternative", "Classical", "Classic Rock", "Country", "Elvis",
            "Electronic / Dance Music", "Folk Rock", "Gospel", "Heavy Metal", "Jazz / Blues", "Pop / Top 40", "Punk",
            "Rap / Hip Hop", "Rock n' Roll", "R&B / Soul", "Women Who Rock"};
    /**
     * Car options, 24 entries, ending with "Other" as id "24".
     */
    private static String[] carData = new String[]{"Acura", "Aston Martin", "Audi", "Bentley", "BMW", "Cadillac", "Ferrari",
            "GMC", "Infiniti", "Jaguar", "Lamborghini", "Land Rover", "Lexus", "Limousine", "Lincoln", "Maserati",
            "McLaren", "Mercedes-Benz", "Porsche", "Rolls-Royce", "Saab", "Tesla", "Volvo", "Other"};
    /**
     * Housing options, four entries, "Have" as id "1" to "A pile of house" as id "4".
     */
    private static String[] houseData = new String[]{"Have", "Don't have", "Big house", "A pile of house"};
    /**
     * Same two labels and ids as sexualData, but served under the name "seek".
     */
    private static String[] seekData = new String[]{"Female", "Male"};
    /**
     * Seven ages, "18" to "24", served under "age". goFillInfo opens AgeChoiceActivity for the age
     * range without a "name" extra.
     */
    private static String[] ageData = new String[]{"18", "19", "20", "21", "22", "23", "24"};
    /**
     * Relationship options, five entries, offered through the multiple-choice screen.
     */
    private static String[] relationshipData = new String[]{"Friendship", "Dating", "Long-term/Serious relationship", "Short-term/Casual relationship",
            "Marriage"};
    /**
     * Distance options, six entries ending with "Any distance" as id "6".
     */
    private static String[] distanceData = new String[]{"100 miles (160 km)", "200 miles (320 km)", "300 miles (480 km)",
            "500 miles (800 km)", "1000 miles (1600 km)", "Any distance"};
    /**
     * Role options, 29 entries, from "Dominant" as id "1" to "unsure" as id "29". The labels keep
     * their own casing.
     */
    private static String[] roleData = new String[]{"Dominant", "Domme", "Master", "Mistress", "Switch", "Submissive", "Slave",
            "Fetishist", "Kinkster", "Pet", "Bottom", "Sadist", "Masochist", "Sadomasochist", "age player", "Daddy",
            "Mommy", "Babygirl", "Babyboy", "Brat", "Primal", "Hedonist", "Cuckold", "Bull", "Vanilla", "Top", "Little",
            "Middle", "unsure"};
    /**
     * Read when the class is first loaded and again by hasFillFinished (after each login), and shared
     * by every method here. Each put changes
     * this same instance and writes all of it back under "loginbean", so later reads in this class
     * see those changes.
     */
    private static LoginBean loginbean = (LoginBean) SharedPreferencesUtil.getData("loginbean", new LoginBean());

    /**
     * Sums fixed points from the getters: 60 when gender is non-zero and 50 when it is 0, 30 for
     * at least one photo, and 10 for each other non-empty field. Location plus 23 more fields give
     * 24 tens, so results run from 50 for an empty profile to 60 + 30 + 240 = 330 for a full one.
     * Example: gender 1, a country and one photo, nothing else, gives 60 + 10 + 30 = 100.
     */
    static int getScore() {
        int score = 0;
        // Gender 0 means unset. getGender also returns 0 when the bean is null, so the score never
        // drops below 50.
        if (getGender() != 0) {
            score += 60;
        } else {
            score += 50;
        }
        if (!getLocation().isEmpty()) {
            score += 10;
        }
        // A photo is worth three ordinary fields. isHasPhoto needs a non-null list with at least
        // one entry.
        if (isHasPhoto()) {
            score += 30;
        }
        // getHeight already maps text starting with "Please" to "", so such text earns no points.
        if (!getHeight().isEmpty()) {
            score += 10;
        }
        if (!getBodyType().isEmpty()) {
            score += 10;
        }
        if (!getEyeColor().isEmpty()) {
            score += 10;
        }
        if (!getHairColor().isEmpty()) {
            score += 10;
        }
        if (!getSign().isEmpty()) {
            score += 10;
        }
        if (!getOccupation().isEmpty()) {
            score += 10;
        }
        if (!getEducation().isEmpty()) {
            score += 10;
        }
        if (!getIncome().isEmpty()) {
            score += 10;
        }
        // Smoking and drinking earn nothing while their stored text starts with "You can".
        if (!getSmoking().isEmpty()) {
            score += 10;
        }
        if (!getDrinking().isEmpty()) {
            score += 10;
        }
        if (!getSexual().isEmpty()) {
            score += 10;
        }
        if (!getLanguage().isEmpty()) {
            score += 10;
        }
        if (!getPersonality().isEmpty()) {
            score += 10;
        }
        if (!getMusicPrefer().isEmpty()) {
            score += 10;
        }
        if (!getCar().isEmpty()) {
            score += 10;
        }
        if (!getHouse().isEmpty()) {
            score += 10;
        }
        if (!getSeek().isEmpty()) {
            score += 10;
        }
        // Counts only after putAgeRange has set tempStr19th to "1". A range stored any other way
        // scores 0 here.
        if (!getAgeRange().isEmpty()) {
            score += 10;
        }
        if (!getRelationship().isEmpty()) {
            score += 10;
        }
        if (!getDistance().isEmpty()) {
            score += 10;
        }
        if (!getRole().isEmpty()) {
            score += 10;
        }
        // About-me and about-match each count once, even when both of their backing fields hold
        // text, because each getter returns a single string.
        if (!getAboutMe().isEmpty()) {
            score += 10;
        }
        if (!getAboutMatch().isEmpty()) {
            score += 10;
        }
        return score;
    }

    /**
     * Reads the gender code from the cached bean. 0 serves both as the unset value and as the
     * result when the bean is null.
     */
    public static int getGender() {
        if (loginbean != null) {
            return loginbean.getData().getUserInfo().getGender();
        }
        return 0;
    }

    /**
     * Changes the gender in the cached bean, then saves the whole bean, so later getScore,
     * goFillInfo and hasFillFinished calls see it. With a null bean nothing changes and nothing is
     * written; every put method here follows this pattern.
     */
    static void putGender(int gender) {
        if (loginbean != null) {
            loginbean.getData().getUserInfo().setGender(gender);
            SharedPreferencesUtil.putData("loginbean", loginbean);
        }
    }

    /**
     * Treats the country field as the location answer and maps null to "" so callers need only
     * isEmpty().
     */
    public static String getLocation() {
        if (loginbean != null) {
            String country = loginbean.getData().getUserInfo().getCountry();
            if (country == null || country.isEmpty()) {
                return "";
            } else {
                return country;
            }
        }
        return "";
    }

    /**
     * Stores the given string into the country field as is. Passing null or "" makes getLocation
     * report the location as unanswered again.
     */
    static void putLocation(String location) {
        if (loginbean != null) {
            loginbean.getData().getUserInfo().setCountry(location);
            SharedPreferencesUtil.putData("loginbean", loginbean);
        }
    }

    /**
     * Height lives in spareStr1st. Null, empty and text starting with "Please" all read back as
     * "", so "Please choose" counts as unanswered while "5'7(170 cm)" is returned unchanged.
     */
    public static String getHeight() {
        if (loginbean != null) {
            String height = loginbean.getData().getUserInfo().getSpareStr1st();
            if (height == null || height.isEmpty() || height.startsWith("Please")) {
                return "";
            } else {
                return height;
            }
        }
        return "";
    }

    /**
     * Writes the height without any check. Placeholder text saved here stays in storage but still
     * reads back as "" through getHeight.
     */
    static void putHeight(String height) {
        if (loginbean != null) {
            loginbean.getData().getUserInfo().setSpareStr1st(height);
            SharedPreferencesUtil.putData("loginbean", loginbean);
        }
    }

    /**
     * Body type comes from spareStr2nd, with null turned into "". The later private getters follow
     * the same pattern, each on its own field.
     */
    private static String getBodyType() {
        if (loginbean != null) {
            String bodyType = loginbean.getData().getUserInfo().getSpareStr2nd();
            if (bodyType == null || bodyType.isEmpty()) {
                return "";
            } else {
                return bodyType;
            }
        }
        return "";
    }

    /**
     * Each put changes the cached bean first and then saves it whole. Two puts in a row therefore
     * both survive, because the second save carries the first change too.
     */
    static void putBodyType(String bodyType) {
        if (loginbean != null) {
            loginbean.getData().getUserInfo().setSpareStr2nd(bodyType);
            SharedPreferencesUtil.putData("loginbean", loginbean);
        }
    }

    /**
     * Eye color is read from spareStr3rd. Being private, it is used only by the score, navigation
     * and completion checks in this class.
     */
    private static String getEyeColor() {
        if (loginbean != null) {
            String eye = loginbean.getData().getUserInfo().getSpareStr3rd();
            if (eye == null || eye.isEmpty()) {
                return "";
            } else {
                return eye;
            }
        }
        return "";
    }

    static void putEyeColor(String eye) {
        if (loginbean != null) {
            loginbean.getData().getUserInfo().setSpareStr3rd(eye);
            SharedPreferencesUtil.putData("loginbean", loginbean);
        }
    }

    /**
     * Hair color is read from spareStr4th, next to eye color in spareStr3rd; getter and put must
     * keep naming the same field.
     */
    private static String getHairColor() {
        if (loginbean != null) {
            String hair = loginbean.getData().getUserInfo().getSpareStr4th();
            if (hair == null || hair.isEmpty()) {
                return "";
            } else {
                return hair;
            }
        }
        return "";
    }

    static void putHairColor(String hair) {
        if (loginbean != null) {
            loginbean.getData().getUserInfo().setSpareStr4th(hair);
            SharedPreferencesUtil.putData("loginbean", loginbean);
        }
    }

    /**
     * Sign is read from spareStr5th.
     */
    private static String getSign() {
        if (loginbean != null) {
            String sign = loginbean.getData().getUserInfo().getSpareStr5th();
            if (sign == null || sign.isEmpty()) {
                return "";
            } else {
                return sign;
            }
        }
        return "";
    }

    static void putSign(String sign) {
        if (loginbean != null) {
            loginbean.getData().getUserInfo().setSpareStr5th(sign);
            SharedPreferencesUtil.putData("loginbean", loginbean);
        }
    }

    /**
     * Personality is a multiple-choice answer kept as one string in spareStr6th. This class only
     * tests whether it is empty, not how several choices are joined.
     */
    private static String getPersonality() {
        if (loginbean != null) {
            String personality = loginbean.getData().getUserInfo().getSpareStr6th();
            if (personality == null || personality.isEmpty()) {
                return "";
            } else {
                return personality;
            }
        }
        return "";
    }

    static void putPersonality(String personality) {
        if (loginbean != null) {
            loginbean.getData().getUserInfo().setSpareStr6th(personality);
            SharedPreferencesUtil.putData("loginbean", loginbean);
        }
    }

    /**
     * Language, also multiple choice, is one string in spareStr7th and is judged only by
     * emptiness.
     */
    private static String getLanguage() {
        if (loginbean != null) {
            String language = loginbean.getData().getUserInfo().getSpareStr7th();
            if (language == null || language.isEmpty()) {
                return "";
            } else {
                return language;
            }
        }
        return "";
    }

    static void putLanguage(String language) {
        if (loginbean != null) {
            loginbean.getData().getUserInfo().setSpareStr7th(language);
            SharedPreferencesUtil.putData("loginbean", loginbean);
        }
    }

    /**
     * Occupation is read from spareStr8th.
     */
    private static String getOccupation() {
        if (loginbean != null) {
            String occupation = loginbean.getData().getUserInfo().getSpareStr8th();
            if (occupation == null || occupation.isEmpty()) {
                return "";
            } else {
                return occupation;
            }
        }
        return "";
    }

    static void putOccupation(String occupation) {
        if (loginbean != null) {
            loginbean.getData().getUserInfo().setSpareStr8th(occupation);
            SharedPreferencesUtil.putData("loginbean", loginbean);
        }
    }

    /**
     * Education is read from spareStr9th.
     */
    private static String getEducation() {
        if (loginbean != null) {
            String education = loginbean.getData().getUserInfo().getSpareStr9th();
            if (education == null || education.isEmpty()) {
                return "";
            } else {
                return education;
            }
        }
        return "";
    }

    static void putEducation(String education) {
        if (loginbean != null) {
            loginbean.getData().getUserInfo().setSpareStr9th(education);
            SharedPreferencesUtil.putData("loginbean", loginbean);
        }
    }

    /**
     * Music choices are read from spareStr10th as one string.
     */
    private static String getMusicPrefer() {
        if (loginbean != null) {
            String musicPrefer = loginbean.getData().getUserInfo().getSpareStr10th();
            if (musicPrefer == null || musicPrefer.isEmpty()) {
                return "";
            } else {
                return musicPrefer;
            }
        }
        return "";
    }

    static void putMusicPrefer(String musicPrefer) {
        if (loginbean != null) {
            loginbean.getData().getUserInfo().setSpareStr10th(musicPrefer);
            SharedPreferencesUtil.putData("loginbean", loginbean);
        }
    }

    /**
     * Income is read from spareStr11th.
     */
    private static String getIncome() {
        if (loginbean != null) {
            String income = loginbean.getData().getUserInfo().getSpareStr11th();
            if (income == null || income.isEmpty()) {
                return "";
            } else {
                return income;
            }
        }
        return "";
    }

    static void putIncome(String income) {
        if (loginbean != null) {
            loginbean.getData().getUserInfo().setSpareStr11th(income);
            SharedPreferencesUtil.putData("loginbean", loginbean);
        }
    }

    /**
     * Car choices are read from spareStr12th.
     */
    private static String getCar() {
        if (loginbean != null) {
            String car = loginbean.getData().getUserInfo().getSpareStr12th();
            if (car == null || car.isEmpty()) {
                return "";
            } else {
                return car;
            }
        }
        return "";
    }

    static void putCar(String car) {
        if (loginbean != null) {
            loginbean.getData().getUserInfo().setSpareStr12th(car);
            SharedPreferencesUtil.putData("loginbean", loginbean);
        }
    }

    /**
     * Housing choices are read from spareStr13th.
     */
    private static String getHouse() {
        if (loginbean != null) {
            String house = loginbean.getData().getUserInfo().getSpareStr13th();
            if (house == null || house.isEmpty()) {
                return "";
            } else {
                return house;
            }
        }
        return "";
    }

    static void putHouse(String house) {
        if (loginbean != null) {
            loginbean.getData().getUserInfo().setSpareStr13th(house);
            SharedPreferencesUtil.putData("loginbean", loginbean);
        }
    }

    /**
     * Drinking is kept in spareStr15th and smoking in spareStr14th, the reverse of the order
     * goFillInfo asks for them. Changing either mapping means changing both the getter and its put
     * method.
     */
    private static String getDrinking() {
        if (loginbean != null) {
            String drink = loginbean.getData().getUserInfo().getSpareStr15th();
            if (drink == null || drink.isEmpty()) {
                return "";
            } else {
                // a value starting with "You can" is placeholder text, not a choice
                if (drink.startsWith("You can")) {
                    return "";
                } else {
                    return drink;
                }
            }
        }
        return "";
    }

    /**
     * Writes spareStr15th, the same field getDrinking reads.
     */
    static void putDrinking(String drink) {
        if (loginbean != null) {
            loginbean.getData().getUserInfo().setSpareStr15th(drink);
            SharedPreferencesUtil.putData("loginbean", loginbean);
        }
    }

    /**
     * Same rules as getDrinking, but on spareStr14th: null, empty or a "You can" prefix reads as
     * "".
     */
    private static String getSmoking() {
        if (loginbean != null) {
            String smoke = loginbean.getData().getUserInfo().getSpareStr14th();
            if (smoke == null || smoke.isEmpty()) {
                return "";
            } else {
                if (smoke.startsWith("You can")) {
                    return "";
                } else {
                    return smoke;
                }
            }
        }
        return "";
    }

    static void putSmoking(String smoke) {
        if (loginbean != null) {
            loginbean.getData().getUserInfo().setSpareStr14th(smoke);
            SharedPreferencesUtil.putData("loginbean", loginbean);
        }
    }

    /**
     * The sexual answer is read from spareStr16th.
     */
    private static String getSexual() {
        if (loginbean != null) {
            String sexual = loginbean.getData().getUserInfo().getSpareStr16th();
            if (sexual == null || sexual.isEmpty()) {
                return "";
            } else {
                return sexual;
            }
        }
        return "";
    }

    static void putSexual(String sexual) {
        if (loginbean != null) {
            loginbean.getData().getUserInfo().setSpareStr16th(sexual);
            SharedPreferencesUtil.putData("loginbean", loginbean);
        }
    }

    /**
     * The seek answer is read from spareStr17th.
     */
    private static String getSeek() {
        if (loginbean != null) {
            String seek = loginbean.getData().getUserInfo().getSpareStr17th();
            if (seek == null || seek.isEmpty()) {
                return "";
            } else {
                return seek;
            }
        }
        return "";
    }

    static void putSeek(String seek) {
        if (loginbean != null) {
            loginbean.getData().getUserInfo().setSpareStr17th(seek);
            SharedPreferencesUtil.putData("loginbean", loginbean);
        }
    }

    /**
     * Needs both a non-empty range in spareStr18th and the flag "1" in tempStr19th. A range saved
     * without the flag reads as "".
     */
    private static String getAgeRange() {
        if (loginbean != null) {
            String ageRange = loginbean.getData().getUserInfo().getSpareStr18th();
            // tempStr19th is "1" once the user has picked an age range
            String agePicked = loginbean.getData().getUserInfo().getTempStr19th();
            // Calling equals on the literal "1" lets a null flag simply count as unset.
            if (ageRange == null || ageRange.isEmpty() || !"1".equals(agePicked)) {
                return "";
            } else {
                return ageRange;
            }
        }
        return "";
    }

    /**
     * Saves the age range and marks it as picked, which getAgeRange needs before it returns the
     * range.
     */
    static void putAgeRange(String ageRange) {
        if (loginbean != null) {
            loginbean.getData().getUserInfo().setSpareStr18th(ageRange);
            // The flag is set on the same bean before the single save, so the range and its flag
            // are stored together.
            loginbean.getData().getUserInfo().setTempStr19th("1");
            SharedPreferencesUtil.putData("loginbean", loginbean);
        }
    }

    /**
     * Relationship uses spareStr19th, a different field from the tempStr19th age flag.
     */
    private static String getRelationship() {
        if (loginbean != null) {
            String relationship = loginbean.getData().getUserInfo().getSpareStr19th();
            if (relationship == null || relationship.isEmpty()) {
                return "";
            } else {
                return relationship;
            }
        }
        return "";
    }

    static void putRelationship(String relationship) {
        if (loginbean != null) {
            loginbean.getData().getUserInfo().setSpareStr19th(relationship);
            SharedPreferencesUtil.putData("loginbean", loginbean);
        }
    }

    /**
     * Distance is read from spareStr20th.
     */
    private static String getDistance() {
        if (loginbean != null) {
            String distance = loginbean.getData().getUserInfo().getSpareStr20th();
            if (distance == null || distance.isEmpty()) {
                return "";
            } else {
                return distance;
            }
        }
        return "";
    }

    static void putDistance(String distance) {
        if (loginbean != null) {
            loginbean.getData().getUserInfo().setSpareStr20th(distance);
            SharedPreferencesUtil.putData("loginbean", loginbean);
        }
    }

    /**
     * Prefers tempStr1st and falls back to tempStr2nd. With tempStr1st "" and tempStr2nd "hi" the
     * result is "hi"; any non-empty tempStr1st wins.
     */
    private static String getAboutMe() {
        if (loginbean != null) {
            String aboutMe1 = loginbean.getData().getUserInfo().getTempStr1st();
            String aboutMe2 = loginbean.getData().getUserInfo().getTempStr2nd();
            if (aboutMe1 == null || aboutMe1.isEmpty()) {
                if (aboutMe2 == null || aboutMe2.isEmpty()) {
                    return "";
                } else {
                    return aboutMe2;
                }
            } else {
                return aboutMe1;
            }
        }
        return "";
    }

    /**
     * Only tempStr1st is written, the same key goFillInfo passes to AboutMeMatchActivity.
     * tempStr2nd is left as it was, so clearing tempStr1st lets an earlier tempStr2nd show
     * through.
     */
    static void putAboutMe(String aboutMe) {
        if (loginbean != null) {
            loginbean.getData().getUserInfo().setTempStr1st(aboutMe);
            SharedPreferencesUtil.putData("loginbean", loginbean);
        }
    }

    /**
     * Same fallback as getAboutMe: tempStr8th first, then tempStr9th, then "".
     */
    private static String getAboutMatch() {
        if (loginbean != null) {
            String aboutMatch8 = loginbean.getData().getUserInfo().getTempStr8th();
            String aboutMatch9 = loginbean.getData().getUserInfo().getTempStr9th();
            if (aboutMatch8 == null || aboutMatch8.isEmpty()) {
                if (aboutMatch9 == null || aboutMatch9.isEmpty()) {
                    return "";
                } else {
                    return aboutMatch9;
                }
            } else {
                return aboutMatch8;
            }
        }
        return "";
    }

    /**
     * Writes only tempStr8th, the key goFillInfo passes for the about-match screen. tempStr9th is
     * left as it was.
     */
    static void putAboutMatch(String aboutMatch) {
        if (loginbean != null) {
            loginbean.getData().getUserInfo().setTempStr8th(aboutMatch);
            SharedPreferencesUtil.putData("loginbean", loginbean);
        }
    }

    /**
     * Role is read from tempStr10th, one string for what may be several choices.
     */
    private static String getRole() {
        if (loginbean != null) {
            String role = loginbean.getData().getUserInfo().getTempStr10th();
            if (role == null || role.isEmpty()) {
                return "";
            } else {
                return role;
            }
        }
        return "";
    }

    static void putRole(String role) {
        if (loginbean != null) {
            loginbean.getData().getUserInfo().setTempStr10th(role);
            SharedPreferencesUtil.putData("loginbean", loginbean);
        }
    }

    /**
     * Only the list's size matters, not its entries. A null or empty list means no photo.
     */
    private static boolean isHasPhoto() {
        if (loginbean != null) {
            List<?> photos = loginbean.getData().getPhotos();
            if (photos == null || photos.size() <= 0) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the whole photo list on the bean's data object, not on the user info, then saves.
     */
    static void putPhoto(List<String> photos) {
        if (loginbean != null) {
            loginbean.getData().setPhotos(photos);
            SharedPreferencesUtil.putData("loginbean", loginbean);
        }
    }

    /**
     * Opens at most one screen: the one for the first unanswered field, in the order gender,
     * location, about me, about match, photos, then the profile details, ending with role.
     * Single-value fields go to SingleChoiceActivity and multi-value ones to
     * MultipleChoiceActivity, each with a "name" extra. It uses the cached bean without reloading
     * it, and when every field is answered it starts nothing.
     */
    public static void goFillInfo(Context context) {
        // Gender comes first, and 0 is its unset value.
        if (getGender() == 0) {
            context.startActivity(new Intent(context, FillGenderActivity.class));
        } else if (getLocation().isEmpty()) {
            context.startActivity(new Intent(context, SetLocationActivity.class));
        } else if (getAboutMe().isEmpty()) {
            // Both text questions share one screen. The "key" extra names the bean field to fill:
            // tempStr1st here and tempStr8th below, the same fields putAboutMe and putAboutMatch
            // write.
            Intent intent = new Intent(context, AboutMeMatchActivity.class);
            intent.putExtra("key", "tempStr1st");
            context.startActivity(intent);
        } else if (getAboutMatch().isEmpty()) {
            Intent intent = new Intent(context, AboutMeMatchActivity.class);
            intent.putExtra("key", "tempStr8th");
            context.startActivity(intent);
        } else if (!isHasPhoto()) {
            // Photos are asked for after the two text answers, though getScore gives them 30
            // points against 10.
            context.startActivity(new Intent(context, UploadPhotoActivity.class));
        } else if (getHeight().isEmpty()) {
            // Each "name" from here on matches a case in getChoiceData, which returns an empty
            // list for any name without a case.
            Intent intent = new Intent(context, SingleChoiceActivity.class);
            intent.putExtra("name", "height");
            context.startActivity(intent);
        } else if (getBodyType().isEmpty()) {
            Intent intent = new Intent(context, SingleChoiceActivity.class);
            intent.putExtra("name", "body type");
            context.startActivity(intent);
        } else if (getEyeColor().isEmpty()) {
            Intent intent = new Intent(context, SingleChoiceActivity.class);
            intent.putExtra("name", "eye color");
            context.startActivity(intent);
        } else if (getHairColor().isEmpty()) {
            Intent intent = new Intent(context, SingleChoiceActivity.class);
            intent.putExtra("name", "hair color");
            context.startActivity(intent);
        } else if (getSign().isEmpty()) {
            Intent intent = new Intent(context, SingleChoiceActivity.class);
            intent.putExtra("name", "sign");
            context.startActivity(intent);
        } else if (getOccupation().isEmpty()) {
            Intent intent = new Intent(context, SingleChoiceActivity.class);
            intent.putExtra("name", "occupation");
            context.startActivity(intent);
        } else if (getEducation().isEmpty()) {
            Intent intent = new Intent(context, SingleChoiceActivity.class);
            intent.putExtra("name", "education");
            context.startActivity(intent);
        } else if (getIncome().isEmpty()) {
            Intent intent = new Intent(context, SingleChoiceActivity.class);
            intent.putExtra("name", "income");
            context.startActivity(intent);
        } else if (getSmoking().isEmpty()) {
            Intent intent = new Intent(context, SingleChoiceActivity.class);
            intent.putExtra("name", "smoke");
            context.startActivity(intent);
        } else if (getDrinking().isEmpty()) {
            Intent intent = new Intent(context, SingleChoiceActivity.class);
            intent.putExtra("name", "drink");
            context.startActivity(intent);
        } else if (getSexual().isEmpty()) {
            Intent intent = new Intent(context, SingleChoiceActivity.class);
            intent.putExtra("name", "sexual");
            context.startActivity(intent);
        } else if (getLanguage().isEmpty()) {
            // Language through seek, plus relationship and role, use the multiple-choice screen.
            Intent intent = new Intent(context, MultipleChoiceActivity.class);
            intent.putExtra("name", "language");
            context.startActivity(intent);
        } else if (getPersonality().isEmpty()) {
            Intent intent = new Intent(context, MultipleChoiceActivity.class);
            intent.putExtra("name", "personality");
            context.startActivity(intent);
        } else if (getMusicPrefer().isEmpty()) {
            Intent intent = new Intent(context, MultipleChoiceActivity.class);
            intent.putExtra("name", "favorite music");
            context.startActivity(intent);
        } else if (getCar().isEmpty()) {
            Intent intent = new Intent(context, MultipleChoiceActivity.class);
            intent.putExtra("name", "car");
            context.startActivity(intent);
        } else if (getHouse().isEmpty()) {
            Intent intent = new Intent(context, MultipleChoiceActivity.class);
            intent.putExtra("name", "house");
            context.startActivity(intent);
        } else if (getSeek().isEmpty()) {
            Intent intent = new Intent(context, MultipleChoiceActivity.class);
            intent.putExtra("name", "seek");
            context.startActivity(intent);
        } else if (getAgeRange().isEmpty()) {
            // The age range has its own screen and no extra. getAgeRange stays empty until
            // putAgeRange sets the flag.
            context.startActivity(new Intent(context, AgeChoiceActivity.class));
        } else if (getRelationship().isEmpty()) {
            Intent intent = new Intent(context, MultipleChoiceActivity.class);
            intent.putExtra("name", "relationship");
            context.startActivity(intent);
        } else if (getDistance().isEmpty()) {
            // Distance goes back to the single-choice screen.
            Intent intent = new Intent(context, SingleChoiceActivity.class);
            intent.putExtra("name", "distance");
            context.startActivity(intent);
        } else if (getRole().isEmpty()) {
            Intent intent = new Intent(context, MultipleChoiceActivity.class);
            intent.putExtra("name", "role");
            context.startActivity(intent);
        }
    }

    /**
     * Builds a new list for the named option set, giving element i the id String.valueOf(i + 1);
     * "smoke" gives four items with ids "1" to "4". An unknown name matches no case and yields an
     * empty list. A null name throws NullPointerException, as a String switch does.
     */
    public static ArrayList<ItemBean> getChoiceData(String name) {
        ArrayList<ItemBean> list = new ArrayList<>();
        switch (name) {
            case "height":
                for (int i = 0; i < heightData.length; i++) {
                    list.add(new ItemBean(String.valueOf(i + 1), heightData[i]));
                }
                break;
            case "body type":
                for (int i = 0; i < bodyTypeData.length; i++) {
                    list.add(new ItemBean(String.valueOf(i + 1), bodyTypeData[i]));
                }
                break;
            case "eye color":
                for (int i = 0; i < eyeColorData.length; i++) {
                    list.add(new ItemBean(String.valueOf(i + 1), eyeColorData[i]));
                }
                break;
            case "hair color":
                for (int i = 0; i < hairColorData.length; i++) {
                    list.add(new ItemBean(String.valueOf(i + 1), hairColorData[i]));
                }
                break;
            case "sign":
                for (int i = 0; i < signData.length; i++) {
                    list.add(new ItemBean(String.valueOf(i + 1), signData[i]));
                }
                break;
            case "occupation":
                for (int i = 0; i < occupationData.length; i++) {
                    list.add(new ItemBean(String.valueOf(i + 1), occupationData[i]));
                }
                break;
            case "education":
                for (int i = 0; i < educationData.length; i++) {
                    list.add(new ItemBean(String.valueOf(i + 1), educationData[i]));
                }
                break;
            case "income":
                for (int i = 0; i < incomeData.length; i++) {
                    list.add(new ItemBean(String.valueOf(i + 1), incomeData[i]));
                }
                break;
            case "smoke":
                for (int i = 0; i < smokeData.length; i++) {
                    list.add(new ItemBean(String.valueOf(i + 1), smokeData[i]));
                }
                break;
            case "drink":
                for (int i = 0; i < drinkData.length; i++) {
                    list.add(new ItemBean(String.valueOf(i + 1), drinkData[i]));
                }
                break;
            case "sexual":
                for (int i = 0; i < sexualData.length; i++) {
                    list.add(new ItemBean(String.valueOf(i + 1), sexualData[i]));
                }
                break;
            case "language":
                for (int i = 0; i < languageData.length; i++) {
                    list.add(new ItemBean(String.valueOf(i + 1), languageData[i]));
                }
                break;
            case "personality":
                for (int i = 0; i < personalityData.length; i++) {
                    list.add(new ItemBean(String.valueOf(i + 1), personalityData[i]));
                }
                break;
            case "favorite music":
                for (int i = 0; i < favoriteMusicData.length; i++) {
                    list.add(new ItemBean(String.valueOf(i + 1), favoriteMusicData[i]));
                }
                break;
            case "car":
                for (int i = 0; i < carData.length; i++) {
                    list.add(new ItemBean(String.valueOf(i + 1), carData[i]));
                }
                break;
            case "house":
                for (int i = 0; i < houseData.length; i++) {
                    list.add(new ItemBean(String.valueOf(i + 1), houseData[i]));
                }
                break;
            case "seek":
                for (int i = 0; i < seekData.length; i++) {
                    list.add(new ItemBean(String.valueOf(i + 1), seekData[i]));
                }
                break;
            // "age" is the only name here that goFillInfo never sends, since it opens
            // AgeChoiceActivity without a "name" extra.
            case "age":
                for (int i = 0; i < ageData.length; i++) {
                    list.add(new ItemBean(String.valueOf(i + 1), ageData[i]));
                }
                break;
            case "relationship":
                for (int i = 0; i < relationshipData.length; i++) {
                    list.add(new ItemBean(String.valueOf(i + 1), relationshipData[i]));
                }
                break;
            case "distance":
                for (int i = 0; i < distanceData.length; i++) {
                    list.add(new ItemBean(String.valueOf(i + 1), distanceData[i]));
                }
                break;
            case "role":
                for (int i = 0; i < roleData.length; i++) {
                    list.add(new ItemBean(String.valueOf(i + 1), roleData[i]));
                }
                break;
        }
        return list;
    }

    /**
     * Checks the same fields as getScore and goFillInfo, role included, so a profile counts as
     * finished exactly when goFillInfo has no screen left to open.
     */
    public static boolean hasFillFinished() {
        // Reloads the bean from SharedPreferences and replaces the shared field. This check and
        // every later get and put then work on the stored copy, not on an older cached one; a new
        // LoginBean is the default when nothing is stored.
        loginbean = (LoginBean) SharedPreferencesUtil.getData("loginbean", new LoginBean());
        // Each field must be non-empty in turn, and the first empty one falls through to false.
        if (getGender() !=0 ) {
            if (!getLocation().isEmpty()) {
                if (isHasPhoto()) {
                    if (!getHeight().isEmpty()) {
                        if (!getBodyType().isEmpty()) {
                            if (!getEyeColor().isEmpty()) {
                                if (!getHairColor().isEmpty()) {
                                    if (!getSign().isEmpty()) {
                                        if (!getPersonality().isEmpty()) {
                                            if (!getLanguage().isEmpty()) {
                                                if (!getOccupation().isEmpty()) {
                                                    if (!getEducation().isEmpty()) {
                                                        if (!getMusicPrefer().isEmpty()) {
                                                            if (!getIncome().isEmpty()) {
                                                                if (!getCar().isEmpty()) {
                                                                    if (!getHouse().isEmpty()) {
                                                                        if (!getDrinking().isEmpty()) {
                                                                            if (!getSmoking().isEmpty()) {
                                                                                if (!getSexual().isEmpty()) {
                                                                                    if (!getSeek().isEmpty()) {
                                                                                        if (!getAgeRange().isEmpty()) {
                                                                                            if (!getRelationship().isEmpty()) {
                                                                                                if (!getDistance().isEmpty()) {
                                                                                                    if (!getAboutMe().isEmpty()) {
                                                                                                        // About-match and role are tested together in this
                                                                                                        // innermost check, making 26 conditions in all.
                                                                                                        if (!getAboutMatch().isEmpty() && !getRole().isEmpty()) {
                                                                                                            return true;
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any check fails, including when the reloaded bean is null and gender reads
        // as 0.
        return false;
    }
}
