/*
 * Mirrors the lookup reply: code and msg describe the outcome, and data gives the place as name
 * and code per level, with abbreviations for state and country.
 */
package com.evnezo.hookup.bdsm.bean.login.location;

/**
 * Reply of the zip code lookup: the place the zip code belongs to, or no data when the area is
 * not served.
 */
public class Zipcode1 {

    private int code;
    private String msg;
    /**
     * Null when the reply carries no place, so check it before reading any field.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String country;
        private String countryCode;
        private String state;
        private String stateCode;
        private String city;
        private String cityCode;
        /**
         * The abbreviations are kept apart from the codes; neither is derived from the other here.
         */
        private String stateAbbreviation;
        private String countryAbbreviation;

        public String getCountry() {
            return country;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getState() {
            return state;
        }

        public String getStateCode() {
            return stateCode;
        }

        public String getCity() {
            return city;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getStateAbbreviation() {
            return stateAbbreviation;
        }

        public String getCountryAbbreviation() {
            return countryAbbreviation;
        }
    }
}
