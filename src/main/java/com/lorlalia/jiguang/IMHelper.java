/*
 * Wraps the JMessageClient chat SDK in static calls and runs them as a process-wide singleton.
 * init must run first. It stores the image loader and the page classes that other code reads
 * through the getters, starts the SDK and registers one lifecycle callback that follows
 * activities. Each SDK callback becomes a simple listener call, and its success flag is just
 * responseCode == 0. After a successful login, a LoginStateEvent receiver watches for forced
 * logouts and calls notifyLoginState, which logs out and passes the state to the last registered
 * listener.
 */
package com.lorlalia.jiguang;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetBlacklistCallback;
import cn.jpush.im.android.api.callback.IntegerCallback;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.lorlalia.jiguang.dialog.UserStateChangeDialog;
import com.lorlalia.jiguang.info.IMUserInfo;
import com.lorlalia.jiguang.utils.SplashForwordHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class IMHelper {

    /**
     * Set only by init; it stays null until init runs, and so do the four page classes below.
     */
    private static IMLoader imLoader;
    private static Class loginClass;
    private static Class userInfoClass;
    private static Class reportClass;
    private static Class startClass;

    /**
     * Listeners for forced logout, kept in registration order; all access is synchronized on the
     * list itself because it is static and shared.
     */
    private static final LinkedList<IMLoginStateChangeLisenter> loginStateChangeLisenters = new LinkedList<>();
    /**
     * The receiver currently registered with the SDK, or null while logged out, so that login and
     * logout can unregister exactly one instance.
     */
    private static LoginStateEvent loginStateEvent;

    /**
     * Incremented in onActivityCreated and decremented in onActivityDestroyed, so it counts the
     * activities that are alive (created but not yet destroyed).
     */
    private static int acitivityCount = 0;

    /**
     * 初始化并设置图片加载器
     *
     * @param application  app
     * @param msgRoaming   传给 JMessageClient.init 的开关
     * @param imLoader     加载器
     * @param loginClass   用户登录页面
     * @param startClass   启动页
     * @param userInfoClass 用户信息页
     * @param reportClass  举报
     */
    public static void init(Application application, boolean msgRoaming, IMHelper.IMLoader imLoader,
                            Class loginClass, Class userInfoClass,
                            Class reportClass, Class startClass) {
        IMHelper.loginClass = loginClass;
        IMHelper.userInfoClass = userInfoClass;
        IMHelper.reportClass = reportClass;
        IMHelper.startClass = startClass;
        IMHelper.imLoader = imLoader;

        JMessageClient.init(application, msgRoaming);
        JMessageClient.setNotificationFlag(7);
        IMNotificationClickEvent.init(application);

        // A single callbacks instance is registered here; it also acts as the login-state listener
        // that shows the dialog.
        application.registerActivityLifecycleCallbacks(new IMHelper.LifecycleCallbacks());
    }

    public static void checkNotificationClick(Activity activity) {
        SplashForwordHelper.checkForWord(activity);
    }

    /**
     * 登陆聊天
     *
     * @param imUsername    用户名
     * @param imUserPWD     密码
     * @param loginCallBack 登录回调
     */
    public static void login(String imUsername, String imUserPWD, final IMlistListener loginCallBack) {
        JMessageClient.login(imUsername, imUserPWD, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                // The caller is told the result before the receiver is swapped, so the listener
                // runs even when the login failed.
                loginCallBack.result(responseCode == 0, responseMessage);
                if (responseCode == 0) {
                    // A repeated successful login first drops the old receiver; without this, two
                    // receivers would both fire and each forced logout would notify twice.
                    if (loginStateEvent != null)
                        JMessageClient.unRegisterEventReceiver(loginStateEvent);

                    loginStateEvent = new LoginStateEvent();
                    JMessageClient.registerEventReceiver(loginStateEvent);
                }
            }
        });
    }

    /**
     * 登出
     */
    public static void logout() {
        // The receiver is removed before the SDK logout, so the logout this code starts does not
        // come back as a user_logout event.
        if (loginStateEvent != null) {
            JMessageClient.unRegisterEventReceiver(loginStateEvent);
            loginStateEvent = null;
        }

        JMessageClient.logout();
    }

    /**
     * 进入单聊页
     */
    public static void enterSingleConversation(Context context, String imUsername, String appKey, String nickname) {
        IMChatActivity.start(context, imUsername, appKey, nickname, false);
    }

    /**
     * 从会话列表进入单聊页
     */
    public static void enterSingleConversationFromList(Context context, String imUsername, String appKey, String nickname) {
        IMChatActivity.start(context, imUsername, appKey, nickname, true);
    }

    /**
     * 获取未读消息个数
     */
    public static int getAllUnReadMsgCount() {
        return JMessageClient.getAllUnReadMsgCount();
    }

    /**
     * 将用户加入到自己的黑名单中。
     */
    public static void addUsersToBlacklist(List<String> imUsernames, final IMlistListener addUsersToBlacklistListener) {
        JMessageClient.addUsersToBlacklist(imUsernames, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                addUsersToBlacklistListener.result(responseCode == 0, responseMessage);
            }
        });
    }

    /**
     * 将用户移出黑名单。
     */
    public static void delUsersFromBlacklist(List<String> userNames, final IMlistListener delUsersFromBlacklistListener) {
        JMessageClient.delUsersFromBlacklist(userNames, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                delUsersFromBlacklistListener.result(responseCode == 0, responseMessage);
            }
        });
    }

    /**
     * 获取当前登录用户的黑名单。
     */
    public static void getBlacklist(final BlackListListener blackListListener) {
        JMessageClient.getBlacklist(new GetBlacklistCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, List<UserInfo> userInfos) {
                // The SDK may return a null list (for example, on failure); it becomes an empty
                // list so the listener never receives null.
                List<IMUserInfo> imUserInfos = new ArrayList<>();
                if (userInfos != null) {
                    for (UserInfo info : userInfos) {
                        imUserInfos.add(new IMUserInfo(info.getUserName(), info.getNickname(), info.getAvatar()));
                    }
                }

                // The list is built even on failure, so a failed call gives success false with an
                // empty list.
                blackListListener.result(responseCode == 0, responseMessage, imUserInfos);
            }
        });
    }

    /**
     * 更新密码。
     */
    public static void updateUserPassword(String oldPwd, String newPwd, final IMlistListener iMlistListener) {
        JMessageClient.updateUserPassword(oldPwd, newPwd, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                iMlistListener.result(responseCode == 0, responseMessage);
            }
        });
    }

    /**
     * 更新当前用户头像。
     */
    public static void updateUserAvatar(File image, final IMlistListener iMlistListener) {
        JMessageClient.updateUserAvatar(image, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                iMlistListener.result(responseCode == 0, responseMessage);
            }
        });
    }

    /**
     * 更新昵称。
     */
    public static void updateNickname(String nickName, final IMlistListener iMlistListener) {
        // A null info means no user is logged in; the listener gets false with a fixed tip and no
        // request is sent.
        UserInfo userInfo = JMessageClient.getMyInfo();
        if (userInfo == null) {
            iMlistListener.result(false, "Please login.");
            return;
        }

        // The nickname is changed on the local info object, and only the nickname field is sent to
        // the server.
        userInfo.setNickname(nickName);
        JMessageClient.updateMyInfo(UserInfo.Field.nickname, userInfo, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                iMlistListener.result(responseCode == 0, responseMessage);
            }
        });
    }

    /**
     * 获取免打扰
     */
    public static void getNoDisturbGlobal(final NoDisturbGlobalListener noDisturbGlobalListener) {
        JMessageClient.getNoDisturbGlobal(new IntegerCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, Integer integer) {
                // A null value counts as false, and only a value of exactly 1 counts as true; for
                // example, 0 or 2 both give false.
                noDisturbGlobalListener.result(responseCode == 0, responseMessage, integer != null && integer == 1);
            }
        });
    }

    /**
     * 设置免打扰
     */
    public static void setNoDisturbGlobal(boolean nodisturb, final IMlistListener iMlistListener) {
        // The boolean is mapped to the 1/0 value the SDK expects, which matches the check in
        // getNoDisturbGlobal.
        JMessageClient.setNoDisturbGlobal(nodisturb ? 1 : 0, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                iMlistListener.result(responseCode == 0, responseMessage);
            }
        });
    }

    static void addIMLogoutListener(IMLoginStateChangeLisenter imLoginStateChangeLisenter) {
        synchronized (loginStateChangeLisenters) {
            // The same listener may be added more than once; the list keeps every copy.
            loginStateChangeLisenters.addLast(imLoginStateChangeLisenter);
        }
    }

    static void removeIMLogoutListener(IMLoginStateChangeLisenter imLoginStateChangeLisenter) {
        synchronized (loginStateChangeLisenters) {
            // LinkedList.remove drops only the first matching copy, so each remove undoes exactly
            // one add.
            loginStateChangeLisenters.remove(imLoginStateChangeLisenter);
        }
    }

    public static IMLoader getImLoader() {
        return imLoader;
    }

    public static Class getLoginClass() {
        return loginClass;
    }

    public static Class getUserInfoClass() {
        return userInfoClass;
    }

    public static Class getReportClass() {
        return reportClass;
    }

    public static Class getStartClass() {
        return startClass;
    }

    static void notifyLoginState(int state) {
        // The session is ended before any listener is told, so the dialog appears after logout has
        // already run.
        logout();// 自动登出

        synchronized (loginStateChangeLisenters) {
            if (loginStateChangeLisenters.isEmpty()) {
                return;
            }

            // Only the most recently added listener is notified, not all of them; an empty list
            // means the state is dropped silently.
            loginStateChangeLisenters.getLast().stateChange(state);
        }
    }

    public static int getAcitivityCount() {
        return acitivityCount;
    }

    /**
     * A single instance serves all activities. It is added to the list once per created activity,
     * so the list can hold it several times, and it keeps the last resumed activity.
     */
    private static class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks, IMHelper.IMLoginStateChangeLisenter {
        /**
         * The activity that receives the dialog: set on create and resume, and cleared when that
         * same activity is destroyed.
         */
        private Activity activity;

        @Override
        public void stateChange(int state) {
            // The activity is null once the last resumed one is destroyed, and then nothing is shown.
            if (activity == null) {
                return;
            }

            new UserStateChangeDialog(activity, state).show();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            // Each creation adds this instance again, so the list holds one copy per live
            // activity, and the removal on destroy keeps that count balanced.
            acitivityCount++;
            this.activity = activity;
            addIMLogoutListener(this);
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Resume overwrites the activity set on create, so the dialog goes to the activity
            // most recently created or resumed.
            this.activity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            acitivityCount--;
            removeIMLogoutListener(this);
            // The reference is cleared only when it points at the destroyed activity; destroying
            // another activity keeps the current one.
            if (this.activity == activity) this.activity = null;
        }
    }

    /**
     * SDK event receiver; the onEventMainThread name follows the JMessage event convention for
     * delivery on the main thread.
     */
    static class LoginStateEvent {
        public void onEventMainThread(LoginStateChangeEvent event) {
            LoginStateChangeEvent.Reason reason = event.getReason();
            // Only these two reasons cause a logout and notice; any other reason is ignored. State
            // 0 means the user logged out, and 1 means the password was changed.
            switch (reason) {
                case user_logout:// 用户登出
                    IMHelper.notifyLoginState(0);
                    break;

                case user_password_change:// 用户密码被修改
                    IMHelper.notifyLoginState(1);
                    break;
            }
        }
    }

    /**
     * The int passed is the state from notifyLoginState: 0 for a logout and 1 for a password
     * change.
     */
    public interface IMLoginStateChangeLisenter {
        void stateChange(int type);
    }

    /**
     * Supplied by the host app in init; the chat code uses it to load images and video and to ask
     * the two app-specific questions.
     */
    public interface IMLoader {
        void loadImage(ImageView imageView, Object url, boolean round);

        void loadVideo(ImageView imageView, String url);

        boolean isPro(Context context);

        boolean isFirstMessage(Context context, String userId);
    }

    /**
     * success is true only when the SDK response code was 0, and tip carries the SDK's response
     * message.
     */
    public interface IMlistListener {
        void result(boolean success, String tip);
    }

    public interface BlackListListener {
        void result(boolean success, String tip, List<IMUserInfo> imUserInfos);
    }

    public interface NoDisturbGlobalListener {
        void result(boolean success, String tip, boolean isDisturb);
    }
}
