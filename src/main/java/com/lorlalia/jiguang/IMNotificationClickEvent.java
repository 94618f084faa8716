/*
 * Opens a chat screen when the user taps a messaging notification. init registers one instance
 * with JMessageClient, which then calls onEvent with the tapped notification; only single-chat
 * messages lead anywhere.
 */
package com.lorlalia.jiguang;

import android.content.Context;
import android.content.Intent;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.lorlalia.jiguang.utils.SplashForwordHelper;

public class IMNotificationClickEvent {

    private Context mContext;

    /**
     * Private, so instances are created and registered only through init.
     */
    private IMNotificationClickEvent(Context context) {
        this.mContext = context;
    }

    static void init(Context context) {
        JMessageClient.registerEventReceiver(new IMNotificationClickEvent(context));
    }

    /**
     * 点击消息通知跳转
     */
    public void onEvent(NotificationClickEvent notificationClickEvent) {
        if (notificationClickEvent == null) {
            return;
        }
        Message message = notificationClickEvent.getMessage();
        if (message == null) {
            return;
        }
        Object targetInfo = message.getTargetInfo();
        if (targetInfo == null) {
            return;
        }
        if (message.getTargetType() == ConversationType.single) {//说明不是群聊。
            UserInfo userInfo = (UserInfo) targetInfo;
            String username = userInfo.getUserName();
            String appkey = userInfo.getAppKey();
            String nickname = userInfo.getNickname();
            // If an activity is already running, the chat opens directly; otherwise the target is
            // saved through SplashForwordHelper and the start activity is launched, so the chat
            // can be opened after startup.
            if (IMHelper.getAcitivityCount() > 0) {//应用已经打开的话,直接跳转会话界面
                IMHelper.enterSingleConversation(mContext, username, appkey, nickname);
            } else {
                //先保存一份跳转,然后再打开应用,根据这份数据直接进入界面
                SplashForwordHelper.save(mContext, username, appkey, nickname);
                Intent intent = new Intent(mContext, IMHelper.getStartClass());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // NEW_TASK is needed because mContext need not be an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        }
    }

}
