package stubs.server;

import com.google.gson.JsonObject;

import java.util.List;

/** What the server stand-in stores, for the tests to look at. */
public final class ServerState {
    private ServerState() {
    }

    public static synchronized JsonObject user(int userId) {
        return StubServer.users.get(userId);
    }

    public static synchronized List<JsonObject> orders() {
        return PostsApi.orders;
    }
}
