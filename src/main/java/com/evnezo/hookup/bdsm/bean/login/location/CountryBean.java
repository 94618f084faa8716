/*
 * Mirrors a country list read from JSON: a container whose location list holds entries with
 * CountryAbbreviation, Country and CountryCode strings, all filled and read through plain setters
 * and getters.
 */
package com.evnezo.hookup.bdsm.bean.login.location;

import java.util.List;

/**
 * 国家json数据类
 */

public class CountryBean {

        private List<LocationEntity> Location;

        public void setLocation(List<LocationEntity> Location) {
            this.Location = Location;
        }

    public List<LocationEntity> getLocation() {
            return Location;
        }

        /**
         * Inner rather than static, so a LocationEntity can only be constructed through an
         * existing CountryBean instance; with only the default constructor, every field is null
         * until set.
         */
        public  class LocationEntity {

            private String CountryAbbreviation;
            private String Country;
            private String CountryCode;

            public void setCountryAbbreviation(String CountryAbbreviation) {
                this.CountryAbbreviation = CountryAbbreviation;
            }

            public void setCountry(String Country) {
                this.Country = Country;
            }

            public void setCountryCode(String CountryCode) {
                this.CountryCode = CountryCode;
            }

            public String getCountryAbbreviation() {
                return CountryAbbreviation;
            }

            public String getCountry() {
                return Country;
            }

            public String getCountryCode() {
                return CountryCode;
            }
        }
}
