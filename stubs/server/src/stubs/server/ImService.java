// Stand-in for the IM service behind the JMessage SDK (not served): users, one-to-one conversations, text and image messages, unread counts, blacklists and delivery, in memory.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Every call is POST /im/&lt;name&gt; with a JSON body, the session token in the header X-Im-Token, and a JSON reply
 * {code, message, ...} (code 0 = success). Files: POST /im/upload (raw bytes) gives a URL, GET /im/file/&lt;id&gt; serves it.
 * A message to a user is queued until that user's client takes it (sync at login, then poll).
 */
public class ImService {
    /**
     * Every user gets this one fixed app key here, whereas the real service reports the key of the
     * app that registered the user.
     */
    static final String APP_KEY = "im-stand-in";
    static final int SESSION_ENDED = 1001;
    static final int USER_NOT_EXIST = 1002;
    static final int WRONG_PASSWORD = 1003;
    static final int IN_BLACKLIST = 1004;
    static final int UNKNOWN_CALL = 1005;

    private static final Gson gson = new Gson();
    private static final Map<String, User> users = new HashMap<>();
    private static final Map<String, String> tokens = new HashMap<>();
    // owner -> peer -> conversation
    private static final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    // messages and notices not yet taken by the receiver's client
    private static final Map<String, Pending> pending = new HashMap<>();
    private static final Map<Long, byte[]> files = new HashMap<>();
    private static final Map<Long, String> fileTypes = new HashMap<>();
    private static long nextId = 1;

    static class User {
        String username, password, nickname, avatar, token;
        int noDisturb;
        Set<String> blacklist = new LinkedHashSet<>();
    }

    static class Message {
        long id;
        String from, to, type, text, url;
        long createTime;
    }

    static class Notice {
        String title, text;
    }

    static class Conversation {
        String peer;
        List<Message> messages = new ArrayList<>();
        int unread;
    }

    static class Pending {
        List<Message> messages = new ArrayList<>();
        List<Notice> notices = new ArrayList<>();
    }

    public static void mount(HttpServer server) {
        server.createContext("/im/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String name = exchange.getRequestURI().getPath().substring("/im/".length());
                byte[] body = readAll(exchange.getRequestBody());
                if (name.startsWith("file/")) {
                    serveFile(exchange, Long.parseLong(name.substring("file/".length())));
                    return;
                }
                Map<String, Object> reply;
                synchronized (ImService.class) {
                    reply = route(exchange, name, body);
                }
                byte[] json = gson.toJson(reply).getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, json.length);
                exchange.getResponseBody().write(json);
                exchange.close();
            }
        });
    }

    /** 0 = created, 500 = already exists. */
    public static synchronized int registerUser(String username, String password, String nickname, String avatar) {
        if (users.containsKey(username)) return 500;
        User user = new User();
        user.username = username;
        user.password = password;
        user.nickname = nickname;
        user.avatar = avatar;
        users.put(username, user);
        return 0;
    }

    public static synchronized void sendTextByAdmin(String targetUsername, String fromUsername, String text) {
        if (!users.containsKey(fromUsername)) {
            registerUser(fromUsername, UUID.randomUUID().toString(), fromUsername, null);
        }
        deliver(fromUsername, targetUsername, "text", text, null);
    }

    /** A push notice for the user: the client shows it as a system notification. */
    public static synchronized void notifyUser(String title, String username, String text) {
        Notice notice = new Notice();
        notice.title = title;
        notice.text = text;
        pending(username).notices.add(notice);
    }

    private static Map<String, Object> route(HttpExchange exchange, String name, byte[] bytes) throws IOException {
        // an upload's body is the file itself
        JsonObject body = bytes.length == 0 || name.equals("upload") ? new JsonObject() : new JsonParser().parse(new String(bytes, "UTF-8")).getAsJsonObject();
        if (name.equals("login")) {
            User user = users.get(string(body, "username"));
            if (user == null) return error(USER_NOT_EXIST, "user not exist");
            if (!user.password.equals(string(body, "password"))) return error(WRONG_PASSWORD, "invalid password");
            // one session per user: a new login ends the previous one
            tokens.remove(user.token);
            user.token = UUID.randomUUID().toString();
            tokens.put(user.token, user.username);
            Map<String, Object> reply = ok();
            reply.put("token", user.token);
            reply.put("user", userJson(user.username));
            return reply;
        }
        String username = tokens.get(exchange.getRequestHeaders().getFirst("X-Im-Token"));
        if (username == null) return error(SESSION_ENDED, "session ended: logged in elsewhere or logged out");
        User me = users.get(username);
        Map<String, Object> reply = ok();
        switch (name) {
            case "logout":
                tokens.remove(me.token);
                me.token = null;
                return reply;
            case "sync": {
                // all conversations; the messages that were waiting are named as offline
                Pending taken = pending.remove(username);
                List<Object> list = new ArrayList<>();
                for (Conversation conversation : conversations(username).values()) {
                    list.add(conversationJson(conversation, conversation.messages));
                }
                List<Long> offline = new ArrayList<>();
                if (taken != null) {
                    for (Message message : taken.messages) offline.add(message.id);
                }
                reply.put("conversations", list);
                reply.put("offline", offline);
                reply.put("notices", taken == null ? new ArrayList<Notice>() : taken.notices);
                reply.put("noDisturb", me.noDisturb);
                return reply;
            }
            case "poll": {
                // the messages that arrived since the last sync or poll, by conversation
                Pending taken = pending.remove(username);
                Map<String, List<Message>> byPeer = new LinkedHashMap<>();
                if (taken != null) {
                    for (Message message : taken.messages) {
                        if (!byPeer.containsKey(message.from)) byPeer.put(message.from, new ArrayList<Message>());
                        byPeer.get(message.from).add(message);
                    }
                }
                List<Object> list = new ArrayList<>();
                for (Map.Entry<String, List<Message>> entry : byPeer.entrySet()) {
                    list.add(conversationJson(conversation(username, entry.getKey()), entry.getValue()));
                }
                reply.put("conversations", list);
                reply.put("notices", taken == null ? new ArrayList<Notice>() : taken.notices);
                return reply;
            }
            case "send":
                return deliver(username, string(body, "to"), string(body, "type"), string(body, "text"), string(body, "url"));
            case "upload": {
                long id = nextId++;
                files.put(id, bytes);
                fileTypes.put(id, exchange.getRequestHeaders().getFirst("Content-Type"));
                reply.put("url", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/im/file/" + id);
                return reply;
            }
            case "unread": {
                Conversation conversation = conversations(username).get(string(body, "peer"));
                if (conversation != null) conversation.unread = body.get("count").getAsInt();
                return reply;
            }
            case "delete":
                conversations(username).remove(string(body, "peer"));
                return reply;
            case "user": {
                if (!users.containsKey(string(body, "username"))) return error(USER_NOT_EXIST, "user not exist");
                reply.put("user", userJson(string(body, "username")));
                return reply;
            }
            case "update":
                if (body.has("nickname")) me.nickname = string(body, "nickname");
                if (body.has("avatar")) me.avatar = string(body, "avatar");
                reply.put("user", userJson(username));
                return reply;
            case "password":
                if (!me.password.equals(string(body, "oldPassword"))) return error(WRONG_PASSWORD, "invalid old password");
                me.password = string(body, "newPassword");
                return reply;
            case "nodisturb":
                if (body.has("value")) me.noDisturb = body.get("value").getAsInt();
                reply.put("value", me.noDisturb);
                return reply;
            case "blacklist": {
                List<Object> list = new ArrayList<>();
                for (String blocked : me.blacklist) list.add(userJson(blocked));
                reply.put("users", list);
                return reply;
            }
            case "blacklist/add":
                for (JsonElement element : body.getAsJsonArray("usernames")) {
                    if (!users.containsKey(element.getAsString())) return error(USER_NOT_EXIST, "user not exist: " + element.getAsString());
                }
                for (JsonElement element : body.getAsJsonArray("usernames")) me.blacklist.add(element.getAsString());
                return reply;
            case "blacklist/remove":
                for (JsonElement element : body.getAsJsonArray("usernames")) me.blacklist.remove(element.getAsString());
                return reply;
            default:
                return error(UNKNOWN_CALL, "unknown call: " + name);
        }
    }

    /** Stores the message on both sides and queues it for the receiver; the reply carries it as "sent". */
    private static Map<String, Object> deliver(String from, String to, String type, String text, String url) {
        User target = users.get(to);
        if (target == null) return error(USER_NOT_EXIST, "user not exist");
        if (target.blacklist.contains(from)) return error(IN_BLACKLIST, "you are in the receiver's blacklist");
        Message message = new Message();
        message.id = nextId++;
        message.from = from;
        message.to = to;
        message.type = type;
        message.text = text;
        message.url = url;
        message.createTime = System.currentTimeMillis();
        conversation(from, to).messages.add(message);
        Conversation received = conversation(to, from);
        received.messages.add(message);
        received.unread++;
        pending(to).messages.add(message);
        Map<String, Object> reply = ok();
        reply.put("sent", message);
        return reply;
    }

    private static void serveFile(HttpExchange exchange, long id) throws IOException {
        byte[] file;
        String type;
        synchronized (ImService.class) {
            file = files.get(id);
            type = fileTypes.get(id);
        }
        if (file == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        if (type != null) exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, file.length);
        exchange.getResponseBody().write(file);
        exchange.close();
    }

    private static Map<String, Conversation> conversations(String owner) {
        if (!conversations.containsKey(owner)) conversations.put(owner, new LinkedHashMap<String, Conversation>());
        return conversations.get(owner);
    }

    private static Conversation conversation(String owner, String peer) {
        Conversation conversation = conversations(owner).get(peer);
        if (conversation == null) {
            conversation = new Conversation();
            conversation.peer = peer;
            conversations(owner).put(peer, conversation);
        }
        return conversation;
    }

    private static Pending pending(String username) {
        if (!pending.containsKey(username)) pending.put(username, new Pending());
        return pending.get(username);
    }

    private static Map<String, Object> conversationJson(Conversation conversation, List<Message> messages) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("peer", userJson(conversation.peer));
        json.put("unread", conversation.unread);
        json.put("messages", messages);
        return json;
    }

    private static Map<String, Object> userJson(String username) {
        User user = users.get(username);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("username", user.username);
        json.put("nickname", user.nickname);
        json.put("avatar", user.avatar);
        json.put("appKey", APP_KEY);
        return json;
    }

    private static String string(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }

    private static Map<String, Object> ok() {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 0);
        reply.put("message", "Success");
        return reply;
    }

    private static Map<String, Object> error(int code, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("message", message);
        return reply;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
