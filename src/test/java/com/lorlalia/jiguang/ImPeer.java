package com.lorlalia.jiguang;

import com.evnezo.hookup.bdsm.TestSupport;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubs.server.ImService;

/** The other device in a chat test: an IM account driven over the IM service's HTTP protocol. */
public class ImPeer {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static int next = 70000 + (int) (System.currentTimeMillis() % 10000) * 10;

    public final String username;
    public final String nickname;
    private String token;

    private ImPeer(String username, String nickname) {
        this.username = username;
        this.nickname = nickname;
    }

    /** A new IM account with a numeric name (as the app's user ids), password 123456. */
    public static ImPeer register(String nickname) {
        ImPeer peer = new ImPeer(String.valueOf(next++), nickname);
        ImService.registerUser(peer.username, "123456", nickname, null);
        return peer;
    }

    /** Logs the app in as a new IM account, as login and sign-up do (user id, password 123456). */
    public static ImPeer logInApp(String nickname) throws Exception {
        final ImPeer account = ImPeer.register(nickname);
        final boolean[] done = new boolean[1];
        IMHelper.login(account.username, "123456", new IMHelper.IMlistListener() {
            @Override
            public void result(boolean success, String tip) {
                done[0] = success;
            }
        });
        TestSupport.until("the IM login", () -> done[0]);
        return account;
    }

    /** Logs this account in on the other device; a login ends the session of any other device. */
    public ImPeer login() throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("username", username);
        body.addProperty("password", "123456");
        token = call("login", body).get("token").getAsString();
        call("sync", new JsonObject());
        return this;
    }

    public JsonObject sendText(String to, String text) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("to", to);
        body.addProperty("type", "text");
        body.addProperty("text", text);
        return call("send", body);
    }

    public JsonObject sendImage(String to, byte[] image) throws Exception {
        Request request = new Request.Builder().url(base() + "upload").header("X-Im-Token", token)
                .post(RequestBody.create(MediaType.parse("image/png"), image)).build();
        JsonObject body = new JsonObject();
        body.addProperty("to", to);
        body.addProperty("type", "image");
        body.addProperty("url", execute(request).get("url").getAsString());
        return call("send", body);
    }

    public void block(String username, boolean blocked) throws Exception {
        JsonObject body = new JsonObject();
        JsonArray names = new JsonArray();
        names.add(username);
        body.add("usernames", names);
        call(blocked ? "blacklist/add" : "blacklist/remove", body);
    }

    /** The messages that reached this device since the last look. */
    public List<JsonObject> received() throws Exception {
        List<JsonObject> messages = new ArrayList<>();
        for (JsonElement conversation : call("poll", new JsonObject()).getAsJsonArray("conversations")) {
            for (JsonElement message : conversation.getAsJsonObject().getAsJsonArray("messages")) {
                messages.add(message.getAsJsonObject());
            }
        }
        return messages;
    }

    public JsonObject call(String path, JsonObject body) throws Exception {
        Request.Builder request = new Request.Builder().url(base() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString()));
        if (token != null) request.header("X-Im-Token", token);
        return execute(request.build());
    }

    private static JsonObject execute(Request request) throws Exception {
        try (Response response = HTTP.newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    private static String base() {
        return System.getProperty("app.server") + "im/";
    }
}
