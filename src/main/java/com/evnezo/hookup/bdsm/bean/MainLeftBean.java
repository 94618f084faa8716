/*
 * Holds a status code, a message and a DataEntity of five int counters, all read and written
 * through plain getters and setters with no checks. DataEntity is a non-static inner class, so
 * each instance is tied to a MainLeftBean and is created as bean.new DataEntity(). Unset counters
 * read 0 and unset msg and data read null.
 */
package com.evnezo.hookup.bdsm.bean;

public class MainLeftBean {

    private int code;
    private String msg;
    private DataEntity data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public class DataEntity {
        /**
         * Counters take any int, including negative values; nothing clamps or validates them.
         */
        private int upvoteSize;
        private int answerRecordSize;
        private int visitorSize;
        private int questionRecord;
        private int reviewStatus;

        public void setVisitorSize(int visitorSize) {
            this.visitorSize = visitorSize;
        }

        public void setAnswerRecordSize(int answerRecordSize) {
            this.answerRecordSize = answerRecordSize;
        }

        public void setQuestionRecord(int questionRecord) {
            this.questionRecord = questionRecord;
        }

        public void setReviewStatus(int reviewStatus) {
            this.reviewStatus = reviewStatus;
        }

        public void setUpvoteSize(int upvoteSize) {
            this.upvoteSize = upvoteSize;
        }

        public int getVisitorSize() {
            return visitorSize;
        }

        public int getAnswerRecordSize() {
            return answerRecordSize;
        }

        public int getQuestionRecord() {
            return questionRecord;
        }

        public int getReviewStatus() {
            return reviewStatus;
        }

        public int getUpvoteSize() {
            return upvoteSize;
        }
    }
}
