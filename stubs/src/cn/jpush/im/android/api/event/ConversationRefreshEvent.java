// Stand-in for the JMessage SDK (not served): only the members this app calls.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Conversation;

/** Never raised: the history comes whole at login (OfflineMessageEvent covers what was new). */
public class ConversationRefreshEvent {
    private final Conversation conversation;

    public ConversationRefreshEvent(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation getConversation() {
        return conversation;
    }
}
