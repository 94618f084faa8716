// Stand-in for the Aurora IMUI library (not served): only the members this app calls.
package cn.jiguang.imui.commons.models;

import java.util.HashMap;

public interface IMessage {

    String getMsgId();

    IUser getFromUser();

    long getCreateTime();

    /**
     * The ordinal of a MessageType.
     */
    int getType();

    MessageStatus getMessageStatus();

    String getText();

    String getMediaFilePath();

    long getDuration();

    String getProgress();

    HashMap<String, String> getExtras();

    /**
     * Only text and image kinds exist here; the library's MessageType also has other kinds, such
     * as voice and video.
     */
    enum MessageType {
        SEND_TEXT,
        RECEIVE_TEXT,
        SEND_IMAGE,
        RECEIVE_IMAGE
    }

    enum MessageStatus {
        SEND_GOING,
        SEND_SUCCEED,
        SEND_FAILED,
        RECEIVE_SUCCEED
    }
}
