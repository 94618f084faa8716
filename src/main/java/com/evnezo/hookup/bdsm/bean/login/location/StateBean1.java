/*
 * Mirrors a state list read from JSON: a container whose location list holds entries with
 * StateAbbreviation, StateParent, State and StateCode strings, filled and read only through
 * setters and getters.
 */
package com.evnezo.hookup.bdsm.bean.login.location;

import java.util.List;

/**
 * 州json数据类
 */

public class StateBean1 {

        /**
         * Null until setLocation is called.
         */
        private List<LocationEntity> Location;

        public void setLocation(List<LocationEntity> Location) {
            this.Location = Location;
        }

        public List<LocationEntity> getLocation() {
            return Location;
        }

        /**
         * An inner, non-static class with only the default constructor, so direct construction
         * needs an enclosing StateBean1 instance and every field starts null.
         */
        public class LocationEntity {

            private String StateAbbreviation;
            private String StateParent;
            private String State;
            private String StateCode;

            public void setStateAbbreviation(String StateAbbreviation) {
                this.StateAbbreviation = StateAbbreviation;
            }

            public void setStateParent(String StateParent) {
                this.StateParent = StateParent;
            }

            public void setState(String State) {
                this.State = State;
            }

            public void setStateCode(String StateCode) {
                this.StateCode = StateCode;
            }

            public String getStateAbbreviation() {
                return StateAbbreviation;
            }

            public String getStateParent() {
                return StateParent;
            }

            public String getState() {
                return State;
            }

            public String getStateCode() {
                return StateCode;
            }
        }
}
