// Stand-in for the JMessage SDK (not served): only the members this app calls.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Conversation;

/** Never raised: the IM service has no read receipts. */
public class MessageReceiptStatusChangeEvent {
    private final Conversation conversation;

    public MessageReceiptStatusChangeEvent(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation getConversation() {
        return conversation;
    }
}
