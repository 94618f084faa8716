/*
 * Holds a status code, a message and a nested DataBean as mutable fields that are reached only
 * through paired getters and setters, with no computing, validating or copying in any method. A
 * caller fills an About and its DataBean with the setters and reads them back with the getters in
 * any order, because no method depends on another having run first. Until a setter runs, the int
 * fields read 0 and the reference fields read null, so a getter that returns 0 cannot tell an
 * unset value from a stored zero. DataBean is a static nested class, so it can be built on its own
 * and attached later through setData.
 */
package com.evnezo.hookup.bdsm.bean;

public class About {
    /**
     * Primitive int, so it starts at 0 and can never be null; setCode stores any int without a
     * range check.
     */
    private int code;
    private String msg;
    /**
     * Null until setData runs; getData hands back the very DataBean reference that was stored, so
     * edits made through it show up in this About.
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

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so an instance needs no enclosing About and can be created as new
     * About.DataBean(). Its fields mix int, String and Object types, and the Object-typed spares
     * accept any value, so a reader must check or cast what comes back.
     */
    public static class DataBean {
        private int id;
        /**
         * Starts at 0 like the other int fields here, so an unset flag reads the same as an
         * explicit 0.
         */
        private int updateFlag;
        private String clientNum;
        private String description;
        /**
         * Any int is accepted; nothing in this class limits it to particular states.
         */
        private int auditingState;
        private String updateUrl;
        private String updateDescription;
        private String spare1st;
        private String spare2nd;
        private String spare3rd;
        private String spare4th;
        /**
         * First of the Object-typed spares, which are the 5th to 9th and the 13th to 17th; the
         * other spares are String.
         */
        private Object spare5th;
        private Object spare6th;
        private Object spare7th;
        private Object spare8th;
        private Object spare9th;
        private String spare10th;
        private String spare11th;
        private String spare12th;
        private Object spare13th;
        private Object spare14th;
        private Object spare15th;
        private Object spare16th;
        private Object spare17th;
        private String spare18th;
        private String spare19th;
        private String spare20th;


        /**
         * Returns 0 when setId was never called, the same as a stored id of 0.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getClientNum() {
            return clientNum;
        }

        public void setClientNum(String clientNum) {
            this.clientNum = clientNum;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getAuditingState() {
            return auditingState;
        }

        public void setAuditingState(int auditingState) {
            this.auditingState = auditingState;
        }

        public int getUpdateFlag() {
            return updateFlag;
        }

        public void setUpdateFlag(int updateFlag) {
            this.updateFlag = updateFlag;
        }

        /**
         * Returns null until setUpdateUrl runs; nothing checks that the stored text is a
         * well-formed URL.
         */
        public String getUpdateUrl() {
            return updateUrl;
        }

        public void setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
        }

        public String getUpdateDescription() {
            return updateDescription;
        }

        public void setUpdateDescription(String updateDescription) {
            this.updateDescription = updateDescription;
        }

        public String getSpare1st() {
            return spare1st;
        }

        public void setSpare1st(String spare1st) {
            this.spare1st = spare1st;
        }

        public String getSpare2nd() {
            return spare2nd;
        }

        public void setSpare2nd(String spare2nd) {
            this.spare2nd = spare2nd;
        }

        public String getSpare3rd() {
            return spare3rd;
        }

        public void setSpare3rd(String spare3rd) {
            this.spare3rd = spare3rd;
        }

        public String getSpare4th() {
            return spare4th;
        }

        public void setSpare4th(String spare4th) {
            this.spare4th = spare4th;
        }

        /**
         * Returns the stored object unchanged and typed as Object, so the caller must cast it; a
         * wrong cast fails at the caller with ClassCastException, not here.
         */
        public Object getSpare5th() {
            return spare5th;
        }

        /**
         * Takes any object or null and replaces the earlier value without keeping it.
         */
        public void setSpare5th(Object spare5th) {
            this.spare5th = spare5th;
        }

        public Object getSpare6th() {
            return spare6th;
        }

        public void setSpare6th(Object spare6th) {
            this.spare6th = spare6th;
        }

        public Object getSpare7th() {
            return spare7th;
        }

        public void setSpare7th(Object spare7th) {
            this.spare7th = spare7th;
        }

        public Object getSpare8th() {
            return spare8th;
        }

        public void setSpare8th(Object spare8th) {
            this.spare8th = spare8th;
        }

        public Object getSpare9th() {
            return spare9th;
        }

        public void setSpare9th(Object spare9th) {
            this.spare9th = spare9th;
        }

        public String getSpare10th() {
            return spare10th;
        }

        public void setSpare10th(String spare10th) {
            this.spare10th = spare10th;
        }

        public String getSpare11th() {
            return spare11th;
        }

        public void setSpare11th(String spare11th) {
            this.spare11th = spare11th;
        }

        public String getSpare12th() {
            return spare12th;
        }

        public void setSpare12th(String spare12th) {
            this.spare12th = spare12th;
        }

        public Object getSpare13th() {
            return spare13th;
        }

        public void setSpare13th(Object spare13th) {
            this.spare13th = spare13th;
        }

        public Object getSpare14th() {
            return spare14th;
        }

        public void setSpare14th(Object spare14th) {
            this.spare14th = spare14th;
        }

        public Object getSpare15th() {
            return spare15th;
        }

        public void setSpare15th(Object spare15th) {
            this.spare15th = spare15th;
        }

        public Object getSpare16th() {
            return spare16th;
        }

        public void setSpare16th(Object spare16th) {
            this.spare16th = spare16th;
        }

        public Object getSpare17th() {
            return spare17th;
        }

        public void setSpare17th(Object spare17th) {
            this.spare17th = spare17th;
        }

        public String getSpare18th() {
            return spare18th;
        }

        public void setSpare18th(String spare18th) {
            this.spare18th = spare18th;
        }

        public String getSpare19th() {
            return spare19th;
        }

        public void setSpare19th(String spare19th) {
            this.spare19th = spare19th;
        }

        public String getSpare20th() {
            return spare20th;
        }

        public void setSpare20th(String spare20th) {
            this.spare20th = spare20th;
        }
    }
}
