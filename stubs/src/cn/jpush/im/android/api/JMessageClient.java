// Stand-in for the JMessage SDK (not served): only the members this app calls.
package cn.jpush.im.android.api;

import android.content.Context;

import cn.jpush.im.android.api.callback.GetBlacklistCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.callback.IntegerCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Talks to the IM service at System.getProperty("app.server") + "im/" (see ImClient). Callbacks come on the main thread.
 */
public class JMessageClient {

    /** msgRoaming is not needed: the service hands the whole history to every login. */
    public static void init(Context context, boolean msgRoaming) {
        // In this stub msgRoaming is ignored, unlike JMessage, where passing true makes the SDK
        // sync earlier messages to a device that logs in.
        ImClient.init(context.getApplicationContext());
    }

    /** 1 sound, 2 vibration, 4 light, for the notifications of arriving messages. */
    public static void setNotificationFlag(int flag) {
        ImClient.notificationFlag = flag;
    }

    /** Waits for a delivery in progress: a receiver gets no event for a message that was in the store when it came. */
    public static void registerEventReceiver(Object receiver) {
        synchronized (ImClient.class) {
            ImClient.receivers.add(receiver);
        }
    }

    public static void unRegisterEventReceiver(Object receiver) {
        ImClient.receivers.remove(receiver);
    }

    /** On success the login is stored (it survives a restart) and the messages that came meanwhile arrive as OfflineMessageEvent. */
    public static void login(String userName, String password, final BasicCallback callback) {
        final JsonObject body = new JsonObject();
        body.addProperty("username", userName);
        body.addProperty("password", password);
        ImClient.inBackground(new Runnable() {
            @Override
            public void run() {
                JsonObject reply = ImClient.call(null, "login", body);
                if (ImClient.code(reply) == 0) {
                    ImClient.startSession(ImClient.string(reply, "token"), ImClient.toUser(reply.getAsJsonObject("user")));
                }
                ImClient.result(callback, reply);
            }
        });
    }

    public static void logout() {
        ImClient.logout();
    }

    /** null when not logged in. */
    public static UserInfo getMyInfo() {
        return ImClient.myInfo;
    }

    public static int getAllUnReadMsgCount() {
        int count = 0;
        for (Conversation conversation : getConversationList()) {
            count += conversation.getUnReadMsgCnt();
        }
        return count;
    }

    public static void addUsersToBlacklist(List<String> userNames, BasicCallback callback) {
        ImClient.callLater("blacklist/add", usernames(userNames), callback);
    }

    public static void delUsersFromBlacklist(List<String> userNames, BasicCallback callback) {
        ImClient.callLater("blacklist/remove", usernames(userNames), callback);
    }

    public static void getBlacklist(final GetBlacklistCallback callback) {
        ImClient.inBackground(new Runnable() {
            @Override
            public void run() {
                final JsonObject reply = ImClient.call("blacklist", new JsonObject());
                final List<UserInfo> users = new ArrayList<>();
                if (ImClient.code(reply) == 0) {
                    for (JsonElement user : reply.getAsJsonArray("users")) {
                        users.add(ImClient.toUser(user.getAsJsonObject()));
                    }
                }
                ImClient.onMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.gotResult(ImClient.code(reply), ImClient.string(reply, "message"), users);
                    }
                });
            }
        });
    }

    public static void updateUserPassword(String oldPassword, String newPassword, BasicCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("oldPassword", oldPassword);
        body.addProperty("newPassword", newPassword);
        ImClient.callLater("password", body, callback);
    }

    /** Uploads the file to the service and makes its URL the avatar. */
    public static void updateUserAvatar(final File avatar, final BasicCallback callback) {
        ImClient.inBackground(new Runnable() {
            @Override
            public void run() {
                JsonObject reply = ImClient.upload(avatar);
                if (ImClient.code(reply) == 0) {
                    JsonObject body = new JsonObject();
                    body.addProperty("avatar", ImClient.string(reply, "url"));
                    reply = ImClient.call("update", body);
                    if (ImClient.code(reply) == 0) ImClient.refreshMyInfo(reply.getAsJsonObject("user"));
                }
                ImClient.result(callback, reply);
            }
        });
    }

    /** Sends the one field there is, the nickname. */
    public static void updateMyInfo(UserInfo.Field field, UserInfo info, final BasicCallback callback) {
        final JsonObject body = new JsonObject();
        // In this stub the field argument is ignored and the nickname is always sent, unlike
        // JMessage, which updates whichever field is named.
        body.addProperty("nickname", info.getNickname());
        ImClient.inBackground(new Runnable() {
            @Override
            public void run() {
                JsonObject reply = ImClient.call("update", body);
                if (ImClient.code(reply) == 0) ImClient.refreshMyInfo(reply.getAsJsonObject("user"));
                ImClient.result(callback, reply);
            }
        });
    }

    /** 1 = no notifications for arriving messages. */
    public static void getNoDisturbGlobal(final IntegerCallback callback) {
        ImClient.inBackground(new Runnable() {
            @Override
            public void run() {
                final JsonObject reply = ImClient.call("nodisturb", new JsonObject());
                final Integer value = ImClient.code(reply) == 0 ? reply.get("value").getAsInt() : null;
                if (value != null) ImClient.noDisturb = value;
                ImClient.onMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.gotResult(ImClient.code(reply), ImClient.string(reply, "message"), value);
                    }
                });
            }
        });
    }

    public static void setNoDisturbGlobal(final int noDisturb, final BasicCallback callback) {
        final JsonObject body = new JsonObject();
        body.addProperty("value", noDisturb);
        ImClient.inBackground(new Runnable() {
            @Override
            public void run() {
                JsonObject reply = ImClient.call("nodisturb", body);
                if (ImClient.code(reply) == 0) ImClient.noDisturb = noDisturb;
                ImClient.result(callback, reply);
            }
        });
    }

    /** While a conversation is open its messages raise no notification and leave no unread count. */
    public static void enterSingleConversation(String userName, String appKey) {
        ImClient.activePeer = userName;
        Conversation conversation = getSingleConversation(userName, appKey);
        if (conversation != null) conversation.resetUnreadCount();
    }

    public static void exitConversation() {
        ImClient.activePeer = null;
    }

    /** A blacklisted sender, an unknown receiver or an unreachable service fail the message with a nonzero code. */
    public static void sendMessage(Message message) {
        ImClient.send(message);
    }

    /** Latest activity first. */
    public static List<Conversation> getConversationList() {
        List<Conversation> list;
        synchronized (ImClient.conversations) {
            list = new ArrayList<>(ImClient.conversations.values());
        }
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(latestTime(b), latestTime(a));
            }
        });
        return list;
    }

    public static boolean deleteSingleConversation(String userName) {
        Conversation removed;
        synchronized (ImClient.conversations) {
            removed = ImClient.conversations.remove(userName);
        }
        JsonObject body = new JsonObject();
        body.addProperty("peer", userName);
        ImClient.callLater("delete", body, null);
        return removed != null;
    }

    /** All users of the service share one app key. */
    public static Conversation getSingleConversation(String userName, String appKey) {
        synchronized (ImClient.conversations) {
            // In this stub appKey is ignored, unlike JMessage, which uses it to tell apart users
            // of different apps who have the same user name.
            return ImClient.conversations.get(userName);
        }
    }

    /** The service has no groups. */
    public static Conversation getGroupConversation(long groupId) {
        // In this stub this always returns null, unlike JMessage, which returns the stored group
        // conversation for that id, or null when there is none.
        return null;
    }

    public static void getUserInfo(String userName, final GetUserInfoCallback callback) {
        final JsonObject body = new JsonObject();
        body.addProperty("username", userName);
        ImClient.inBackground(new Runnable() {
            @Override
            public void run() {
                final JsonObject reply = ImClient.call("user", body);
                final UserInfo user = ImClient.code(reply) == 0 ? ImClient.toUser(reply.getAsJsonObject("user")) : null;
                ImClient.onMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.gotResult(ImClient.code(reply), ImClient.string(reply, "message"), user);
                    }
                });
            }
        });
    }

    private static JsonObject usernames(List<String> userNames) {
        JsonObject body = new JsonObject();
        body.add("usernames", new Gson().toJsonTree(userNames));
        return body;
    }

    private static long latestTime(Conversation conversation) {
        Message message = conversation.getLatestMessage();
        return message == null ? 0 : message.getCreateTime();
    }
}
