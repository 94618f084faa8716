/*
 * Shows one row per IM conversation, filling avatar, nickname, latest-message preview, a relative
 * time label and an unread badge from each Conversation. convert binds the row and creates one
 * ItemClickListener per bind, whose constructor also refreshes the unread badge. That listener
 * handles both the delete icon, reported to the MessageAdapterListener, and taps on the row, which
 * clear the unread count and open the single chat. Only single conversations get a nickname, an
 * avatar load or a click action.
 */
package com.lorlalia.jiguang.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.lorlalia.jiguang.IMHelper;
import com.lorlalia.jiguang.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MessageAdapter extends LvViewHolderAdapter<Conversation> {

    /**
     * Receives delete requests from the delete icon of any row.
     */
    private MessageAdapterListener listener;

    public MessageAdapter(Context context, List<Conversation> list, MessageAdapterListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_message;
    }

    @Override
    protected void convert(ViewHolder viewHolder, Conversation item, int position) {
        ImageView iv_avatar = viewHolder.findViewById(R.id.iv_avatar);
        showAvatar(iv_avatar, item);
        viewHolder.setText(R.id.tv_name,getNickname(item));
        viewHolder.setText(R.id.tv_message,getLastMessage(item));
        viewHolder.setText(R.id.tv_date,getLastMessageTime(item));
        // A new listener per bind ties the recycled row to its current conversation; constructing
        // it also sets the unread badge.
        ItemClickListener itemClickListener = new ItemClickListener(viewHolder, item);
        viewHolder.setOnClickListener(R.id.iv_delete, itemClickListener);
        viewHolder.setOnClickListener(R.id.rl_item,itemClickListener);
    }

    /**
     * A missing latest message falls back to the current time, so it shows as today's HH:mm.
     */
    private String getLastMessageTime(Conversation conversation) {
        Message message = conversation.getLatestMessage();
        long messageTime;
        if(message == null){
            messageTime = System.currentTimeMillis();
        }else {
            messageTime = message.getCreateTime();
        }
        Calendar nowCalendar = Calendar.getInstance();
        Calendar messageCalendar = Calendar.getInstance();
        messageCalendar.setTimeInMillis(messageTime);
        // Relative labels apply only within the same calendar month, so a message on the 31st seen
        // on the 1st of the next month shows its full date. Example: message on the 12th, now the
        // 14th gives a difference of 2 and the before-yesterday text; a difference of 3 or more,
        // or a later day, falls through to yyyy-MM-dd.
        if(messageCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR) &&
                messageCalendar.get(Calendar.MONTH) == nowCalendar.get(Calendar.MONTH)){
            int messageDay = messageCalendar.get(Calendar.DAY_OF_MONTH);
            int nowTimeDay = nowCalendar.get(Calendar.DAY_OF_MONTH);
            if(messageDay == nowTimeDay){
                return formatDate(messageTime,"HH:mm");
            }else if (nowTimeDay - messageDay == 1){
                return getContext().getString(R.string.im_message_yesterday);
            }else if(nowTimeDay - messageDay == 2){
                return getContext().getString(R.string.im_message_before_yesterday);
            }
        }

        return formatDate(messageTime,"yyyy-MM-dd");
    }
    private String formatDate(long milliseconds,String pattern) {
        // The formatter uses the default time zone, matching the Calendar comparisons above;
        // Locale.US keeps the digits ASCII.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.US);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        return formatter.format(calendar.getTime());
    }

    private String getLastMessage(Conversation conversation) {
        Message message = conversation.getLatestMessage();
        if(message == null){
            return "";
        }
        // Text messages show their own text, image messages a fixed label, and every other content
        // type an empty preview.
        if(message.getContentType() == ContentType.text){
            return ((TextContent)message.getContent()).getText();
        }else if(message.getContentType() == ContentType.image){
            return getContext().getString(R.string.im_message_img_msg);
        }
        return "";
    }

    private String getNickname(Conversation conversation){
        Object object = conversation.getTargetInfo();
        if(object == null){
            return "";
        }
        // For single chats the target info is cast to UserInfo; any other conversation type gets
        // an empty name.
        if(conversation.getType() == ConversationType.single){
            return ((UserInfo)object).getNickname();
        }
        return "";
    }

    private void showAvatar(final ImageView imageView , final Conversation conversation){
        // The row's conversation, so that a bitmap arriving after the row was recycled is dropped.
        imageView.setTag(R.id.iv_avatar, conversation.getId());
        Object object = conversation.getTargetInfo();
        if(object == null){
            return;
        }
        // An avatar path goes to the image loader directly; without one the bitmap is fetched
        // asynchronously from the SDK.
        if(conversation.getType() == ConversationType.single){
            UserInfo userInfo = (UserInfo) object;
            if(!TextUtils.isEmpty(userInfo.getAvatar())){
                IMHelper.getImLoader().loadImage(imageView,userInfo.getAvatar(),true);
            }else {
                userInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                    @Override
                    public void gotResult(int status, String desc, Bitmap bitmap) {
                        // Drops the result if the view's tag now holds another conversation id.
                        if(!TextUtils.equals(conversation.getId(), (String) imageView.getTag(R.id.iv_avatar))){
                            return;
                        }
                        if(status == 0){
                            IMHelper.getImLoader().loadImage(imageView,bitmap,true);
                        }else {
                            // A failed fetch passes a null bitmap to the loader.
                            IMHelper.getImLoader().loadImage(imageView, null, true);
                        }
                    }
                });
            }
        }
    }

    public interface MessageAdapterListener {
        void delete(Conversation conversation);
    }

    private class ItemClickListener implements View.OnClickListener {
        ViewHolder viewHolder;
        Conversation conversation;

        ItemClickListener(ViewHolder viewHolder, Conversation conversation) {
            this.viewHolder = viewHolder;
            this.conversation = conversation;
            // Run on construction so every bind updates the badge, even before any click.
            updateUnReadMsgCnt();
        }

        private void updateUnReadMsgCnt() {
            int unReadMsgCnt = conversation.getUnReadMsgCnt();
            TextView tv_unread_message = viewHolder.findViewById(R.id.tv_unread_message);
            // Zero or a negative count hides the badge with GONE, so it takes no space.
            if (unReadMsgCnt > 0) {
                tv_unread_message.setVisibility(View.VISIBLE);
                tv_unread_message.setText(String.valueOf(unReadMsgCnt));
            } else {
                tv_unread_message.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            Object object = conversation.getTargetInfo();
            if(object == null){
                return;
            }
            if(conversation.getType() == ConversationType.single){
                UserInfo userInfo = (UserInfo) object;

                // The same listener is set on both the delete icon and the row container, so the
                // view id picks the action.
                if (v.getId() == R.id.iv_delete) {
                    listener.delete(conversation);
                } else {
                    // The count is zeroed locally and the badge refreshed before opening the chat.
                    conversation.setUnReadMessageCnt(0);
                    updateUnReadMsgCnt();
                    String username = userInfo.getUserName();
                    String appKey = userInfo.getAppKey();
                    String nickname = userInfo.getNickname();
                    IMHelper.enterSingleConversationFromList(getContext(), username, appKey, nickname);
                }
            }
        }
    }
}
