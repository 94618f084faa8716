package com.evnezo.hookup.bdsm;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evnezo.hookup.bdsm.utils.LoginUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.robolectric.Shadows.shadowOf;

/** Test users made through the server stand-in's HTTP API, logged in through the app's LoginUtils. */
public final class BrowseSupport {
    private static final AtomicInteger next = new AtomicInteger();
    private static final OkHttpClient client = new OkHttpClient();

    private BrowseSupport() {
    }

    /** Starts the server stand-in and re-enables ButterKnife's click debounce, a static flag that a posted
     *  runnable turns back on: a test ending right after a click leaves it off for the next test. */
    public static void setUp() throws Exception {
        TestSupport.startServer();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Clicks the view and runs what the click posted (ButterKnife re-enables clicks so). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new account with a unique e-mail and its IM account; fields are profile fields in pairs (name, value). */
    public static User signUp(String nickName, String... fields) throws Exception {
        User user = new User();
        user.email = "browse" + next.incrementAndGet() + "." + System.nanoTime() + "@example.org";
        JsonObject register = new JsonObject();
        register.addProperty("email", user.email);
        register.addProperty("password", "secret1");
        register.addProperty("nickName", nickName);
        JsonObject data = call("account/user/emailRegister", null, register).getAsJsonObject("data");
        user.id = data.get("userId").getAsInt();
        user.token = data.getAsJsonObject("tokenDto").get("token").getAsString();
        JsonObject profile = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            profile.addProperty(fields[i], fields[i + 1]);
        }
        call("account/user/update", user.token, profile);
        // The IM account, as sign-up registers it (the app logs in to IM with the user id).
        JsonObject im = new JsonObject();
        im.addProperty("username", "" + user.id);
        im.addProperty("password", "123456");
        im.addProperty("nickname", nickName);
        JsonArray ims = new JsonArray();
        ims.add(im);
        call("jg/registerUsers", null, ims);
        return user;
    }

    /** Logs the user in as the app does after the login screen: stored token, settings, IM login. */
    public static void login(User user) throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        final AtomicBoolean done = new AtomicBoolean();
        LoginUtils loginUtils = new LoginUtils();
        loginUtils.setLoginShowInter(new LoginUtils.LoginShowInter() {
            @Override
            public void end(String userName, String imgePath) {
                done.set(true);
            }

            @Override
            public void faild() {
            }

            @Override
            public void showtv(String str) {
            }
        });
        loginUtils.login(activity, user.email, "secret1");
        TestSupport.until("the login", done::get);
    }

    /** A POST to the server stand-in as the given user (null: no token). */
    public static JsonObject call(String path, String token, JsonElement body) throws Exception {
        Request.Builder request = new Request.Builder().url(System.getProperty("app.server") + "fate/api/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString()));
        if (token != null) {
            request.header("token", token);
        }
        return new JsonParser().parse(client.newCall(request.build()).execute().body().string()).getAsJsonObject();
    }

    /** The text of the message popup shown last (UiUtils.PopWindowsPop); null if the last popup is another. */
    public static String popupText() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView text = popup == null ? null : (TextView) popup.getContentView().findViewById(R.id.tv);
        return text == null ? null : text.getText().toString();
    }

    /** Lays the activity's views out on a phone-sized screen. */
    public static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
    }

    public static class User {
        public int id;
        public String email;
        public String token;
    }
}
