/*
 * Groups state records into titled sections: classify lists Classify sections, each holding a
 * title, a list of Des entries and an isjiazai flag that starts false and is changed only through
 * its setter. Des keeps abbreviation, name, code and parent strings, and all nested classes are
 * static, so instances need no enclosing StateBean.
 */
package com.evnezo.hookup.bdsm.bean.login.location;

import java.util.List;

public class StateBean {

    /**
     * Null until a caller assigns it; nothing here creates the list.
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
            private String StateAbbreviation;
            private String State;
            private String StateCode;
            private String StateParent;

            /**
             * The parent comes last here, while StateBean1.LocationEntity declares StateParent
             * second; when copying from one, pass getStateParent() fourth, as in new
             * Des(e.getStateAbbreviation(), e.getState(), e.getStateCode(), e.getStateParent()).
             */
            public Des(String stateAbbreviation, String state, String stateCode, String stateParent) {
                StateAbbreviation = stateAbbreviation;
                State = state;
                StateCode = stateCode;
                StateParent = stateParent;
            }

            public String getStateAbbreviation() {
                return StateAbbreviation;
            }

            public void setStateAbbreviation(String stateAbbreviation) {
                StateAbbreviation = stateAbbreviation;
            }

            public String getState() {
                return State;
            }

            public void setState(String state) {
                State = state;
            }

            public String getStateCode() {
                return StateCode;
            }

            public void setStateCode(String stateCode) {
                StateCode = stateCode;
            }

            public String getStateParent() {
                return StateParent;
            }

            public void setStateParent(String stateParent) {
                StateParent = stateParent;
            }
        }
    }
}
