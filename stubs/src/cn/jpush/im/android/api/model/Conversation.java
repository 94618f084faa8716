// Stand-in for the JMessage SDK (not served): only the members this app calls.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.ImClient;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageStatus;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** A one-to-one conversation of the logged-in user; messages are kept oldest first. */
public class Conversation {
    private final UserInfo targetInfo;
    private final List<Message> messages = new ArrayList<>();
    private int unReadMsgCnt;

    public Conversation(UserInfo targetInfo) {
        this.targetInfo = targetInfo;
    }

    /** The conversation with this user, created empty if there is none; the user's profile is fetched anew. */
    public static Conversation createSingleConversation(String userName, String appKey) {
        Conversation conversation = ImClient.conversation(userName, appKey);
        ImClient.refreshUserInfo(conversation.targetInfo);
        return conversation;
    }

    public synchronized List<Message> getMessagesFromNewest(int offset, int limit) {
        List<Message> list = new ArrayList<>();
        for (int i = messages.size() - 1 - offset; i >= 0 && list.size() < limit; i--) {
            list.add(messages.get(i));
        }
        return list;
    }

    /** A message from me to the peer, added to the conversation at once; JMessageClient.sendMessage sends it. */
    public Message createSendMessage(MessageContent content) {
        Message message = new Message(null, JMessageClient.getMyInfo(), targetInfo, content, System.currentTimeMillis(), MessageStatus.created);
        addMessage(message);
        return message;
    }

    public boolean resetUnreadCount() {
        return setUnReadMessageCnt(0);
    }

    public synchronized int getUnReadMsgCnt() {
        return unReadMsgCnt;
    }

    public boolean setUnReadMessageCnt(int count) {
        setUnread(count);
        JsonObject body = new JsonObject();
        body.addProperty("peer", targetInfo.getUserName());
        body.addProperty("count", count);
        ImClient.callLater("unread", body, null);
        return true;
    }

    public Object getTargetInfo() {
        return targetInfo;
    }

    public ConversationType getType() {
        // In this stub this is always single, unlike JMessage, where a group conversation reports
        // group.
        return ConversationType.single;
    }

    public String getId() {
        return "single_" + targetInfo.getUserName();
    }

    public synchronized Message getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** Adds the message unless one with the same server id is here already; true if added. */
    public synchronized boolean addMessage(Message message) {
        if (message.getServerMessageId() != null) {
            for (Message present : messages) {
                if (message.getServerMessageId().equals(present.getServerMessageId())) return false;
            }
        }
        messages.add(message);
        return true;
    }

    /** The count the service reports, without telling the service. */
    public synchronized void setUnread(int count) {
        unReadMsgCnt = count;
    }
}
