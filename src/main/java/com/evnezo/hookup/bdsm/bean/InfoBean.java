/*
 * Holds a status code, a message and a DataEntity as mutable fields reached only through plain
 * getters and setters, with no method computing or checking anything. DataEntity is an inner,
 * non-static class, so each instance carries a hidden reference to an InfoBean and is created
 * through one, as in info.new DataEntity(). Unset int fields read 0 and unset reference fields
 * read null, so callers that need to tell an unset value from zero or empty must track that
 * themselves. All of DataEntity's spare fields are String, so values read back need no cast.
 */
package com.evnezo.hookup.bdsm.bean;

public class InfoBean {
    /**
     * Primitive int, so it is 0 until setCode runs and can never be null.
     */
    private int code;
    private String msg;
    /**
     * Null until setData runs, so callers reading nested values through getData must handle null
     * first.
     */
    private DataEntity data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Accepts any DataEntity, including one created through a different InfoBean, because the
     * stored reference is not compared with this instance.
     */
    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns the same DataEntity reference that was stored, so changes made through it are
     * visible from this InfoBean.
     */
    public DataEntity getData() {
        return data;
    }

    /**
     * Non-static inner class, so a DataEntity cannot be created without an InfoBean instance to
     * hold it; the setters and getters below are in no particular order and each touches only its
     * own field.
     */
    public class DataEntity {
        private int id;
        /**
         * Starts at 0, so an unset flag reads the same as a stored 0.
         */
        private int updateFlag;
        private String clientNum;
        private String description;
        /**
         * Any int is stored as given; no state values are enforced here.
         */
        private int auditingState;
        /**
         * Each of the twenty spare fields is a String that stays null until its setter runs.
         */
        private String spare1st;
        private String spare2nd;
        private String spare3rd;
        private String spare4th;
        private String spare5th;
        private String spare6th;
        private String spare7th;
        private String spare8th;
        private String spare9th;
        private String spare10th;
        private String spare11th;
        private String spare12th;
        private String spare13th;
        private String spare14th;
        private String spare15th;
        private String spare16th;
        private String spare17th;
        private String spare18th;
        private String spare19th;
        private String spare20th;
        private String updateUrl;
        private String updateDescription;

        /**
         * Assigns one field and nothing else, so setters can be called in any order and repeated
         * calls keep only the last value.
         */
        public void setSpare12th(String spare12th) {
            this.spare12th = spare12th;
        }

        public void setSpare13th(String spare13th) {
            this.spare13th = spare13th;
        }

        public void setSpare14th(String spare14th) {
            this.spare14th = spare14th;
        }

        public void setUpdateFlag(int updateFlag) {
            this.updateFlag = updateFlag;
        }

        public void setSpare15th(String spare15th) {
            this.spare15th = spare15th;
        }

        public void setSpare10th(String spare10th) {
            this.spare10th = spare10th;
        }

        public void setSpare1st(String spare1st) {
            this.spare1st = spare1st;
        }

        public void setSpare11th(String spare11th) {
            this.spare11th = spare11th;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setAuditingState(int auditingState) {
            this.auditingState = auditingState;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSpare16th(String spare16th) {
            this.spare16th = spare16th;
        }

        public void setSpare17th(String spare17th) {
            this.spare17th = spare17th;
        }

        public void setSpare18th(String spare18th) {
            this.spare18th = spare18th;
        }

        public void setSpare19th(String spare19th) {
            this.spare19th = spare19th;
        }

        public void setSpare20th(String spare20th) {
            this.spare20th = spare20th;
        }

        public void setSpare7th(String spare7th) {
            this.spare7th = spare7th;
        }

        public void setSpare8th(String spare8th) {
            this.spare8th = spare8th;
        }

        public void setSpare9th(String spare9th) {
            this.spare9th = spare9th;
        }

        public void setSpare2nd(String spare2nd) {
            this.spare2nd = spare2nd;
        }

        public void setSpare4th(String spare4th) {
            this.spare4th = spare4th;
        }

        public void setSpare5th(String spare5th) {
            this.spare5th = spare5th;
        }

        public void setSpare6th(String spare6th) {
            this.spare6th = spare6th;
        }

        public void setSpare3rd(String spare3rd) {
            this.spare3rd = spare3rd;
        }

        public void setUpdateDescription(String updateDescription) {
            this.updateDescription = updateDescription;
        }

        public void setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
        }

        public void setClientNum(String clientNum) {
            this.clientNum = clientNum;
        }

        public String getSpare12th() {
            return spare12th;
        }

        public String getSpare13th() {
            return spare13th;
        }

        public String getSpare14th() {
            return spare14th;
        }

        /**
         * Returns 0 when setUpdateFlag was never called.
         */
        public int getUpdateFlag() {
            return updateFlag;
        }

        public String getSpare15th() {
            return spare15th;
        }

        public String getSpare10th() {
            return spare10th;
        }

        public String getSpare1st() {
            return spare1st;
        }

        public String getSpare11th() {
            return spare11th;
        }

        public String getDescription() {
            return description;
        }

        public int getAuditingState() {
            return auditingState;
        }

        /**
         * Returns 0 when no id has been set, the same as an id of 0.
         */
        public int getId() {
            return id;
        }

        public String getSpare16th() {
            return spare16th;
        }

        public String getSpare17th() {
            return spare17th;
        }

        public String getSpare18th() {
            return spare18th;
        }

        public String getSpare19th() {
            return spare19th;
        }

        public String getSpare20th() {
            return spare20th;
        }

        public String getSpare7th() {
            return spare7th;
        }

        public String getSpare8th() {
            return spare8th;
        }

        public String getSpare9th() {
            return spare9th;
        }

        public String getSpare2nd() {
            return spare2nd;
        }

        public String getSpare4th() {
            return spare4th;
        }

        public String getSpare5th() {
            return spare5th;
        }

        public String getSpare6th() {
            return spare6th;
        }

        public String getSpare3rd() {
            return spare3rd;
        }

        public String getUpdateDescription() {
            return updateDescription;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }

        /**
         * Returns null until setClientNum runs.
         */
        public String getClientNum() {
            return clientNum;
        }
    }
}
