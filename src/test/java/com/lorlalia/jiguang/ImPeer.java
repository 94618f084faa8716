/*
 * Plays the other side in chat tests. It creates accounts through TestSupport, then posts JSON to
 * the im/ calls under the app.server system property. register or logInApp comes first, and
 * login() then stores the session token that every later call sends. All traffic passes through
 * call() and execute(), which parse the reply body as a JSON object without checking its code
 * field. An error reply therefore comes back as an ordinary result, not as an exception.
 */
package com.lorlalia.jiguang;

import com.evnezo.hookup.bdsm.TestSupport;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The other device in a chat test: an IM account driven over the IM service's HTTP protocol. */
public class ImPeer {
    /**
     * One client shared by every peer in the test run; each call opens and closes its own
     * response.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    public final String username;
    public final String nickname;
    /**
     * Null until login(), so call() sends no X-Im-Token header before then.
     */
    private String token;
    private String email;

    private ImPeer(String username, String nickname) {
        this.username = username;
        this.nickname = nickname;
    }

    /** A new account of the app's server with its IM account (name = user id, password 123456), as sign-up makes them. */
    public static ImPeer register(String nickname) throws Exception {
        TestSupport.User user = TestSupport.signUp(TestSupport.email(nickname), nickname);
        // The IM username is the app's numeric user id written as text, such as 42 becoming "42".
        ImPeer peer = new ImPeer(String.valueOf(user.id), nickname);
        peer.email = user.email;
        return peer;
    }

    /** A new account logged in on the app as the login screen does it (LoginUtils: stored login, IM login). */
    public static ImPeer logInApp(String nickname) throws Exception {
        // The account created here is the one the app signs into, not a second device. Its token
        // stays null unless login() is also called on it.
        final ImPeer account = register(nickname);
        TestSupport.logIn(account.email);
        // The IM login runs in the background after TestSupport.logIn. Waiting until
        // JMessageClient reports this account's username keeps later steps from running against
        // the previous account or no account.
        TestSupport.until("the IM login", () -> JMessageClient.getMyInfo() != null
                && account.username.equals(JMessageClient.getMyInfo().getUserName()));
        return account;
    }

    /** Logs this account in on the other device; a login ends the session of any other device. */
    public ImPeer login() throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("username", username);
        body.addProperty("password", "123456");
        // A repeated login replaces the token. The sync that follows takes whatever was queued for
        // this user, so received() only sees messages that arrive after this login.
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
        // Images take two calls. First the raw PNG bytes go to upload with the session token; then
        // a send of type image carries the url from the upload reply.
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
        // The same body of one username serves both directions; only the call name depends on
        // blocked.
        call(blocked ? "blacklist/add" : "blacklist/remove", body);
    }

    /** The messages that reached this device since the last look. */
    public List<JsonObject> received() throws Exception {
        List<JsonObject> messages = new ArrayList<>();
        // Each poll empties what was waiting, and the messages are flattened conversation by
        // conversation in reply order. Without login() the reply carries no conversations array,
        // so the loop throws a NullPointerException instead of returning an empty list.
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
        // Only after login(); the login call itself always goes without a token.
        if (token != null) request.header("X-Im-Token", token);
        return execute(request.build());
    }

    private static JsonObject execute(Request request) throws Exception {
        try (Response response = HTTP.newCall(request).execute()) {
            // A body that is not a JSON object makes parsing throw. The try-with-resources closes
            // the response either way.
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    private static String base() {
        return System.getProperty("app.server") + "im/";
    }
}
