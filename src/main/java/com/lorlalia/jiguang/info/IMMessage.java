/*
 * Converts a chat SDK Message into the chat UI's IMessage model. message2IMMessage decides sent
 * versus received by comparing the sender's user name with the local user's. It maps the SDK send
 * status to a UI status and fills the text or a thumbnail path. Content types other than text and
 * image yield null. When a thumbnail or avatar isn't available locally, it starts an asynchronous
 * fetch and reports through DownloadThumbnailListener with the same IMMessage instance, so the
 * caller can update that instance when the file or bitmap arrives.
 */
package com.lorlalia.jiguang.info;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.commons.models.IUser;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

public class IMMessage implements IMessage {

    /**
     * Stored as the enum; getType exposes only its ordinal.
     */
    private IMessage.MessageType type;

    /**
     * The SDK message this was built from; it has no setter, so only the constructor decides it.
     */
    private Message message;
    private String msgId;
    private IUser fromUser;
    private IMessage.MessageStatus status;
    private long createTime;

    /**
     * Only text messages get text from message2IMMessage.
     */
    private String text;
    /**
     * Image thumbnail path on disk; empty until the thumbnail exists locally.
     */
    private String mediaFilePath;
    /**
     * duration, progress and extras stay 0 or null after message2IMMessage; only their setters
     * fill them.
     */
    private long duration;
    private String progress;
    private HashMap<String, String> extras;

    public IMMessage(Message message, String msgId, IUser fromUser,
                     IMessage.MessageType type, IMessage.MessageStatus status, long createTime) {
        this.message = message;
        this.msgId = msgId;
        this.fromUser = fromUser;
        this.type = type;
        this.status = status;
        this.createTime = createTime;
    }

    @Override
    public String getMsgId() {
        return msgId;
    }

    @Override
    public IUser getFromUser() {
        return fromUser;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public int getType() {
        // The number is the constant's position in MessageType's declaration, so reordering that
        // enum changes every value returned here.
        return type.ordinal();
    }

    @Override
    public IMessage.MessageStatus getMessageStatus() {
        return status;
    }

    @Override
    public String getText() {
        return this.text;
    }

    @Override
    public String getMediaFilePath() {
        return this.mediaFilePath;
    }

    @Override
    public long getDuration() {
        return this.duration;
    }

    @Override
    public String getProgress() {
        return this.progress;
    }

    @Override
    public HashMap<String, String> getExtras() {
        return this.extras;
    }

    public void setType(IMessage.MessageType type) {
        this.type = type;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setFromUser(IUser user) {
        this.fromUser = user;
    }

    public void setStatus(IMessage.MessageStatus status) {
        this.status = status;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setExtras(HashMap<String, String> extras) {
        this.extras = extras;
    }

    public void setMediaFilePath(String mediaFilePath) {
        this.mediaFilePath = mediaFilePath;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Message getMessage() {
        return message;
    }

    /**
     * Builds the user from the sender's name, nickname and avatar string, picks an id, and
     * branches on content type. It may start a thumbnail download and an avatar fetch before
     * returning. The callbacks can arrive after this method has returned the message.
     */
    public static IMMessage message2IMMessage(final Message message, UserInfo local, final DownloadThumbnailListener downloadThumbnailListener) {
        boolean isSelf = false;
        UserInfo fromUser = message.getFromUser();
        // With no local user isSelf stays false, so every message maps to a RECEIVE type with
        // RECEIVE_SUCCEED.
        if (local != null) {
            isSelf = TextUtils.equals(fromUser.getUserName(), local.getUserName());
        }
        String uri = null;
        if (fromUser.getAvatar() != null) {
            uri = fromUser.getAvatar();
        }
        final IUser user = new DefaultUser(fromUser.getUserName(), fromUser.getNickname(), uri);
        String msgId;
        // Without a server id a random UUID is used, so converting the same message twice gives
        // two different ids.
        if (message.getServerMessageId() == null) {
            msgId = UUID.randomUUID().toString();
        } else {
            msgId = message.getServerMessageId().toString();
        }
        IMMessage msg = null;
        // For own messages, SDK status send_success maps to SEND_SUCCEED and every other SDK
        // status maps to SEND_FAILED; received messages are always RECEIVE_SUCCEED.
        if (message.getContentType() == ContentType.text) {
            msg = new IMMessage(message, msgId, user,
                    isSelf ? MessageType.SEND_TEXT : MessageType.RECEIVE_TEXT,
                    (isSelf ? (message.getStatus() == cn.jpush.im.android.api.enums.MessageStatus.send_success ? MessageStatus.SEND_SUCCEED : MessageStatus.SEND_FAILED) : (MessageStatus.RECEIVE_SUCCEED)), message.getCreateTime());
            // The cast holds because the content type was checked as text just above.
            msg.setText(((TextContent) message.getContent()).getText());
        } else if (message.getContentType() == ContentType.image) {
            msg = new IMMessage(message, msgId, user,
                    isSelf ? MessageType.SEND_IMAGE : MessageType.RECEIVE_IMAGE,
                    (isSelf ? (message.getStatus() == cn.jpush.im.android.api.enums.MessageStatus.send_success ? MessageStatus.SEND_SUCCEED : MessageStatus.SEND_FAILED) : (MessageStatus.RECEIVE_SUCCEED)),
                    message.getCreateTime());
            ImageContent imageContent = (ImageContent) message.getContent();
            msg.setMediaFilePath(imageContent.getLocalThumbnailPath());
            // Only when no local thumbnail path exists is a download started; the message is
            // returned with an empty path, and the listener receives the downloaded file later.
            if (TextUtils.isEmpty(msg.getMediaFilePath())) {
                // A final copy is needed so the anonymous callback can capture the message.
                final IMMessage imMessage = msg;
                imageContent.downloadThumbnailImage(message, new DownloadCompletionCallback() {
                    @Override
                    public void onComplete(int status, String desc, File file) {
                        downloadThumbnailListener.onComplete(imMessage, status, desc, file);
                    }
                });
            }
        }
        // The avatar bitmap is fetched only when the avatar string is null or empty, and only for
        // text or image messages.
        if (msg != null && TextUtils.isEmpty(uri)) {
            final IMMessage imMessage = msg;
            fromUser.getAvatarBitmap(new GetAvatarBitmapCallback() {
                @Override
                public void gotResult(int status, String desc, Bitmap bitmap) {
                    downloadThumbnailListener.onAvatar(imMessage, status, desc, bitmap);
                }
            });
        }
        // Null for any content type other than text or image.
        return msg;
    }

    /**
     * Status and description are passed through unchanged from the SDK callbacks.
     */
    public interface DownloadThumbnailListener {
        /**
         * Receives the thumbnail download result for a message built with an empty mediaFilePath.
         */
        void onComplete(IMMessage message, int status, String desc, File file);

        /**
         * Receives the avatar bitmap result for a message whose sender had no avatar string.
         */
        void onAvatar(IMMessage message, int status, String desc, Bitmap bitmap);
    }
}
