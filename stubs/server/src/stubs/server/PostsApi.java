// Part of the stand-in for the app's own server: questions and answers (question/...), posts (dynamic/...) and
// order records (user/addOrderRecord), in memory.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class PostsApi {
    static final int PAGE_SIZE = 10;
    /** The preset questions a user can send, with their options joined by ";". */
    static final String[][] QUESTIONS = {
            {"Where would you take me on a first date?", "A nice dinner;A walk in the park;A concert"},
            {"What do you do on weekends?", "Sports;Reading;Travel"},
            {"Cats or dogs?", "Cats;Dogs"},
    };
    /** Question records: id, qId, content, answer (the options), result, askerId, targetId, createTime,
     *  isNew (unread by the target), newForAsker. */
    static final List<JsonObject> records = new ArrayList<>();
    /** Posts in the field names of the app's ResList, with createTime. */
    static final List<JsonObject> posts = new ArrayList<>();
    /** Order records by the user id of the token, as the app sends them. */
    static final List<JsonObject> orders = new ArrayList<>();

    static JsonObject route(List<String> p, JsonObject in, JsonElement body, Integer me) {
        String path = p.get(0) + "/" + (p.size() > 1 ? p.get(1) : "");
        if (path.equals("question/issue")) {
            JsonArray list = new JsonArray();
            for (int i = 0; i < QUESTIONS.length; i++) {
                JsonObject q = new JsonObject();
                q.addProperty("id", i + 1);
                q.addProperty("content", QUESTIONS[i][0]);
                list.add(q);
            }
            return StubServer.ok(list);
        }
        if (!path.startsWith("question/") && !path.startsWith("dynamic/") && !path.equals("user/addOrderRecord")) {
            return null;
        }
        if (me == null) {
            return StubServer.envelope(401, "Please log in", null);
        }
        switch (path) {
            case "question/launch": {
                String[] question = QUESTIONS[Integer.parseInt(p.get(3)) - 1];
                JsonObject record = new JsonObject();
                record.addProperty("id", records.size() + 1);
                record.addProperty("qId", Integer.parseInt(p.get(3)));
                record.addProperty("content", question[0]);
                record.addProperty("answer", question[1]);
                record.addProperty("askerId", me);
                record.addProperty("targetId", Integer.parseInt(p.get(2)));
                record.addProperty("createTime", System.currentTimeMillis());
                record.addProperty("isNew", 1);
                records.add(record);
                return StubServer.ok(null);
            }
            case "question/questionToMeList":
                return questions(p.get(2), me, "targetId", false, "isNew");
            case "question/questionToOtherList":
                return questions(p.get(2), me, "askerId", null, null);
            case "question/answerToMeList":
                return questions(p.get(2), me, "askerId", true, "newForAsker");
            case "question/answerToOtherList":
                return questions(p.get(2), me, "targetId", true, null);
            case "question/answer": {
                JsonObject record = records.get(Integer.parseInt(StubServer.str(in, "questionRecordId")) - 1);
                if (record.get("targetId").getAsInt() != me || record.has("result")) {
                    return StubServer.envelope(1, "This question can't be answered", null);
                }
                record.addProperty("result", StubServer.str(in, "answerContent"));
                record.addProperty("newForAsker", 1);
                return StubServer.ok(null);
            }
            case "dynamic/publishDynamic": {
                JsonObject post = new JsonObject();
                post.addProperty("id", posts.size() + 1);
                post.addProperty("dynamic_id", String.valueOf(posts.size() + 1));
                post.addProperty("user_id", me);
                post.addProperty("images", StubServer.str(in, "images"));
                post.addProperty("text", StubServer.str(in, "text"));
                post.addProperty("app_type_id", StubServer.str(in, "appTypeId"));
                post.addProperty("dy_lbs", StubServer.str(StubServer.users.get(me), "city"));
                post.addProperty("view_count", 0);
                post.addProperty("good_count", 0);
                post.addProperty("createTime", System.currentTimeMillis());
                posts.add(post);
                return StubServer.ok(null);
            }
            case "dynamic/getDynamicList": {
                // The feed names its viewer (userId) and sees everyone's posts; a profile asks for one
                // author's (targetUserId).
                String target = in.has("userId") ? null : StubServer.str(in, "targetUserId");
                List<JsonObject> found = new ArrayList<>();
                for (int i = posts.size() - 1; i >= 0; i--) {
                    if (target == null || target.equals(posts.get(i).get("user_id").getAsString())) {
                        found.add(posts.get(i));
                    }
                }
                JsonArray resList = new JsonArray();
                for (JsonObject post : page(found, p.get(2))) {
                    if (post.get("user_id").getAsInt() != me) {
                        post.addProperty("view_count", post.get("view_count").getAsInt() + 1);
                    }
                    resList.add(post);
                }
                JsonObject data = new JsonObject();
                data.addProperty("newMsgCount", 0);
                data.add("resList", resList);
                return StubServer.ok(data);
            }
            case "user/addOrderRecord": {
                // The pending record of a plan is completed by the record sent after the purchase.
                for (JsonObject order : orders) {
                    if (order.get("userId").getAsString().equals(String.valueOf(me)) && "0".equals(StubServer.str(order, "orderNum"))
                            && StubServer.str(order, "goodsId").equals(StubServer.str(in, "goodsId"))) {
                        orders.remove(order);
                        break;
                    }
                }
                JsonObject order = in.deepCopy();
                order.addProperty("userId", String.valueOf(me));
                orders.add(order);
                return StubServer.envelope(201, "Created", null);
            }
            default:
                return null;
        }
    }

    /** One page of the records where field is me, answered or not (null: both), newest first, with the
     *  other user's profile; the listed records are read (their unread mark is cleared) once sent. */
    static JsonObject questions(String pageNum, int me, String field, Boolean answered, String unread) {
        List<JsonObject> found = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject record = records.get(i);
            if (record.get(field).getAsInt() == me && (answered == null || answered == record.has("result"))) {
                found.add(record);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject record : page(found, pageNum)) {
            JsonObject item = record.deepCopy();
            item.addProperty("isNew", unread != null && record.has(unread) ? record.get(unread).getAsInt() : 0);
            if (unread != null) {
                record.addProperty(unread, 0);
            }
            int other = record.get(field.equals("targetId") ? "askerId" : "targetId").getAsInt();
            item.add("userInfo", StubServer.users.get(other));
            list.add(item);
        }
        return StubServer.ok(list);
    }

    static List<JsonObject> page(List<JsonObject> all, String pageNum) {
        int from = (Integer.parseInt(pageNum) - 1) * PAGE_SIZE;
        return all.subList(Math.min(from, all.size()), Math.min(from + PAGE_SIZE, all.size()));
    }
}
