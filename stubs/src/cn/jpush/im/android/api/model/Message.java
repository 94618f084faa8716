// Stand-in for the JMessage SDK (not served): only the members this app calls.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.api.BasicCallback;

/** A one-to-one message; its target is the peer of the conversation, whichever side sent it. */
public class Message {
    private final UserInfo fromUser;
    private final UserInfo targetInfo;
    private final MessageContent content;
    private final long createTime;
    private volatile Long serverMessageId;
    private volatile MessageStatus status;
    private volatile BasicCallback onSendCompleteCallback;

    public Message(Long serverMessageId, UserInfo fromUser, UserInfo targetInfo, MessageContent content, long createTime, MessageStatus status) {
        this.serverMessageId = serverMessageId;
        this.fromUser = fromUser;
        this.targetInfo = targetInfo;
        this.content = content;
        this.createTime = createTime;
        this.status = status;
    }

    public Object getTargetInfo() {
        return targetInfo;
    }

    /**
     * Always single in this stub; JMessage gives group for a group message.
     */
    public ConversationType getTargetType() {
        return ConversationType.single;
    }

    /** null until the service has accepted the message. */
    public Long getServerMessageId() {
        return serverMessageId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public MessageContent getContent() {
        return content;
    }

    /**
     * Only image or text here, so any other content counts as text; JMessage reports the content's
     * own type, such as voice or custom.
     */
    public ContentType getContentType() {
        return content instanceof ImageContent ? ContentType.image : ContentType.text;
    }

    public UserInfo getFromUser() {
        return fromUser;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        onSendCompleteCallback = callback;
    }

    public BasicCallback getOnSendCompleteCallback() {
        return onSendCompleteCallback;
    }

    public void setStatus(MessageStatus status) {
        this.status = status;
    }

    public void setServerMessageId(Long serverMessageId) {
        this.serverMessageId = serverMessageId;
    }
}
