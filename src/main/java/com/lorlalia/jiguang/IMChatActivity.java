/*
 * Runs a one-to-one chat screen on the JMessage SDK, showing paged history and live incoming,
 * offline and retracted messages, and sending text and images. onCreate reads the peer from the
 * intent extras, opens the conversation, registers for SDK events, builds the list adapter and
 * loads the first page. The onEvent methods only filter events for this peer and post them to
 * MyHandler. The adapter changes for those events then happen in handleMessage on the main thread.
 * A sent message is added to the list at once as SEND_GOING, and its send callback later marks it
 * succeeded or failed. Picked images are compressed in a CompressTask before they are sent.
 */
package com.lorlalia.jiguang;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.messages.MessageList;
import cn.jiguang.imui.messages.MsgListAdapter;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.MessageRetractEvent;
import cn.jpush.im.android.api.event.MyInfoUpdatedEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.lorlalia.jiguang.dialog.ImageViewerDialog;
import com.lorlalia.jiguang.dialog.SendImageDialog;
import com.lorlalia.jiguang.dialog.UserMoreDialog;
import com.lorlalia.jiguang.info.DefaultUser;
import com.lorlalia.jiguang.info.IMMessage;
import com.lorlalia.jiguang.utils.SoftHideKeyBoardUtil;
import com.lorlalia.jiguang.utils.SystemBarTintManager;
import com.lorlalia.jiguang.utils.ViewHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import rain.coder.photopicker.ImagePicker;

import top.zibin.luban.Luban;

public class IMChatActivity extends Activity {
    /**
     * These `what` codes link each onEvent method to its branch in handleMessage, so each value
     * must stay distinct.
     */
    private final int HANDLER_WHART_REC_MSG = 1;
    private final int HANDLER_WHART_BACK_MSG = 2;
    private final int HANDLER_WHART_USER_UPDATE = 3;
    /**
     * This request code is given to SendImageDialog and checked again in onActivityResult, so both
     * places must agree.
     */
    private final static int GET_GALLERY_IMAGE_CODE = 11;
    /**
     * This is both the page size requested from the store and the size that marks a page as full
     * when deciding hasMore.
     */
    public final int PAGE_MESSAGE_COUNT = 20;

    private MsgListAdapter<IMMessage> msgAdapter;
    private MyHandler handler;
    private MessageList msg_list;
    private Conversation conversation;
    private EditText et_msg;
    private View ll_bottom;
    /**
     * hasMore and isLoading gate loadMessage. mIsFromMessageList picks which IMHelper check guards
     * text sending.
     */
    private boolean hasMore = true, isLoading = false, mIsFromMessageList = false;
    private String appKey, userName, nickname;
    private UserInfo myInfo;

    /**
     * The launch is refused with a toast when there is no logged-in user. A non-Activity context
     * has no task of its own, so NEW_TASK is added for it.
     */
    public static void start(Context context, String userName, String appKey, String nickname, boolean isFromMessageList) {
        UserInfo userInfo = JMessageClient.getMyInfo();
        if (userInfo == null) {
            Toast.makeText(context, R.string.im_dialog_password_change, Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(context, IMChatActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.putExtra("username", userName);
        intent.putExtra("appKey", appKey);
        intent.putExtra("nickname", nickname);
        intent.putExtra("isFromMessageList", isFromMessageList);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userName = getIntent().getStringExtra("username");
        appKey = getIntent().getStringExtra("appKey");
        nickname = getIntent().getStringExtra("nickname");
        mIsFromMessageList = getIntent().getBooleanExtra("isFromMessageList",false);
        myInfo = JMessageClient.getMyInfo();
        // An empty or missing appKey extra falls back to the logged-in user's app key.
        if (TextUtils.isEmpty(appKey)) {
            appKey = myInfo.getAppKey();
        }
        // The handler is created on the main thread before the event receiver is registered,
        // because every onEvent method posts to it.
        handler = new MyHandler(this);
        iniStatusBar();
        // The content view must be set before initView, which looks up views by id.
        setContentView(R.layout.activity_im_chat);
        initView();
        SoftHideKeyBoardUtil.assistActivity(this, softKeyBoardListener);
        // The conversation must exist before setup and loadMessage, because the background page
        // query reads it.
        conversation = Conversation.createSingleConversation(userName, appKey);
        // From here on, the SDK delivers events to the onEvent methods below. onDestroy undoes
        // this registration and the conversation entry on the next line.
        JMessageClient.registerEventReceiver(this);
        JMessageClient.enterSingleConversation(userName, appKey);
        setup();
        loadMessage();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops new events from being queued for this
        // finishing screen.
        JMessageClient.unRegisterEventReceiver(this);
        JMessageClient.exitConversation();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is applied after super.finish so it replaces the default transition.
        overridePendingTransition(R.anim.im_no_move_animation, R.anim.im_right_out_animation);
    }

    @Override
    public void startActivity(Intent intent) {
        // The same enter animation is applied to every activity launched from here, including the
        // user page opened from an avatar click.
        super.startActivity(intent);
        overridePendingTransition(R.anim.im_left_in_animation, R.anim.im_no_move_animation);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.im_left_in_animation, R.anim.im_no_move_animation);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picked path gets its own CompressTask, so picking three images sends three separate
        // image messages.
        if (GET_GALLERY_IMAGE_CODE == requestCode && Activity.RESULT_OK == resultCode) {
            List<String> result = ImagePicker.getResult(data);
            if (result == null || result.isEmpty()) return;
            for (String path : result) {
                new CompressTask().execute(new File(path));
            }
        }
    }

    /**
     * Runs on the main thread through MyHandler. It does nothing once the activity is finishing,
     * so late events never touch the adapter.
     */
    private void handleMessage(Message msg) {
        if (isFinishing()) return;
        switch (msg.what) {
            case HANDLER_WHART_REC_MSG:
                cn.jpush.im.android.api.model.Message message = (cn.jpush.im.android.api.model.Message) msg.obj;
                // The peer's messages are being read on screen, so the unread count is cleared for
                // each one that arrives.
                conversation.resetUnreadCount();
                // A message that message2IMMessage cannot convert comes back null and is dropped.
                IMMessage imMessage = IMMessage.message2IMMessage(message, myInfo, downloadThumbnailListener);
                if (imMessage != null) {
                    // The adapter's start is the newest end, the same position 0 that
                    // scrollToBottom scrolls to.
                    msgAdapter.addToStart(imMessage, true);
                }
                break;
            case HANDLER_WHART_USER_UPDATE:
                UserInfo userInfo = (UserInfo) msg.obj;
                // Every loaded message whose sender id equals the updated username is refreshed.
                // An empty new avatar keeps the old one, while the display name is always
                // overwritten.
                for (IMMessage entry : msgAdapter.getMessageList()) {
                    if (entry.getFromUser() instanceof DefaultUser && TextUtils.equals(entry.getFromUser().getId(), userInfo.getUserName())) {
                        DefaultUser defaultUser = (DefaultUser) entry.getFromUser();
                        if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                            defaultUser.setAvatar(userInfo.getAvatar());
                        }
                        defaultUser.setDisplayName(userInfo.getDisplayName());
                        msgAdapter.updateMessage(entry);
                    }
                }
                break;
            case HANDLER_WHART_BACK_MSG:
                cn.jpush.im.android.api.model.Message retracted = (cn.jpush.im.android.api.model.Message) msg.obj;
                // A null server id becomes "" so the comparison still runs. Only the first
                // matching entry is deleted.
                String serverMessageId = retracted.getServerMessageId() == null ? "" : retracted.getServerMessageId().toString();
                for (IMMessage iMessage : msgAdapter.getMessageList()) {
                    if (TextUtils.equals(iMessage.getMsgId(), serverMessageId)) {
                        msgAdapter.delete(iMessage);
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Only retractions whose single-chat target has this screen's app key and username are
     * forwarded. Group messages are ignored.
     */
    public void onEvent(MessageRetractEvent event) {
        cn.jpush.im.android.api.model.Message message = event.getRetractedMessage();
        Object targetInfo = message.getTargetInfo();
        if (targetInfo == null) return;
        if (message.getTargetType() == ConversationType.single) {
            UserInfo userInfo = (UserInfo) targetInfo;
            if (TextUtils.equals(userInfo.getAppKey(), appKey) && TextUtils.equals(userInfo.getUserName(), userName)) {
                handler.sendMessage(handler.obtainMessage(HANDLER_WHART_BACK_MSG, message));
            }
        }
    }

    /**
     * Same peer filter as for retractions. Matching messages are handed to the main thread one at
     * a time.
     */
    public void onEvent(MessageEvent event) {
        cn.jpush.im.android.api.model.Message message = event.getMessage();
        if (message == null) return;
        Object targetInfo = message.getTargetInfo();
        if (targetInfo == null) return;
        if (message.getTargetType() == ConversationType.single) {
            UserInfo userInfo = (UserInfo) targetInfo;
            if (TextUtils.equals(userInfo.getAppKey(), appKey) && TextUtils.equals(userInfo.getUserName(), userName)) {
                handler.sendMessage(handler.obtainMessage(HANDLER_WHART_REC_MSG, message));
            }
        }
    }

    /**
     * Offline messages for this peer are posted one per handler message in list order, so each one
     * goes through the same REC_MSG path as a live message.
     */
    public void onEvent(OfflineMessageEvent event) {
        Conversation conversation = event.getConversation();
        Object targetInfo = conversation.getTargetInfo();
        if (targetInfo == null) return;
        if (conversation.getType() == ConversationType.single) {
            UserInfo userInfo = (UserInfo) targetInfo;
            if (TextUtils.equals(userInfo.getAppKey(), appKey) && TextUtils.equals(userInfo.getUserName(), userName)) {
                List<cn.jpush.im.android.api.model.Message> offlineMessages = event.getOfflineMessageList();
                if (offlineMessages != null) {
                    for (int i = 0; i < offlineMessages.size(); i++) {
                        handler.sendMessage(handler.obtainMessage(HANDLER_WHART_REC_MSG, offlineMessages.get(i)));
                    }
                }
            }
        }
    }

    /**
     * This event is not filtered here. handleMessage matches it against message senders by
     * username.
     */
    public void onEvent(MyInfoUpdatedEvent event) {
        handler.sendMessage(handler.obtainMessage(HANDLER_WHART_USER_UPDATE, event.getMyInfo()));
    }

    /**
     * initView requires setContentView to have run already. The title shows the nickname extra,
     * which may be null.
     */
    private void initView() {
        View top_back = findViewById(R.id.iv_top_back);
        ViewHelper.setStatusBarMargin(this, top_back);
        top_back.setOnClickListener(onClickListener);
        findViewById(R.id.iv_top_more).setOnClickListener(onClickListener);
        ((TextView) findViewById(R.id.tv_title)).setText(nickname);
        msg_list = findViewById(R.id.msg_list);
        ll_bottom = findViewById(R.id.ll_bottom);
        et_msg = ll_bottom.findViewById(R.id.et_msg);
        ll_bottom.findViewById(R.id.iv_send_img).setOnClickListener(onClickListener);
        ll_bottom.findViewById(R.id.iv_send_text).setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        // The dialog is created on first use and then reused for later clicks.
        SendImageDialog sendImageDialog;

        public void onClick(View v) {
            if (v.getId() == R.id.iv_send_img) {
                if (!IMHelper.getImLoader().isPro(IMChatActivity.this)) {
                    return;
                }
                if (sendImageDialog == null) {
                    sendImageDialog = new SendImageDialog(IMChatActivity.this, GET_GALLERY_IMAGE_CODE);
                }
                sendImageDialog.show();
            } else if (v.getId() == R.id.iv_send_text) {
                // A chat opened from the message list is gated by isFirstMessage. Any other entry
                // is gated by isPro, and a failed check drops the click.
                if(!mIsFromMessageList){
                    if(!IMHelper.getImLoader().isPro(IMChatActivity.this)){
                        return;
                    }
                }else {
                    if (!IMHelper.getImLoader().isFirstMessage(IMChatActivity.this,nickname)){
                        return;
                    }
                }
                String text = et_msg.getText().toString();
                // Only an empty field is ignored, so whitespace-only text is still sent.
                if (!TextUtils.isEmpty(text)) {
                    sendTextMessage(text);
                }
            } else if (v.getId() == R.id.iv_top_back) {
                finish();
            } else if (v.getId() == R.id.iv_top_more) {
                new UserMoreDialog(IMChatActivity.this, userName).show();
            }
        }
    };

    private void setup() {
        MsgListAdapter.HoldersConfig holdersConfig = new MsgListAdapter.HoldersConfig();
        // The adapter is keyed by the logged-in username, the same id that sent messages carry in
        // their DefaultUser.
        msgAdapter = new MsgListAdapter<>(myInfo.getUserName(), holdersConfig, imageLoader);
        msgAdapter.setOnMsgClickListener(new MsgListAdapter.OnMsgClickListener<IMMessage>() {
            @Override
            public void onMessageClick(IMMessage message, View view) {
                if (message.getMessage().getContent() instanceof ImageContent) {
                    new ImageViewerDialog(IMChatActivity.this).show(message, view);
                }
            }
        });
        msgAdapter.setMsgLongClickListener(new MsgListAdapter.OnMsgLongClickListener<IMMessage>() {
            public void onMessageLongClick(View view, IMMessage message) {
                // Only text messages are copied. The toast is shown only when the clipboard reads
                // back a non-null primary clip.
                if (message.getMessage().getContent() instanceof TextContent) {
                    TextContent textContent = (TextContent) message.getMessage().getContent();
                    ClipboardManager clipboard = (ClipboardManager) IMChatActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard == null) return;
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, textContent.getText()));
                    ClipData clip = clipboard.getPrimaryClip();
                    if (clip != null) {
                        clip.getItemAt(0).getText();
                        Toast.makeText(IMChatActivity.this, R.string.im_copy_success, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        msgAdapter.setOnAvatarClickListener(new MsgListAdapter.OnAvatarClickListener<IMMessage>() {
            public void onAvatarClick(IMMessage message) {
                UserInfo userInfo = message.getMessage().getFromUser();
                // Clicking your own avatar does nothing. When myInfo is null, every avatar is
                // treated as another user's.
                if (myInfo != null ? !TextUtils.equals(userInfo.getUserName(), myInfo.getUserName()) : true) {
                    if (IMHelper.getUserInfoClass() != null) {
                        try {
                            Intent intent = new Intent(IMChatActivity.this, IMHelper.getUserInfoClass());
                            // The extra is the conversation peer's username parsed as an int. A
                            // non-numeric name throws, and the empty catch drops the click.
                            intent.putExtra("VISITOR_ID", Integer.valueOf(userName));
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
        msgAdapter.setOnLoadMoreListener(new MsgListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int page, int totalCount) {
                // Paging requests from the list go through loadMessage, whose flags ignore calls
                // while a load is running or after the last page.
                loadMessage();
            }

        });
        msgAdapter.setMsgStatusViewClickListener(new MsgListAdapter.OnMsgStatusViewClickListener<IMMessage>() {
            @Override
            public void onStatusViewClick(final IMMessage message) {
                // Only failed messages react. The same SDK message is resent with a fresh
                // callback, and the status view shows SEND_GOING until the result arrives.
                if (message.getMessageStatus() == IMessage.MessageStatus.SEND_FAILED) {
                    message.setStatus(IMessage.MessageStatus.SEND_GOING);
                    msgAdapter.updateMessage(message);
                    message.getMessage().setOnSendCompleteCallback(new BasicCallback() {
                        @Override
                        public void gotResult(int code, String desc) {
                            if (isFinishing()) return;
                            if (code == 0) {
                                message.setStatus(IMessage.MessageStatus.SEND_SUCCEED);
                            } else {
                                message.setStatus(IMessage.MessageStatus.SEND_FAILED);
                            }
                            msgAdapter.updateMessage(message);
                        }
                    });
                    JMessageClient.sendMessage(message.getMessage());
                }
            }
        });
        msg_list.setAdapter(msgAdapter);
    }

    private void scrollToBottom() {
        // Position 0 holds the newest message, which is the bottom of the chat.
        msgAdapter.getLayoutManager().scrollToPosition(0);
    }

    private void iniStatusBar() {
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintColor(Color.TRANSPARENT);
    }

    @SuppressLint("StaticFieldLeak")
    private synchronized void loadMessage() {
        if (isLoading || !hasMore) return;
        isLoading = true;
        new AsyncTask<Void, Void, List<IMMessage>>() {
            private int pageSize;

            @Override
            protected List<IMMessage> doInBackground(Void... nullParams) {
                List<IMMessage> messageList = new ArrayList<>();
                // The adapter's item count is used as the offset, so pages follow on from what is
                // shown. With 40 items loaded, the next call asks for 20 messages starting 40 back
                // from the newest.
                List<cn.jpush.im.android.api.model.Message> msgList = conversation.getMessagesFromNewest(msgAdapter.getItemCount(), PAGE_MESSAGE_COUNT);
                if (msgList != null) {
                    // pageSize keeps the raw store count before any null conversions are filtered
                    // out.
                    int count = pageSize = msgList.size();
                    for (int i = 0; i < count; i++) {
                        IMMessage message = IMMessage.message2IMMessage(msgList.get(i), myInfo, downloadThumbnailListener);
                        if (message != null) {
                            messageList.add(message);
                        }
                    }
                }
                return messageList;
            }

            @Override
            protected void onPostExecute(List<IMMessage> messageList) {
                if (isFinishing()) return;
                // A page counts as full when the store gave PAGE_MESSAGE_COUNT messages, also when
                // some of them convert to null; a short page such as 13 ends paging.
                hasMore = pageSize == PAGE_MESSAGE_COUNT;
                isLoading = false;
                // Whether the list was empty is captured before addToEnd, so only the very first
                // page triggers the scroll.
                boolean haveNotMsg = msgAdapter.getItemCount() == 0;
                if (messageList.size() > 0) {
                    // Older history is appended at the far end, away from the newest messages at
                    // position 0.
                    msgAdapter.addToEnd(messageList);
                    if (haveNotMsg) {//开始加载 并 滚动到底部
                        scrollToBottom();
                    }
                }
            }
        }.execute(null, null);
    }

    private void sendTextMessage(String text) {
        // The message is shown before the network send. Its UUID is a local list id, not the
        // server id that retraction matching uses.
        final cn.jpush.im.android.api.model.Message message = conversation.createSendMessage(new TextContent(text));
        DefaultUser defaultUser = new DefaultUser(myInfo.getUserName(), myInfo.getNickname(), myInfo.getAvatar());
        final String id = UUID.randomUUID().toString();
        final IMMessage imMessage = new IMMessage(message, id, defaultUser, IMessage.MessageType.SEND_TEXT, IMessage.MessageStatus.SEND_GOING, message.getCreateTime());
        imMessage.setText(text);
        msgAdapter.addToStart(imMessage, true);
        et_msg.setText("");
        scrollToBottom();
        // The callback is attached before sendMessage so that the result cannot arrive without a
        // listener. The result updates the same IMMessage object that was added to the adapter.
        message.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int code, String desc) {
                if (isFinishing()) return;
                if (code == 0) {
                    imMessage.setStatus(IMessage.MessageStatus.SEND_SUCCEED);
                } else {
                    imMessage.setStatus(IMessage.MessageStatus.SEND_FAILED);
                }
                msgAdapter.updateMessage(imMessage);
            }
        });
        JMessageClient.sendMessage(message);
    }


    /**
     * The ImageContent constructor can throw FileNotFoundException. CompressTask swallows it, so
     * nothing is added to the list in that case.
     */
    private void sendImgMessage(File file) throws FileNotFoundException {
        final cn.jpush.im.android.api.model.Message message = conversation.createSendMessage(new ImageContent(file));
        DefaultUser defaultUser = new DefaultUser(myInfo.getUserName(), myInfo.getNickname(), myInfo.getAvatar());
        final String id = UUID.randomUUID().toString();
        final IMMessage imMessage = new IMMessage(message, id, defaultUser, IMessage.MessageType.SEND_IMAGE, IMessage.MessageStatus.SEND_GOING, message.getCreateTime());
        // The local file path lets the image show before the upload finishes.
        imMessage.setMediaFilePath(file.getPath());
        msgAdapter.addToStart(imMessage, true);
        scrollToBottom();
        message.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int code, String desc) {
                if (isFinishing()) return;
                if (code == 0) {
                    imMessage.setStatus(IMessage.MessageStatus.SEND_SUCCEED);
                } else {
                    imMessage.setStatus(IMessage.MessageStatus.SEND_FAILED);
                }
                msgAdapter.updateMessage(imMessage);
            }
        });
        JMessageClient.sendMessage(message);
    }


    /**
     * Delegates all image loading to IMHelper's loader. The boolean is true only for avatars.
     */
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void loadAvatarImage(ImageView avatarImageView, Object string) {
            IMHelper.getImLoader().loadImage(avatarImageView, string, true);
        }

        @Override
        public void loadImage(ImageView imageView, String string) {
            IMHelper.getImLoader().loadImage(imageView, string, false);
        }

        @Override
        public void loadVideo(ImageView imageCover, String uri) {
            IMHelper.getImLoader().loadVideo(imageCover, uri);
        }
    };

    private SoftHideKeyBoardUtil.SoftKeyBoardListener softKeyBoardListener = new SoftHideKeyBoardUtil.SoftKeyBoardListener() {
        @Override
        public void softKeyBoard(boolean isShow) {
            // The keyboard showing or hiding both jump the list to the newest message.
            scrollToBottom();
        }
    };

    /**
     * Receives download results for messages converted by message2IMMessage. Only status 0 changes
     * the item, and nothing happens once the activity is finishing.
     */
    private IMMessage.DownloadThumbnailListener downloadThumbnailListener = new IMMessage.DownloadThumbnailListener() {
        @Override
        public void onAvatar(IMMessage imMessage, int status, String desc, Bitmap bitmap) {
            if (isFinishing()) return;
            if (status == 0 && imMessage.getFromUser() instanceof DefaultUser) {
                DefaultUser defaultUser = (DefaultUser) imMessage.getFromUser();
                defaultUser.setAvatar(bitmap);
                msgAdapter.updateMessage(imMessage);
            }
        }

        @Override
        public void onComplete(IMMessage imMessage, int status, String desc, File file) {
            if (isFinishing()) return;
            if (status == 0) {
                // The downloaded file's path replaces the message's media path, and the row is
                // redrawn.
                imMessage.setMediaFilePath(file.getPath());
                msgAdapter.updateMessage(imMessage);
            }
        }
    };

    /**
     * The weak reference lets queued events be dropped once the activity has been collected,
     * instead of keeping it alive.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<IMChatActivity> weakReference;

        MyHandler(IMChatActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            IMChatActivity activity = weakReference.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Runs on every finger lift or cancel before normal dispatch, so any tap outside the input
        // bar closes the keyboard.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            hideSoftInput(getCurrentFocus(), event);
        }
        return super.dispatchTouchEvent(event);
    }

    private void hideSoftInput(View view, MotionEvent event) {
        if (view != null) {
            int[] leftTop = {0, 0};
            ll_bottom.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + ll_bottom.getHeight();
            int right = left + ll_bottom.getWidth();
            // The bar bounds are strict. For example, a bar at top 1700 with height 120 keeps the
            // keyboard for y values from 1701 to 1819, while a tap exactly on an edge counts as
            // outside.
            boolean isOutsideBottomBar = !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
            IBinder token = view.getWindowToken();
            if (isOutsideBottomBar && token != null) {
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im != null) {
                    im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class CompressTask extends AsyncTask<File, Void, File> {

        @Override
        protected File doInBackground(File... files) {
            try {
                List<File> result = Luban.with(IMChatActivity.this).load(files[0]).get();
                // Falls back to the original file when Luban returns nothing or throws, so the
                // image is still sent uncompressed.
                return result != null && result.size() > 0 ? result.get(0) : files[0];
            } catch (Exception e) {
                return files[0];
            }
        }

        @Override
        protected void onPostExecute(File file) {
            try {
                sendImgMessage(file);
            } catch (FileNotFoundException ignore) {
            }
        }
    }
}
