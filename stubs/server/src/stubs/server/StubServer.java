// Stand-in for the app's own server (not available here): a small in-memory server on this machine for the
// endpoints the app calls under fate/api/, answering with the envelope {code, msg, data}; it also serves the
// uploaded images, the agreement pages, and the IM service (ImService).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class StubServer {
    static final Gson GSON = new Gson();
    /** Profiles by user id, in the field names of the app's UserInfoBean. */
    static final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    /** Accounts by user id: email, password, gmFlag, createTime, loginTime, isDel. */
    static final Map<Integer, JsonObject> accounts = new HashMap<>();
    static final Map<String, Integer> tokens = new HashMap<>();
    /** Uploaded files by key, served under img/. */
    static final Map<String, byte[]> files = new HashMap<>();
    /** Zip codes the stand-in knows, with the place each one names. */
    static final Map<String, JsonObject> zipCodes = new HashMap<>();
    static int nextUserId = 10001;
    static String base;

    static {
        zipCodes.put("10001", place("United States", "0", "US", "New York", "101", "NY", "New York City", "10101"));
        zipCodes.put("90001", place("United States", "0", "US", "California", "100", "CA", "Los Angeles", "10001"));
        zipCodes.put("SW1A", place("United Kingdom", "31", "GB", "England", "3100", "ENG", "London", "310001"));
    }

    public static void main(String[] args) throws IOException {
        start(System.getProperty("app.server", "http://127.0.0.1:8090/"));
        System.out.println("Stand-in server listening on " + base);
    }

    /** Starts the server on the port of the given base URL (the app's app.server setting). */
    public static synchronized HttpServer start(String baseUrl) throws IOException {
        base = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        URI uri = URI.create(base);
        HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/fate/api/", StubServer::api);
        server.createContext("/img/", exchange -> {
            byte[] file = files.get(exchange.getRequestURI().getPath().substring(5));
            send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file, "image/png");
        });
        server.createContext("/pages/", exchange -> send(exchange, 200,
                ("<html><body><h1>" + exchange.getRequestURI().getPath().substring(7) + "</h1></body></html>")
                        .getBytes(StandardCharsets.UTF_8), "text/html"));
        ImService.mount(server);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    /** The calls being answered now. */
    public static final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();

    static void api(HttpExchange exchange) throws IOException {
        busy.incrementAndGet();
        JsonObject reply;
        try {
            byte[] raw = read(exchange.getRequestBody());
            String path = exchange.getRequestURI().getRawPath().substring("/fate/api/".length());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (raw.length > 0 && !path.equals("upload") && (type == null || !type.startsWith("application/json"))) {
                // As a JSON API server does, a body that doesn't say it is JSON is refused.
                busy.decrementAndGet();
                send(exchange, 415, new byte[0], "text/plain");
                return;
            }
            List<String> parts = new ArrayList<>();
            for (String part : path.split("/")) {
                parts.add(URLDecoder.decode(part.replace("+", "%2B"), "UTF-8"));
            }
            if (path.equals("upload")) {
                reply = upload(exchange, raw);
            } else {
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                JsonElement body = text.isEmpty() ? new JsonObject() : new JsonParser().parse(text);
                synchronized (StubServer.class) {
                    reply = route(parts, body, token(exchange, body));
                }
            }
        } catch (RuntimeException e) {
            reply = envelope(500, String.valueOf(e), null);
        }
        try {
            send(exchange, 200, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json");
        } finally {
            // Also when the caller has gone before its answer.
            busy.decrementAndGet();
        }
    }

    static JsonObject route(List<String> p, JsonElement body, String token) {
        String path = String.join("/", p);
        JsonObject in = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        Integer me = token == null ? null : tokens.get(token);
        JsonObject reply = null;
        switch (p.get(0) + "/" + (p.size() > 1 ? p.get(1) : "")) {
            case "client/info":
                return ok(appClient());
            case "qiniu/upToken":
                return ok(new JsonPrimitive("up-" + UUID.randomUUID()));
            case "base/zipCode":
                return ok(zipCodes.get(p.get(2)));
            case "jg/registerUsers": {
                int code = 0;
                for (JsonElement user : body.getAsJsonArray()) {
                    JsonObject u = user.getAsJsonObject();
                    code = Math.max(code, ImService.registerUser(str(u, "username"), str(u, "password"),
                            str(u, "nickname"), str(u, "avatar")));
                }
                return envelope(code, code == 0 ? "success" : "user exist", null);
            }
            case "jg/sendSingleTextByAdmin":
                ImService.sendTextByAdmin(p.get(2), p.get(3), p.get(4));
                return ok(null);
            case "jg/sendMessageToSingleUser":
                ImService.notifyUser(p.get(2), p.get(3), p.get(4));
                return ok(null);
            case "account/user":
                reply = account(p.get(2), in, me);
                if (reply != null) {
                    return reply;
                }
            default:
                // The other areas' endpoints: each answers null for a path it doesn't know.
                if (reply == null) reply = ProfileApi.route(p, in, body, me);
                if (reply == null) reply = PostsApi.route(p, in, body, me);
                if (reply == null) reply = BrowseApi.route(p, in, body, me);
                return reply != null ? reply : envelope(404, "No such endpoint: " + path, null);
        }
    }

    static JsonObject account(String action, JsonObject in, Integer me) {
        switch (action) {
            case "emailRegister": {
                String email = str(in, "email");
                if (findBy("email", email) != null) {
                    return envelope(1, "This email has been registered", null);
                }
                int id = nextUserId++;
                long now = System.currentTimeMillis();
                JsonObject account = new JsonObject();
                account.addProperty("email", email);
                account.addProperty("password", str(in, "password"));
                // The app.admins setting: a comma-separated list of e-mail addresses whose accounts are admins.
                account.addProperty("gmFlag", Arrays.asList(System.getProperty("app.admins", "").split(",")).contains(email) ? 1 : 0);
                account.addProperty("createTime", now);
                account.addProperty("loginTime", now);
                accounts.put(id, account);
                JsonObject user = new JsonObject();
                user.addProperty("userId", id);
                user.addProperty("nickName", str(in, "nickName"));
                user.addProperty("memberLevel", 0);
                user.addProperty("isHidden", 0);
                user.addProperty("loginTime", now);
                users.put(id, user);
                JsonObject data = new JsonObject();
                data.addProperty("date", now);
                data.add("tokenDto", tokenDto(id));
                data.addProperty("userId", id);
                return ok(data);
            }
            case "emailLogin": {
                Integer id = "email".equals(str(in, "type")) ? findBy("email", str(in, "email")) : findBy("nickName", str(in, "userName"));
                if (id == null || accounts.get(id).has("isDel")) {
                    return envelope(1, "The account does not exist", null);
                }
                if (!str(accounts.get(id), "password").equals(str(in, "password"))) {
                    return envelope(1, "Wrong password", null);
                }
                long now = System.currentTimeMillis();
                accounts.get(id).addProperty("loginTime", now);
                users.get(id).addProperty("loginTime", now);
                return ok(loginData(id));
            }
            case "update": {
                if (me == null && in.has("userId")) {
                    me = Integer.valueOf(str(in, "userId"));
                }
                if (me == null) {
                    return envelope(401, "Please log in", null);
                }
                JsonObject user = users.get(me);
                for (Map.Entry<String, JsonElement> field : in.entrySet()) {
                    String key = field.getKey();
                    if (key.equals("appType") || key.equals("clientNum") || key.equals("token") || key.equals("userId")) {
                        continue;
                    }
                    if (key.equals("isDel")) {
                        accounts.get(me).addProperty(key, 1);
                    }
                    if (key.equals("isHidden") || key.equals("memberLevel")) {
                        user.addProperty(key, Integer.parseInt(field.getValue().getAsString()));
                    } else if (key.equals("cityId")) {
                        // A number in the app's beans; none when no city was picked.
                        String cityId = field.getValue().getAsString();
                        user.add(key, cityId.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(new BigDecimal(cityId)));
                    } else {
                        user.add(key, field.getValue());
                    }
                }
                return ok(null);
            }
            default:
                return null;
        }
    }

    /** What login answers: the account, the profile, the token, the client settings and the photos. */
    static JsonObject loginData(int id) {
        JsonObject account = accounts.get(id).deepCopy();
        account.remove("password");
        account.addProperty("userId", id);
        JsonObject data = new JsonObject();
        data.add("account", account);
        data.add("userInfo", users.get(id));
        data.add("tokenDto", tokenDto(id));
        data.add("appClient", appClient());
        data.add("photos", ProfileApi.photos(id));
        return data;
    }

    /** The client settings: spare8th's fields 6, 7, 8 and 13 are read (send count, role and about-me shown,
     *  search app type), spare17th is the image base URL, spare18th the titles by gender. */
    static JsonObject appClient() {
        JsonObject c = new JsonObject();
        c.addProperty("id", 1);
        c.addProperty("clientNum", "31001");
        c.addProperty("spare5th", "Welcome! Say hello to the people you like.");
        c.addProperty("spare6th", "1");
        c.addProperty("spare8th", "0;0;0;0;0;0;5;1;1;0;0;0;0;1");
        c.addProperty("spare10th", base + "pages/agreement");
        c.addProperty("spare11th", base + "pages/privacy");
        c.addProperty("spare12th", base + "pages/agreement");
        c.addProperty("spare13th", "0");
        c.addProperty("spare14th", "1");
        c.addProperty("spare15th", "0");
        c.addProperty("spare16th", "0");
        c.addProperty("spare17th", base + "img");
        c.addProperty("spare18th", "Dominant,Submissive;Dominant,Submissive");
        c.addProperty("spare19th", "0");
        c.addProperty("spare20th", "0");
        return c;
    }

    static JsonObject tokenDto(int id) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, id);
        JsonObject dto = new JsonObject();
        dto.addProperty("token", token);
        return dto;
    }

    /** A multipart upload with the fields key and file: stores the file under its key and answers the key. */
    static JsonObject upload(HttpExchange exchange, byte[] raw) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        String key = null;
        byte[] file = null;
        for (String section : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = section.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = section.substring(0, split);
            String value = section.substring(split + 4, section.length() - 2);
            if (head.contains("name=\"key\"")) {
                key = value;
            } else if (head.contains("name=\"file\"")) {
                file = value.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        if (key == null || file == null) {
            return envelope(1, "key and file are required", null);
        }
        synchronized (StubServer.class) {
            files.put(key, file);
        }
        JsonObject data = new JsonObject();
        data.addProperty("key", key);
        return ok(data);
    }

    static Integer findBy(String field, String value) {
        for (Map.Entry<Integer, JsonObject> entry : (field.equals("email") ? accounts : users).entrySet()) {
            if (value != null && value.equals(str(entry.getValue(), field))) {
                return entry.getKey();
            }
        }
        return null;
    }

    static JsonObject place(String country, String countryCode, String countryAbbreviation, String state,
                            String stateCode, String stateAbbreviation, String city, String cityCode) {
        JsonObject o = new JsonObject();
        o.addProperty("country", country);
        o.addProperty("countryCode", countryCode);
        o.addProperty("countryAbbreviation", countryAbbreviation);
        o.addProperty("state", state);
        o.addProperty("stateCode", stateCode);
        o.addProperty("stateAbbreviation", stateAbbreviation);
        o.addProperty("city", city);
        o.addProperty("cityCode", cityCode);
        return o;
    }

    /** The token from the header, the query or the body. */
    static String token(HttpExchange exchange, JsonElement body) {
        String token = exchange.getRequestHeaders().getFirst("token");
        String query = exchange.getRequestURI().getQuery();
        if (token == null && query != null && query.startsWith("token=")) {
            token = query.substring(6);
        }
        if (token == null && body.isJsonObject() && body.getAsJsonObject().has("token")) {
            token = str(body.getAsJsonObject(), "token");
        }
        return token;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonObject ok(Object data) {
        return envelope(0, "success", data);
    }

    static JsonObject envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
