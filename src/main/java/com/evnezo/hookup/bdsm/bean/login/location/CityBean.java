/*
 * Mirrors a city list read from JSON: a container whose location list holds one entry per city,
 * each entry carrying CityCode, CityParent, City and CityAbbreviation strings that are filled and
 * read only through setters and getters.
 */
package com.evnezo.hookup.bdsm.bean.login.location;

import java.util.List;

/**
 * 城市json数据类
 */

public class CityBean{

        /**
         * Null until setLocation runs, so callers iterating getLocation must handle a missing
         * list.
         */
        private List<LocationEntity> Location;

        public void setLocation(List<LocationEntity> Location) {
            this.Location = Location;
        }

        public List<LocationEntity> getLocation() {
            return Location;
        }

        /**
         * LocationEntity is an inner, non-static class, so direct construction needs an enclosing
         * CityBean instance, as in bean.new LocationEntity(); it has only the default constructor,
         * leaving every field null until set.
         */
        public class LocationEntity {

            private String CityCode;
            private String CityParent;
            private String City;
            private String CityAbbreviation;

            public void setCityCode(String CityCode) {
                this.CityCode = CityCode;
            }

            public void setCityParent(String CityParent) {
                this.CityParent = CityParent;
            }

            public void setCity(String City) {
                this.City = City;
            }

            public void setCityAbbreviation(String CityAbbreviation) {
                this.CityAbbreviation = CityAbbreviation;
            }

            public String getCityCode() {
                return CityCode;
            }

            public String getCityParent() {
                return CityParent;
            }

            public String getCity() {
                return City;
            }

            public String getCityAbbreviation() {
                return CityAbbreviation;
            }
        }
}
