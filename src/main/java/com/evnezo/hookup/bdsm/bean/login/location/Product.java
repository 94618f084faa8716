/*
 * Groups country records into titled sections: classify holds Classify sections, each with a
 * title, a list of Des entries carrying abbreviation, name and code strings, and an isjiazai flag
 * that starts false. Its shape matches CityBean1 and StateBean, and the nested classes are static,
 * so sections and entries can be created without an enclosing Product.
 */
package com.evnezo.hookup.bdsm.bean.login.location;

import java.util.List;

public class Product {

    /**
     * Public and uninitialized, so null until a caller assigns it.
     */
    public List<Classify> classify;
    public static class Classify {
        boolean isjiazai = false;

        public Classify(String title, List<Des> des) {
            this.title = title;
            this.des = des;
        }

        public boolean isIsjiazai() {
            return isjiazai;
        }

        public void setIsjiazai(boolean isjiazai) {
            this.isjiazai = isjiazai;
        }

        public String title;
        public List<Des> des;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public static class Des {
            private String CountryAbbreviation;
            private String Country;
            private String CountryCode;

            /**
             * Takes abbreviation, name and code in that order, the same order in which
             * CountryBean.LocationEntity declares its fields.
             */
            public Des(String countryAbbreviation, String country, String countryCode) {
                CountryAbbreviation = countryAbbreviation;
                Country = country;
                CountryCode = countryCode;
            }

            public String getCountryAbbreviation() {
                return CountryAbbreviation;
            }

            public void setCountryAbbreviation(String countryAbbreviation) {
                CountryAbbreviation = countryAbbreviation;
            }

            public String getCountry() {
                return Country;
            }

            public void setCountry(String country) {
                Country = country;
            }

            public String getCountryCode() {
                return CountryCode;
            }

            public void setCountryCode(String countryCode) {
                CountryCode = countryCode;
            }
        }

    }
}
