/*
 * Shows the list of conversations, with the newest activity first. onCreate loads the stored
 * conversations on a background task, then registers this activity for SDK events. Each SDK event
 * is posted through a Handler to the main thread, where actionConversation moves the affected
 * conversation to the top of the list. While the first load runs, events are dropped, and
 * checkHasMessage switches between the list and an empty placeholder whenever the list changes.
 */
package com.lorlalia.jiguang;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.ConversationRefreshEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.event.MessageRetractEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.UserInfo;

import com.lorlalia.jiguang.adapter.MessageAdapter;
import com.lorlalia.jiguang.utils.SystemBarTintManager;
import com.lorlalia.jiguang.utils.ViewHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class IMMessageActivity extends Activity {

    private ImageView iv_no_result;
    private TextView tv_no_result;
    private TextView tv_reload;

    private ListView lv_listView;
    private MessageAdapter messageAdapter;
    /**
     * Backing list shared with the adapter; it is changed only on the main thread, so each change
     * must be followed by notifyDataSetChanged.
     */
    private final List<Conversation> messages = new ArrayList<>();

    /**
     * Message codes for the handler; all five lead to the same move-to-top update and differ only
     * in their event source.
     */
    private final int HANDLER_WHART_REC_MSG = 1;
    private final int HANDLER_WHART_BACK_MSG = 2;
    private final int HANDLER_WHART_OFFLINE_MSG = 3;
    private final int HANDLER_WHART_REFRESH_MSG = 4;
    private final int HANDLER_WHART_READ_MSG = 5;

    private MyHandler handler;
    private View ll_no_result;
    private View pb_loading;

    /**
     * True from the start of loadMessage until its result is applied; event updates are ignored
     * during this time.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The handler is created on the main thread, so it delivers there, and it must exist
        // before registerEventReceiver because events post through it.
        handler = new MyHandler(this);

        iniStatusBar();
        setContentView(R.layout.activity_im_message);

        initView();
        loadMessage();

        // Registration comes after loadMessage starts, but the events that arrive during loading
        // are still discarded by the isLoading check.
        JMessageClient.registerEventReceiver(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Redraws the rows when the activity becomes visible again, for example to update unread
        // counts changed in a chat page.
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        JMessageClient.unRegisterEventReceiver(this);

        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Plays a slide-out animation when closing; startActivity and startActivityForResult below
        // play the matching slide-in animation.
        overridePendingTransition(R.anim.im_no_move_animation, R.anim.im_right_out_animation);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.im_left_in_animation, R.anim.im_no_move_animation);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.im_left_in_animation, R.anim.im_no_move_animation);
    }

    private void iniStatusBar() {
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintColor(Color.TRANSPARENT);
    }

    private void initView() {
        View iv_top_back = findViewById(R.id.iv_top_back);
        ViewHelper.setStatusBarMargin(this, iv_top_back);
        iv_top_back.setOnClickListener(onClickListener);

        ll_no_result = findViewById(R.id.ll_no_result);
        iv_no_result = ll_no_result.findViewById(R.id.iv_no_result);
        tv_no_result = ll_no_result.findViewById(R.id.tv_no_result);
        tv_reload = ll_no_result.findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(onClickListener);

        lv_listView = findViewById(R.id.lv_listView);
        lv_listView.setDividerHeight(0);
        messageAdapter = new MessageAdapter(this, messages, adapterListener);
        lv_listView.setAdapter(messageAdapter);

        pb_loading = findViewById(R.id.pb_loading);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_top_back) {
                finish();
            } else if (v.getId() == R.id.tv_reload) {
                // The reload button on the empty placeholder also just closes the page.
                finish();
            }
        }
    };

    private MessageAdapter.MessageAdapterListener adapterListener = new MessageAdapter.MessageAdapterListener() {
        @Override
        public void delete(Conversation conversation) {
            // Only single conversations are deleted from the SDK store, using the target's user
            // name; other conversation types are removed from the screen only.
            if (conversation.getType() == ConversationType.single) {
                JMessageClient.deleteSingleConversation(((UserInfo) conversation.getTargetInfo()).getUserName());
            }

            messages.remove(conversation);
            messageAdapter.notifyDataSetChanged();

            // Deleting the last row switches the page to the empty placeholder.
            checkHasMessage();
        }
    };

    private void actionConversation(Conversation conversation) {
        // Updates that arrive during the first load are dropped, not queued.
        if (isLoading)
            return;

        // Finds the matching row by conversation id; removing it during the loop is safe only
        // because the loop breaks at once.
        for (Conversation con : messages) {
            if (TextUtils.equals(conversation.getId(), con.getId())) {
                messages.remove(con);
                break;
            }
        }

        // Puts the conversation at the top; for example, with [A, B, C], an event for C gives [C,
        // A, B], and a new D gives [D, A, B, C].
        messages.add(0, conversation);
        messageAdapter.notifyDataSetChanged();
        checkHasMessage();
    }

    private void handleMessage(android.os.Message msg) {
        // Messages may still be in the queue after the activity starts finishing, and they are
        // ignored then.
        if (isFinishing()) {
            return;
        }

        switch (msg.what) {
            case HANDLER_WHART_REC_MSG:// 接收到消息

                actionConversation((Conversation) msg.obj);

                break;

            case HANDLER_WHART_BACK_MSG:// 消息被撤回

                actionConversation((Conversation) msg.obj);

                break;

            case HANDLER_WHART_OFFLINE_MSG:// 离线消息

                actionConversation((Conversation) msg.obj);

                break;

            case HANDLER_WHART_REFRESH_MSG:// 会话被修改

                actionConversation((Conversation) msg.obj);

                break;

            case HANDLER_WHART_READ_MSG:// 消息状态改变

                actionConversation((Conversation) msg.obj);

                break;
        }
    }

    private static class MyHandler extends Handler {

        /**
         * A weak reference, so queued messages do not keep a finished activity reachable; if it
         * has been collected, the message is dropped.
         */
        private final WeakReference<IMMessageActivity> weakReference;

        MyHandler(IMMessageActivity activity) {
            super();

            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            IMMessageActivity activity = weakReference.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    public void onEvent(MessageRetractEvent event) {
        // SDK events may arrive off the main thread, so every onEvent handler only posts the
        // conversation to the handler instead of touching views.
        handler.sendMessage(handler.obtainMessage(HANDLER_WHART_BACK_MSG, event.getConversation()));
    }

    public void onEvent(MessageEvent event) {
        cn.jpush.im.android.api.model.Message msg = event.getMessage();
        // Messages without a body or a target are ignored.
        if (msg == null) {
            return;
        }

        Object targetInfo = msg.getTargetInfo();
        if (targetInfo == null) {
            return;
        }

        // Group messages look up the conversation by group id; all other messages are treated as
        // single chats and looked up by user name and app key.
        if (msg.getTargetType() == ConversationType.group) {
            Conversation groupConversation = JMessageClient.getGroupConversation(((GroupInfo) targetInfo).getGroupID());
            handler.sendMessage(handler.obtainMessage(HANDLER_WHART_REC_MSG, groupConversation));
        } else {
            UserInfo userInfo = (UserInfo) targetInfo;
            Conversation singleConversation = JMessageClient.getSingleConversation(userInfo.getUserName(), userInfo.getAppKey());

            handler.sendMessage(handler.obtainMessage(HANDLER_WHART_REC_MSG, singleConversation));
        }
    }

    public void onEvent(OfflineMessageEvent event) {
        handler.sendMessage(handler.obtainMessage(HANDLER_WHART_OFFLINE_MSG, event.getConversation()));
    }

    public void onEvent(ConversationRefreshEvent event) {
        handler.sendMessage(handler.obtainMessage(HANDLER_WHART_REFRESH_MSG, event.getConversation()));
    }

    public void onEvent(MessageReceiptStatusChangeEvent event) {
        handler.sendMessage(handler.obtainMessage(HANDLER_WHART_READ_MSG, event.getConversation()));
    }

    private void checkHasMessage() {
        // Hides the loading spinner in both branches, since this runs after the first load and
        // after every list change.
        if (messages.isEmpty()) {
            ll_no_result.setVisibility(View.VISIBLE);
            lv_listView.setVisibility(View.GONE);
            pb_loading.setVisibility(View.GONE);

            iv_no_result.setImageResource(R.mipmap.im_chat_no_message);
            tv_no_result.setText(R.string.im_message_empty);
            tv_reload.setText(R.string.im_message_empty_btn);
        } else {
            ll_no_result.setVisibility(View.GONE);
            lv_listView.setVisibility(View.VISIBLE);
            pb_loading.setVisibility(View.GONE);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void loadMessage() {
        isLoading = true;

        new AsyncTask<Void, Void, List<Conversation>>() {
            @Override
            protected void onPreExecute() {
                ll_no_result.setVisibility(View.GONE);
                lv_listView.setVisibility(View.GONE);
                pb_loading.setVisibility(View.VISIBLE);
            }

            @Override
            protected List<Conversation> doInBackground(Void... voids) {
                // Runs off the main thread; the result is applied only in onPostExecute, on the
                // main thread.
                return JMessageClient.getConversationList();
            }

            @Override
            protected void onPostExecute(List<Conversation> result) {
                // Conversations with no latest message are skipped, so empty conversations never
                // appear in the list.
                if (result != null && result.size() > 0) {
                    int size = result.size();
                    for (int i = 0; i < size; i++) {
                        Conversation conversation = result.get(i);
                        if (conversation.getLatestMessage() != null) {
                            messages.add(conversation);
                        }
                    }

                    messageAdapter.notifyDataSetChanged();
                }

                checkHasMessage();

                // Cleared only after the list is filled, so actionConversation works on the full
                // list from now on.
                isLoading = false;
            }
        }.execute(null, null);
    }
}
