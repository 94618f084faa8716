// Part of the stand-in for the app's own server: browsing users (account/user/list), profiles and their visits
// (relation/visitor/...), likes (relation/upvote, relation/like/...), the counts of the main tabs
// (account/user/newMessageCount, with PostsApi's say-hi questions) and the admin edits
// (user/updateUser, photo/reviewImg) on the album photos (ProfileApi's), in memory.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.StubServer.accounts;
import static stubs.server.StubServer.envelope;
import static stubs.server.StubServer.ok;
import static stubs.server.StubServer.str;
import static stubs.server.StubServer.users;

class BrowseApi {
    static final int VISITOR_PAGE_SIZE = 20;
    /** Visits by visited user id, then by visitor id: totalNum, sortTime, isNew (not yet listed). */
    static final Map<Integer, Map<Integer, JsonObject>> visits = new HashMap<>();
    /** Likes by liked user id, then by the id of who liked them, with the time of the like. */
    static final Map<Integer, Map<Integer, Long>> likes = new HashMap<>();

    static JsonObject route(List<String> p, JsonObject in, JsonElement body, Integer me) {
        String path = String.join("/", p);
        if (!path.startsWith("account/user/list") && !path.startsWith("account/user/newMessageCount")
                && !path.startsWith("relation/") && !path.equals("user/updateUser")
                && !path.startsWith("photo/")) {
            return null;
        }
        if (me == null) {
            return envelope(401, "Please log in", null);
        }
        if (path.equals("account/user/list")) {
            return userList(in, me);
        }
        if (path.equals("account/user/newMessageCount")) {
            int newVisitors = 0;
            for (JsonObject visit : visitsOf(me).values()) {
                newVisitors += visit.get("isNew").getAsInt();
            }
            int newQuestions = 0;
            for (JsonObject question : PostsApi.records) {
                if (question.get("targetId").getAsInt() == me) {
                    newQuestions += question.get("isNew").getAsInt();
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("visitorSize", newVisitors);
            data.addProperty("upvoteSize", likesOf(me).size());
            data.addProperty("questionRecord", newQuestions);
            data.addProperty("answerRecordSize", 0);
            data.addProperty("reviewStatus", 0);
            return ok(data);
        }
        if (path.startsWith("relation/visitor/list/")) {
            List<Map.Entry<Integer, JsonObject>> list = new ArrayList<>(visitsOf(me).entrySet());
            list.sort((a, b) -> Long.compare(b.getValue().get("sortTime").getAsLong(), a.getValue().get("sortTime").getAsLong()));
            JsonArray rows = new JsonArray();
            for (Map.Entry<Integer, JsonObject> entry : page(list, Integer.parseInt(p.get(3)), VISITOR_PAGE_SIZE)) {
                JsonObject row = row(entry.getKey());
                for (Map.Entry<String, JsonElement> field : entry.getValue().entrySet()) {
                    row.add(field.getKey(), field.getValue());
                }
                entry.getValue().addProperty("isNew", 0);
                rows.add(row);
            }
            return ok(rows);
        }
        if (path.startsWith("relation/visitor/")) {
            int id = Integer.parseInt(p.get(2));
            if (!users.containsKey(id)) {
                return envelope(1, "The user does not exist", null);
            }
            if (id != me) {
                JsonObject visit = visitsOf(id).get(me);
                if (visit == null) {
                    visit = new JsonObject();
                    visit.addProperty("totalNum", 0);
                    visitsOf(id).put(me, visit);
                }
                visit.addProperty("totalNum", visit.get("totalNum").getAsInt() + 1);
                visit.addProperty("sortTime", System.currentTimeMillis());
                visit.addProperty("isNew", 1);
            }
            JsonObject userInfo = users.get(id).deepCopy();
            userInfo.addProperty("times", System.currentTimeMillis() - userInfo.get("loginTime").getAsLong());
            JsonObject data = new JsonObject();
            data.add("userInfo", userInfo);
            data.add("photos", photos(id));
            data.addProperty("upvoteState", likesOf(id).containsKey(me) ? 1 : 0);
            return ok(data);
        }
        switch (path) {
            case "relation/upvote": {
                int id = Integer.parseInt(str(in, "handleId"));
                if ("0".equals(str(in, "state"))) {
                    likesOf(id).put(me, System.currentTimeMillis());
                } else {
                    likesOf(id).remove(me);
                }
                return ok(null);
            }
            case "relation/like/count":
                return ok(likesOf(me).size());
            case "relation/like/detail": {
                List<Map.Entry<Integer, Long>> list = new ArrayList<>(likesOf(me).entrySet());
                list.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
                JsonArray rows = new JsonArray();
                for (Map.Entry<Integer, Long> entry : page(list, in.get("pageNum").getAsInt(), in.get("pageSize").getAsInt())) {
                    rows.add(row(entry.getKey()));
                }
                return ok(rows);
            }
            case "user/updateUser": {
                JsonObject user = users.get(Integer.parseInt(str(in, "userId")));
                for (Map.Entry<String, JsonElement> field : in.entrySet()) {
                    if (field.getKey().equals("userId")) {
                        continue;
                    }
                    if ("null".equals(field.getValue().getAsString())) {
                        user.remove(field.getKey());
                    } else {
                        user.add(field.getKey(), field.getValue());
                    }
                }
                return ok(null);
            }
            case "photo/reviewImg": {
                JsonArray album = photos(Integer.parseInt(str(in, "userId")));
                for (int i = 0; i < album.size(); i++) {
                    if (str(album.get(i).getAsJsonObject(), "imgCode").equals(str(in, "imgCode"))) {
                        album.remove(i);
                        return ok(null);
                    }
                }
                return envelope(1, "No such photo", null);
            }
            default:
                break;
        }
        return null;
    }

    /** Other users matching the request's gender ("0" = any), age range and place ("0" = anywhere), a page of them,
     *  newest first. */
    static JsonObject userList(JsonObject in, int me) {
        String gender = str(in, "gender");
        int minAge = Integer.parseInt(str(in, "minAge"));
        int maxAge = Integer.parseInt(str(in, "maxAge"));
        String place = str(in, "cityId");
        List<Integer> found = new ArrayList<>();
        for (Map.Entry<Integer, JsonObject> entry : users.entrySet()) {
            JsonObject user = entry.getValue();
            int age = number(user, "age");
            if (entry.getKey() == me || accounts.get(entry.getKey()).has("isDel") || number(user, "isHidden") == 1
                    || !"0".equals(gender) && number(user, "gender") != Integer.parseInt(gender)
                    || age < minAge || age > maxAge
                    || place != null && !"0".equals(place) && !samePlace(place, str(user, "cityId"))
                    && !samePlace(place, str(user, "provinceId")) && !samePlace(place, str(user, "countryId"))) {
                continue;
            }
            found.add(0, entry.getKey());
        }
        JsonArray rows = new JsonArray();
        for (int id : page(found, Integer.parseInt(str(in, "pageNum")), Integer.parseInt(str(in, "pageSize")))) {
            JsonObject user = users.get(id);
            JsonObject row = new JsonObject();
            row.addProperty("userId", id);
            row.addProperty("nickName", str(user, "nickName"));
            row.addProperty("imgUrl", str(user, "imgUrl"));
            row.addProperty("age", number(user, "age"));
            row.addProperty("city", str(user, "city"));
            row.addProperty("isSugar", number(user, "isSugar"));
            row.addProperty("memberLevel", number(user, "memberLevel"));
            row.addProperty("spareStr19th", str(user, "spareStr19th"));
            rows.add(row);
        }
        return ok(rows);
    }

    /** A row of the visitor and like lists: who the user is. */
    static JsonObject row(int id) {
        JsonObject user = users.get(id);
        JsonObject row = new JsonObject();
        row.addProperty("userId", id);
        row.addProperty("nickName", str(user, "nickName"));
        row.addProperty("imgUrl", str(user, "imgUrl"));
        row.addProperty("gender", number(user, "gender"));
        row.addProperty("isSugar", number(user, "isSugar"));
        row.addProperty("age", number(user, "age"));
        row.addProperty("city", str(user, "city"));
        row.addProperty("memberLevel", String.valueOf(number(user, "memberLevel")));
        row.addProperty("loginTime", String.valueOf(user.get("loginTime").getAsLong()));
        return row;
    }

    static <T> List<T> page(List<T> list, int pageNum, int pageSize) {
        int from = Math.min(list.size(), (pageNum - 1) * pageSize);
        return list.subList(from, Math.min(list.size(), from + pageSize));
    }

    /** A whole number field, which the app sends as text; 0 when missing or empty. */
    static int number(JsonObject o, String key) {
        String value = str(o, key);
        return value == null || value.isEmpty() ? 0 : (int) Double.parseDouble(value);
    }

    static Map<Integer, JsonObject> visitsOf(int id) {
        if (!visits.containsKey(id)) {
            visits.put(id, new LinkedHashMap<Integer, JsonObject>());
        }
        return visits.get(id);
    }

    static Map<Integer, Long> likesOf(int id) {
        if (!likes.containsKey(id)) {
            likes.put(id, new LinkedHashMap<Integer, Long>());
        }
        return likes.get(id);
    }

    static JsonArray photos(int id) {
        return ProfileApi.photos(id);
    }

    /** Place ids are numbers: the app sends back the ones it read as 10001.0 or 7.716458E+7. */
    static boolean samePlace(String asked, String id) {
        try {
            return id != null && new BigDecimal(asked).compareTo(new BigDecimal(id)) == 0;
        } catch (NumberFormatException notNumbers) {
            return asked.equals(id);
        }
    }
}
