// Stand-in for the JMessage SDK (not served): only the members this app calls.
package cn.jpush.im.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Not an SDK class: the stand-in's engine. HTTP to the IM service (stubs.server.ImService), the logged-in user's
 * conversations, the stored login, delivery of events, callbacks and notifications.
 */
public class ImClient {
    /** Codes of this client; the service's own codes are in stubs.server.ImService. */
    public static final int UNREACHABLE = -1;
    public static final int NO_AVATAR = 1006;
    static final int SESSION_ENDED = 1001;

    private static final String BASE_URL = System.getProperty("app.server", "http://127.0.0.1:8090/") + "im/";
    private static final String PREFERENCES = "jmessage_stand_in";
    private static final long POLL_MILLIS = 1500;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient HTTP = new OkHttpClient();
    // Calls to the service run one after another on the worker; onEvent methods run on the events thread.
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(daemon("jmessage-worker"));
    private static final ExecutorService EVENTS = Executors.newSingleThreadExecutor(daemon("jmessage-events"));
    private static final ScheduledExecutorService POLLER = Executors.newSingleThreadScheduledExecutor(daemon("jmessage-poll"));

    static final List<Object> receivers = new CopyOnWriteArrayList<>();
    // The logged-in user's conversations by peer username; guarded by itself.
    static final Map<String, Conversation> conversations = new HashMap<>();
    // The message each notification shows, by notification id.
    private static final Map<Integer, Message> notified = new ConcurrentHashMap<>();
    private static Context context;
    private static Handler mainHandler;
    static volatile UserInfo myInfo;
    static volatile String token;
    static volatile String activePeer;
    static volatile int noDisturb;
    static volatile int notificationFlag;
    private static volatile boolean synced;
    private static ScheduledFuture<?> polling;
    private static int noticeCount;

    private static final BroadcastReceiver notificationClick = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Message message = notified.remove(intent.getIntExtra("id", 0));
            if (message != null) post(new NotificationClickEvent(message));
        }
    };

    /** Keeps the app context and resumes the stored login, if any. */
    static void init(Context appContext) {
        context = appContext;
        mainHandler = new Handler(Looper.getMainLooper());
        IntentFilter filter = new IntentFilter(clickAction());
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(notificationClick, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(notificationClick, filter);
        }
        // init is the app's start: nothing of an earlier start (Robolectric keeps statics between tests) carries over
        receivers.clear();
        activePeer = null;
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        if (preferences.contains("token")) {
            startSession(preferences.getString("token", null), toUser(new JsonParser().parse(preferences.getString("user", null)).getAsJsonObject()));
        } else {
            endSession();
        }
    }

    public static Context getContext() {
        return context;
    }

    public static void onMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void inBackground(Runnable runnable) {
        WORKER.execute(runnable);
    }

    /** Starts the session of a login: the first poll syncs the whole history, later ones take new messages. */
    static synchronized void startSession(final String sessionToken, UserInfo user) {
        if (polling != null) polling.cancel(false);
        synchronized (conversations) {
            conversations.clear();
        }
        token = sessionToken;
        myInfo = user;
        synced = false;
        save();
        polling = POLLER.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                poll(sessionToken);
            }
        }, 0, POLL_MILLIS, TimeUnit.MILLISECONDS);
    }

    static synchronized void endSession() {
        if (polling != null) polling.cancel(false);
        polling = null;
        token = null;
        myInfo = null;
        synchronized (conversations) {
            conversations.clear();
        }
        save();
    }

    static void logout() {
        final String sessionToken = token;
        endSession();
        inBackground(new Runnable() {
            @Override
            public void run() {
                call(sessionToken, "logout", new JsonObject());
            }
        });
    }

    private static void poll(String sessionToken) {
        JsonObject reply = call(sessionToken, synced ? "poll" : "sync", new JsonObject());
        synchronized (ImClient.class) {
            if (!sessionToken.equals(token)) return;
            if (code(reply) == SESSION_ENDED) {
                endSession();
                post(new LoginStateChangeEvent(LoginStateChangeEvent.Reason.user_logout));
                return;
            }
            // the service can't be reached: try again at the next tick
            if (code(reply) != 0) return;
            Map<Conversation, List<Message>> added = merge(reply);
            if (!synced) {
                synced = true;
                noDisturb = reply.get("noDisturb").getAsInt();
                Set<Long> offline = new HashSet<>();
                for (JsonElement id : reply.getAsJsonArray("offline")) offline.add(id.getAsLong());
                for (Map.Entry<Conversation, List<Message>> entry : added.entrySet()) {
                    List<Message> list = new ArrayList<>();
                    for (Message message : entry.getValue()) {
                        if (offline.contains(message.getServerMessageId())) list.add(message);
                    }
                    if (!list.isEmpty()) post(new OfflineMessageEvent(entry.getKey(), list));
                }
            } else {
                for (List<Message> list : added.values()) {
                    for (Message message : list) {
                        post(new MessageEvent(message));
                        notifyMessage(message);
                    }
                }
            }
            for (JsonElement notice : reply.getAsJsonArray("notices")) {
                showNotice(string(notice.getAsJsonObject(), "title"), string(notice.getAsJsonObject(), "text"));
            }
        }
    }

    /** Puts the conversations of a sync or poll reply into the store; returns the messages that were new. */
    private static Map<Conversation, List<Message>> merge(JsonObject reply) {
        Map<Conversation, List<Message>> added = new LinkedHashMap<>();
        for (JsonElement element : reply.getAsJsonArray("conversations")) {
            JsonObject item = element.getAsJsonObject();
            UserInfo peer = toUser(item.getAsJsonObject("peer"));
            Conversation conversation = conversation(peer.getUserName(), peer.getAppKey());
            UserInfo target = (UserInfo) conversation.getTargetInfo();
            target.setNickname(peer.getNickname());
            target.setAvatar(peer.getAvatar());
            List<Message> list = new ArrayList<>();
            for (JsonElement messageElement : item.getAsJsonArray("messages")) {
                Message message = toMessage(messageElement.getAsJsonObject(), target);
                if (conversation.addMessage(message)) list.add(message);
            }
            conversation.setUnread(item.get("unread").getAsInt());
            if (peer.getUserName().equals(activePeer)) conversation.resetUnreadCount();
            added.put(conversation, list);
        }
        return added;
    }

    /** The conversation with this peer, created empty when there is none. */
    public static Conversation conversation(String userName, String appKey) {
        synchronized (conversations) {
            Conversation conversation = conversations.get(userName);
            if (conversation == null) {
                conversation = new Conversation(new UserInfo(userName, null, null, appKey));
                conversations.put(userName, conversation);
            }
            return conversation;
        }
    }

    /** Fetches the user's nickname and avatar from the service into this UserInfo. */
    public static void refreshUserInfo(final UserInfo user) {
        final JsonObject body = new JsonObject();
        body.addProperty("username", user.getUserName());
        inBackground(new Runnable() {
            @Override
            public void run() {
                JsonObject reply = call("user", body);
                if (code(reply) == 0) {
                    user.setNickname(string(reply.getAsJsonObject("user"), "nickname"));
                    user.setAvatar(string(reply.getAsJsonObject("user"), "avatar"));
                }
            }
        });
    }

    static void refreshMyInfo(JsonObject user) {
        myInfo.setNickname(string(user, "nickname"));
        myInfo.setAvatar(string(user, "avatar"));
        save();
    }

    /** Uploads an image not yet on the service, then sends; the status and the send-complete callback follow the reply. */
    static void send(final Message message) {
        message.setStatus(MessageStatus.send_going);
        inBackground(new Runnable() {
            @Override
            public void run() {
                JsonObject body = new JsonObject();
                body.addProperty("to", ((UserInfo) message.getTargetInfo()).getUserName());
                MessageContent content = message.getContent();
                if (content instanceof ImageContent) {
                    ImageContent image = (ImageContent) content;
                    if (image.getRemoteUrl() == null) {
                        JsonObject uploaded = upload(new File(image.getLocalThumbnailPath()));
                        if (code(uploaded) != 0) {
                            sent(message, uploaded);
                            return;
                        }
                        image.setRemoteUrl(string(uploaded, "url"));
                    }
                    body.addProperty("type", "image");
                    body.addProperty("url", image.getRemoteUrl());
                } else {
                    body.addProperty("type", "text");
                    body.addProperty("text", ((TextContent) content).getText());
                }
                sent(message, call("send", body));
            }
        });
    }

    private static void sent(Message message, JsonObject reply) {
        if (code(reply) == 0) {
            message.setServerMessageId(reply.getAsJsonObject("sent").get("id").getAsLong());
            message.setStatus(MessageStatus.send_success);
        } else {
            message.setStatus(MessageStatus.send_fail);
        }
        result(message.getOnSendCompleteCallback(), reply);
    }

    /** Delivers the event to the receivers' public onEvent (events thread) and onEventMainThread (main thread) methods that take it. */
    static void post(Object event) {
        for (Object receiver : receivers) {
            for (Method method : receiver.getClass().getMethods()) {
                if (method.getParameterTypes().length != 1 || !method.getParameterTypes()[0].isAssignableFrom(event.getClass())) continue;
                if (method.getName().equals("onEvent")) {
                    EVENTS.execute(invoker(receiver, method, event));
                } else if (method.getName().equals("onEventMainThread")) {
                    onMainThread(invoker(receiver, method, event));
                }
            }
        }
    }

    private static Runnable invoker(final Object receiver, final Method method, final Object event) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    // receivers may be classes that aren't public
                    method.setAccessible(true);
                    method.invoke(receiver, event);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        };
    }

    /** A notification for a message, unless no-disturb is on or its conversation is open; a tap raises NotificationClickEvent. */
    private static void notifyMessage(Message message) {
        UserInfo from = message.getFromUser();
        if (noDisturb == 1 || from.getUserName().equals(activePeer)) return;
        int id = from.getUserName().hashCode();
        notified.put(id, message);
        Intent click = new Intent(clickAction()).setPackage(context.getPackageName()).putExtra("id", id);
        String text = message.getContent() instanceof TextContent ? ((TextContent) message.getContent()).getText() : "[Image]";
        show("message", id, from.getDisplayName(), text,
                PendingIntent.getBroadcast(context, id, click, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    /** A notice the service pushed to the user (ImService.notifyUser); a tap opens the app. */
    private static void showNotice(String title, String text) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        show("notice", ++noticeCount, title, text, launch == null ? null : PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE));
    }

    private static void show(String tag, int id, String title, String text, PendingIntent tap) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("jmessage", "Messages", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "jmessage");
        } else {
            builder = new Notification.Builder(context);
        }
        // setNotificationFlag: 1 sound, 2 vibration, 4 light
        int defaults = 0;
        if ((notificationFlag & 1) != 0) defaults |= Notification.DEFAULT_SOUND;
        if ((notificationFlag & 2) != 0) defaults |= Notification.DEFAULT_VIBRATE;
        if ((notificationFlag & 4) != 0) defaults |= Notification.DEFAULT_LIGHTS;
        builder.setSmallIcon(android.R.drawable.stat_notify_chat).setContentTitle(title).setContentText(text)
                .setAutoCancel(true).setDefaults(defaults).setContentIntent(tap);
        manager.notify(tag, id, builder.build());
    }

    private static String clickAction() {
        return context.getPackageName() + ".jmessage.NOTIFICATION_CLICK";
    }

    private static void save() {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit();
        if (token == null) {
            editor.clear();
        } else {
            JsonObject user = new JsonObject();
            user.addProperty("username", myInfo.getUserName());
            user.addProperty("nickname", myInfo.getNickname());
            user.addProperty("avatar", myInfo.getAvatar());
            user.addProperty("appKey", myInfo.getAppKey());
            editor.putString("token", token).putString("user", user.toString());
        }
        editor.apply();
    }

    static UserInfo toUser(JsonObject json) {
        return new UserInfo(string(json, "username"), string(json, "nickname"), string(json, "avatar"), string(json, "appKey"));
    }

    private static Message toMessage(JsonObject json, UserInfo peer) {
        boolean mine = string(json, "from").equals(myInfo.getUserName());
        MessageContent content = "image".equals(string(json, "type")) ? new ImageContent(string(json, "url")) : new TextContent(string(json, "text"));
        return new Message(json.get("id").getAsLong(), mine ? myInfo : peer, peer, content, json.get("createTime").getAsLong(),
                mine ? MessageStatus.send_success : MessageStatus.receive_success);
    }

    /** POST /im/&lt;path&gt; with the session's token; a reply {code, message, ...}. */
    public static JsonObject call(String path, JsonObject body) {
        return call(token, path, body);
    }

    static JsonObject call(String sessionToken, String path, JsonObject body) {
        return execute(request(sessionToken, path).post(RequestBody.create(JSON, body.toString())).build());
    }

    /** Runs the call on the worker; the callback, if any, gets its code and message on the main thread. */
    public static void callLater(final String path, final JsonObject body, final BasicCallback callback) {
        inBackground(new Runnable() {
            @Override
            public void run() {
                JsonObject reply = call(path, body);
                if (callback != null) result(callback, reply);
            }
        });
    }

    static JsonObject upload(File file) {
        return execute(request(token, "upload").post(RequestBody.create(MediaType.parse("application/octet-stream"), file)).build());
    }

    public static void download(String url, File target) throws IOException {
        try (Response response = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + url);
            BufferedSink sink = Okio.buffer(Okio.sink(target));
            sink.writeAll(response.body().source());
            sink.close();
        }
    }

    private static Request.Builder request(String sessionToken, String path) {
        Request.Builder builder = new Request.Builder().url(BASE_URL + path);
        if (sessionToken != null) builder.header("X-Im-Token", sessionToken);
        return builder;
    }

    private static JsonObject execute(Request request) {
        try (Response response = HTTP.newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (Exception e) {
            JsonObject error = new JsonObject();
            error.addProperty("code", UNREACHABLE);
            error.addProperty("message", "IM service unreachable: " + e);
            return error;
        }
    }

    static void result(final BasicCallback callback, JsonObject reply) {
        final int code = code(reply);
        final String message = string(reply, "message");
        onMainThread(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, message);
            }
        });
    }

    static int code(JsonObject reply) {
        return reply.get("code").getAsInt();
    }

    static String string(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
    }

    private static ThreadFactory daemon(final String name) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, name);
                thread.setDaemon(true);
                return thread;
            }
        };
    }
}
