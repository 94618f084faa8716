// Stand-in for the app's own server (not available here): the own profile's album, the own profile as the
// profile screens read it, and the account settings (password, e-mail, feedback).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.StubServer.accounts;
import static stubs.server.StubServer.envelope;
import static stubs.server.StubServer.findBy;
import static stubs.server.StubServer.ok;
import static stubs.server.StubServer.str;
import static stubs.server.StubServer.users;

public class ProfileApi {
    /** Album photos by user id: id, userId, imgUrl, imgCode, reviewStatus (2 = waiting for review). */
    static final Map<Integer, JsonArray> photos = new HashMap<>();
    /** Feedback and reports as sent, with the sender's id. */
    public static final List<JsonObject> feedback = new ArrayList<>();
    static int nextPhotoId = 1;

    static JsonObject route(List<String> p, JsonObject in, JsonElement body, Integer me) {
        String path = String.join("/", p);
        if (path.equals("feedback/add")) {
            feedback.add(in.deepCopy());
            return ok(null);
        }
        if (me == null) {
            return null;
        }
        if (path.equals("relation/visitor/" + me)) {
            JsonObject data = new JsonObject();
            data.add("userInfo", users.get(me));
            data.add("photos", photos(me));
            return ok(data);
        }
        switch (path) {
            case "photo/upload": {
                JsonObject photo = new JsonObject();
                photo.addProperty("id", nextPhotoId++);
                photo.addProperty("userId", me);
                photo.addProperty("imgUrl", str(in, "imgUrl"));
                photo.addProperty("imgCode", Integer.parseInt(str(in, "imgCode")));
                photo.addProperty("reviewStatus", 2);
                photos(me).add(photo);
                return ok(null);
            }
            case "photo/delete": {
                JsonArray album = photos(me);
                for (int i = 0; i < album.size(); i++) {
                    if (str(album.get(i).getAsJsonObject(), "imgUrl").equals(str(in, "imgUrl"))) {
                        album.remove(i);
                        return ok(null);
                    }
                }
                return envelope(1, "No such photo", null);
            }
            case "account/user/changePassword": {
                JsonObject account = accounts.get(me);
                if (!str(account, "password").equals(str(in, "password"))) {
                    return envelope(1, "Wrong password", null);
                }
                account.addProperty("password", str(in, "newPassword"));
                return ok(null);
            }
            case "account/user/changeEmail": {
                JsonObject account = accounts.get(me);
                if (!str(account, "password").equals(str(in, "password"))) {
                    return envelope(1, "Wrong password", null);
                }
                if (findBy("email", str(in, "email")) != null) {
                    return envelope(1, "This email has been registered", null);
                }
                account.addProperty("email", str(in, "email"));
                return ok(null);
            }
            default:
                return null;
        }
    }

    static JsonArray photos(int userId) {
        if (!photos.containsKey(userId)) {
            photos.put(userId, new JsonArray());
        }
        return photos.get(userId);
    }
}
