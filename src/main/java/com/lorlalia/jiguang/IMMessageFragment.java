/*
 * Shows the user's conversation list and keeps it current as messaging events arrive. onCreateView
 * builds the views, starts an AsyncTask that reads every conversation from JMessageClient, and
 * registers the fragment so the SDK calls its onEvent methods. Each event posts its conversation
 * through MyHandler to handleMessage, which moves it to the top of the messages list that
 * MessageAdapter renders. checkHasMessage switches between the list, the spinner and the empty
 * panel after each change. The isLoading flag makes live updates wait until the initial load has
 * replaced the list.
 */
package com.lorlalia.jiguang;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lorlalia.jiguang.utils.ViewHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class IMMessageFragment extends Fragment {

    /**
     * Backing list shared by reference with MessageAdapter; every change here must be followed by
     * notifyDataSetChanged so the ListView matches it.
     */
    private final List<Conversation> messages = new ArrayList<>();
    private MessageAdapter messageAdapter;
    private View pb_loading, ll_no_result;
    private TextView tv_no_result, tv_reload;
    private ListView lv_listView;
    private MyHandler handler;
    private Listener listener;

    private final int HANDLER_WHART_REC_MSG = 1;
    private final int HANDLER_WHART_BACK_MSG = 2;//消息撤回
    private final int HANDLER_WHART_OFFLINE_MSG = 3;
    private final int HANDLER_WHART_REFRESH_MSG = 4;
    private final int HANDLER_WHART_READ_MSG = 5;//单条消息已读

    /**
     * True from loadMessage until its onPostExecute ends; while it is set, actionConversation
     * drops updates because the list is about to be rebuilt from the SDK.
     */
    private boolean isLoading = false;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_im_message, container, false);
        // The handler must exist before registerEventReceiver below, since every onEvent call
        // posts to it; initView must run before loadMessage because onPreExecute toggles those
        // views.
        handler = new MyHandler(this);
        initView(view);
        loadMessage();
        JMessageClient.registerEventReceiver(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        JMessageClient.unRegisterEventReceiver(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Redraws every row from the current conversation objects each time the fragment becomes
        // visible again.
        if (messageAdapter != null) {
            messageAdapter.notifyDataSetChanged();
        }
    }

    private void initView(View view) {
        View tv_title = view.findViewById(R.id.tv_title);
        ViewHelper.setStatusBarMargin(getActivity(), tv_title);
        ll_no_result = view.findViewById(R.id.ll_no_result);
        tv_no_result = ll_no_result.findViewById(R.id.tv_no_result);
        tv_reload = ll_no_result.findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(onClickListener);
        lv_listView = view.findViewById(R.id.lv_listView);
        lv_listView.setDividerHeight(0);
        messageAdapter = new MessageAdapter(getActivity(), messages, adapterListener);
        lv_listView.setAdapter(messageAdapter);
        pb_loading = view.findViewById(R.id.pb_loading);
    }

    /**
     * 事件方法
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The reload button only forwards to the host's Listener; with no listener set, a
            // click does nothing.
            if (v.getId() == R.id.tv_reload) {
                if (listener == null) return;
                listener.reload();
            }
        }
    };

    /**
     * 将会话移到列表最前面,已存在的先移除
     */
    private void actionConversation(Conversation conversation) {
        // Ignored during the initial load, since onPostExecute clears and refills messages.
        if (isLoading) return;
        // Entries are matched by conversation id, so an updated object replaces the old entry
        // instead of duplicating it; for example, with [A, B, C] an event for C gives [C, A, B],
        // while a new conversation D gives [D, A, B, C].
        for (Conversation con : messages) {
            if (TextUtils.equals(conversation.getId(), con.getId())) {//判断对方id是不是已经存在
                messages.remove(con);
                // Leaving the loop right after remove avoids the ConcurrentModificationException
                // that continuing a for-each over a modified ArrayList would raise.
                break;
            }
        }
        messages.add(0, conversation);
        messageAdapter.notifyDataSetChanged();
        checkHasMessage();
    }


    private void handleMessage(Message msg) {
        // Updates can arrive after the host activity is gone or finishing; they are dropped then
        // rather than touching views.
        if (getActivity() == null || getActivity().isFinishing()) return;
        Conversation conversation = (Conversation) msg.obj;
        switch (msg.what) {
            case HANDLER_WHART_REFRESH_MSG:
            case HANDLER_WHART_OFFLINE_MSG:
            case HANDLER_WHART_READ_MSG:
            case HANDLER_WHART_REC_MSG:
            case HANDLER_WHART_BACK_MSG:
                actionConversation(conversation);
                break;
        }
    }

    /**
     * 监听消息撤回
     */
    public void onEvent(final MessageRetractEvent event) {
        handler.sendMessage(handler.obtainMessage(HANDLER_WHART_BACK_MSG, event.getConversation()));
    }

    /**
     * Finds the conversation from the message's target: a group target is looked up by group id,
     * and any other type is cast to UserInfo and looked up by user name and app key. A message
     * with no target is ignored.
     */
    public void onEvent(MessageEvent event) {
        cn.jpush.im.android.api.model.Message message = event.getMessage();
        if (message == null) return;
        Object targetInfo = message.getTargetInfo();
        if (targetInfo == null) return;
        if (message.getTargetType() == ConversationType.group) {
            GroupInfo groupInfo = (GroupInfo) targetInfo;
            Conversation conversation = JMessageClient.getGroupConversation(groupInfo.getGroupID());
            handler.sendMessage(handler.obtainMessage(HANDLER_WHART_REC_MSG, conversation));
        } else {
            UserInfo info = (UserInfo) targetInfo;
            Conversation conversation = JMessageClient.getSingleConversation(info.getUserName(), info.getAppKey());
            handler.sendMessage(handler.obtainMessage(HANDLER_WHART_REC_MSG, conversation));
        }
    }


    public void onEvent(OfflineMessageEvent event) {//监听离线消息事件
        handler.sendMessage(handler.obtainMessage(HANDLER_WHART_OFFLINE_MSG, event.getConversation()));
    }

    public void onEvent(ConversationRefreshEvent event) {//监听会话更新事件
        handler.sendMessage(handler.obtainMessage(HANDLER_WHART_REFRESH_MSG, event.getConversation()));
    }

    public void onEvent(MessageReceiptStatusChangeEvent event) {//单条消息已读事件监听
        handler.sendMessage(handler.obtainMessage(HANDLER_WHART_READ_MSG, event.getConversation()));
    }

    /**
     * 检测是否有消息
     */
    private void checkHasMessage() {
        // Both branches hide the spinner, so this also ends the loading state that onPreExecute
        // shows.
        if (messages.isEmpty()) {
            ll_no_result.setVisibility(View.VISIBLE);
            lv_listView.setVisibility(View.GONE);
            pb_loading.setVisibility(View.GONE);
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
        // Set before the task starts, so events arriving during the background read are not merged
        // into a list that is about to be replaced.
        isLoading = true;
        new AsyncTask<Void, Void, List<Conversation>>() {

            @Override
            protected void onPreExecute() {
                ll_no_result.setVisibility(View.GONE);
                lv_listView.setVisibility(View.GONE);
                pb_loading.setVisibility(View.VISIBLE);
            }

            @Override
            protected List<Conversation> doInBackground(Void... params) {
                return JMessageClient.getConversationList();
            }

            @Override
            protected void onPostExecute(List<Conversation> list) {
                // The fragment may have been detached while the read ran; in that case nothing is
                // changed.
                if (getActivity() == null || getActivity().isFinishing()) return;
                messages.clear();
                if (list != null && list.size() > 0) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Conversation conversation = list.get(i);
                        // Conversations with no latest message are left out. A null or empty
                        // result leaves messages cleared, so checkHasMessage shows the empty
                        // panel.
                        if (conversation.getLatestMessage() != null) {
                            messages.add(conversation);
                        }
                    }
                    messageAdapter.notifyDataSetChanged();
                }
                checkHasMessage();
                isLoading = false;
            }
        }.execute(null, null);
    }

    /**
     * Handles removal requested by MessageAdapter: a single chat is also deleted in the SDK by
     * user name, other types are only dropped from the local list, and then the view and empty
     * state are refreshed.
     */
    private final MessageAdapter.MessageAdapterListener adapterListener = new MessageAdapter.MessageAdapterListener() {
        @Override
        public void delete(Conversation conversation) {
            if (conversation.getType() == ConversationType.single) {
                UserInfo targetInfo = (UserInfo) conversation.getTargetInfo();
                JMessageClient.deleteSingleConversation(targetInfo.getUserName());
            }
            messages.remove(conversation);
            messageAdapter.notifyDataSetChanged();
            checkHasMessage();
        }
    };

    /**
     * Holds the fragment only weakly, so queued messages don't keep a destroyed fragment alive;
     * once the fragment is collected, messages are discarded.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<IMMessageFragment> weakReference;

        MyHandler(IMMessageFragment fragment) {
            super();
            this.weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            IMMessageFragment fragment = weakReference.get();
            if (fragment == null) return;
            fragment.handleMessage(msg);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host to react to the empty panel's reload button.
     */
    public interface Listener {
        void reload();
    }
}
