package com.evnezo.hookup.bdsm;

import android.widget.EditText;

import com.evnezo.hookup.bdsm.activity.login.LoginActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.robolectric.Shadows.shadowOf;

/** Accounts for the tests: made on the server stand-in as sign-up makes them, and logged in through the login screen. */
public final class TestAccounts {
    public static final String PASSWORD = "secret1";

    private TestAccounts() {
    }

    /** Registers an account with its IM user and the given profile fields; answers its user id. */
    public static int register(String email, String nickName, JSONObject profile) throws Exception {
        JSONObject data = call("fate/api/account/user/emailRegister", null,
                new JSONObject().put("email", email).put("password", PASSWORD).put("nickName", nickName)).getJSONObject("data");
        int userId = data.getInt("userId");
        call("fate/api/jg/registerUsers", null, new JSONArray().put(new JSONObject()
                .put("username", String.valueOf(userId)).put("password", "123456").put("nickname", nickName)));
        call("fate/api/account/user/update", data.getJSONObject("tokenDto").getString("token"), profile);
        return userId;
    }

    /** Logs in through the login screen and waits until it opens the main tabs. */
    public static void login(String email) throws Exception {
        final LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.emailEt)).setText(email);
        ((EditText) login.findViewById(R.id.passEt)).setText(PASSWORD);
        login.findViewById(R.id.loginBtn).performClick();
        TestSupport.until("the login", () -> shadowOf(login).getNextStartedActivity() != null);
    }

    /** A call to the server stand-in, as the app makes it. */
    public static JSONObject call(String path, String token, Object body) throws Exception {
        Request.Builder request = new Request.Builder().url(System.getProperty("app.server") + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString()));
        if (token != null) {
            request.header("token", token);
        }
        return new JSONObject(new OkHttpClient().newCall(request.build()).execute().body().string());
    }
}
