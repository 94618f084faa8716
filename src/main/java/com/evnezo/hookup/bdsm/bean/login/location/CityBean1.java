/*
 * Groups city records under titled sections: classify is a list of Classify sections, each with a
 * title, a list of Des city records and an isjiazai flag that starts false and is changed only
 * through its setter. Unlike CityBean, both nested classes are static and have constructors, so
 * sections and entries can be built without an enclosing instance.
 */
package com.evnezo.hookup.bdsm.bean.login.location;

import java.util.List;

/**
 * 转为了更易于处理的类型
 */

public class CityBean1 {

    /**
     * Public and never initialized here, so it stays null until a caller assigns it.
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
        /**
         * des has no accessor and is read or replaced directly.
         */
        public List<Des> des;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public static class Des {
            private String CityCode;
            private String CityParent;
            private String City;
            private String CityAbbreviation;

            /**
             * Arguments are positional strings in the order code, parent, name, abbreviation;
             * swapping two still compiles, so values copied from CityBean.LocationEntity must be
             * matched getter by getter.
             */
            public Des(String cityCode, String cityParent, String city, String cityAbbreviation) {
                CityCode = cityCode;
                CityParent = cityParent;
                City = city;
                CityAbbreviation = cityAbbreviation;
            }

            public String getCityCode() {
                return CityCode;
            }

            public void setCityCode(String cityCode) {
                CityCode = cityCode;
            }

            public String getCityParent() {
                return CityParent;
            }

            public void setCityParent(String cityParent) {
                CityParent = cityParent;
            }

            public String getCity() {
                return City;
            }

            public void setCity(String city) {
                City = city;
            }

            public String getCityAbbreviation() {
                return CityAbbreviation;
            }

            public void setCityAbbreviation(String cityAbbreviation) {
                CityAbbreviation = cityAbbreviation;
            }
        }

    }

}
