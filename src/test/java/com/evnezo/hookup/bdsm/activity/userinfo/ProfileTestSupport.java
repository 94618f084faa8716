package com.evnezo.hookup.bdsm.activity.userinfo;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.TestSupport;
import com.evnezo.hookup.bdsm.activity.login.LoginActivity;
import com.evnezo.hookup.bdsm.base.Constant;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils1;
import com.evnezo.hookup.bdsm.utils.LoginUtils;
import com.evnezo.hookup.bdsm.utils.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Signs test users up and in, reads the server's answers, and picks rows of the app's list dialogs. */
public final class ProfileTestSupport {
    private ProfileTestSupport() {
    }

    /** Registers the account (and its chat user) on the server, logs it in through the app's LoginUtils; answers its id. */
    public static int signUpAndLogIn(String email, String password) throws Exception {
        TestSupport.startServer();
        JsonObject in = new JsonObject();
        in.addProperty("email", email);
        in.addProperty("password", password);
        in.addProperty("nickName", email.substring(0, email.indexOf('@')));
        int id = post("fate/api/account/user/emailRegister", in, null).getAsJsonObject("data").get("userId").getAsInt();
        JsonObject imUser = new JsonObject();
        imUser.addProperty("username", String.valueOf(id));
        imUser.addProperty("password", "123456");
        imUser.addProperty("nickname", email.substring(0, email.indexOf('@')));
        JsonArray imUsers = new JsonArray();
        imUsers.add(imUser);
        post("fate/api/jg/registerUsers", imUsers, null);
        logIn(email, password);
        return id;
    }

    public static void logIn(String email, String password) throws Exception {
        logIn(email, password, true);
    }

    /** Logs in through LoginUtils, waiting for its end when asked. */
    public static void logIn(String email, String password, boolean wait) throws Exception {
        final boolean[] ended = new boolean[1];
        LoginUtils loginUtils = new LoginUtils();
        loginUtils.setLoginShowInter(new LoginUtils.LoginShowInter() {
            @Override
            public void end(String userName, String imgePath) {
                ended[0] = true;
            }

            @Override
            public void faild() {
            }

            @Override
            public void showtv(String str) {
            }
        });
        loginUtils.login(Robolectric.setupActivity(LoginActivity.class), email, password);
        if (wait) {
            TestSupport.until("the login", () -> ended[0]);
        }
    }

    /** Posts to the server with the logged-in user's token (if any) and answers its reply. */
    public static JsonObject post(String path, JsonElement in, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(HttpUtils1.BaseUrl + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        if (token != null) {
            connection.setRequestProperty("token", token);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(in.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream stream = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        return new JsonParser().parse(bytes.toString("UTF-8")).getAsJsonObject();
    }

    /** Changes my profile on the server. */
    public static void update(JsonObject fields) throws Exception {
        post("fate/api/account/user/update", fields, SPUtils.getString(Constant.TOKEN));
    }

    /** My profile and photos as the server holds them. */
    public static JsonObject me() throws Exception {
        return post("fate/api/relation/visitor/" + SPUtils.getInt("userid"), new JsonObject(),
                SPUtils.getString(Constant.TOKEN)).getAsJsonObject("data");
    }

    public static String field(String name) throws Exception {
        JsonObject userInfo = me().getAsJsonObject("userInfo");
        return userInfo.has(name) ? userInfo.get(name).getAsString() : null;
    }

    /** Taps the rows at these positions of the list dialog on screen (DialogSelector), then waits its 500 ms. */
    public static Dialog pick(int... positions) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.rv_selector);
        for (int position : positions) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 20000);
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return dialog;
    }

    /** The text of the last UiUtils.PopWindowsPop message. */
    public static String popupText() {
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null ? null : ((android.widget.TextView) popup.getContentView().findViewById(R.id.tv)).getText().toString();
    }

    /** Clicks, then runs what the click posted (ButterKnife takes no click until its re-enabling post has run). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks may still be disabled by a test that ended before ButterKnife re-enabled them. */
    public static void enableClicks() {
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /** Lets a UiUtils message close (after 1.5 s, from its own thread) before the test ends. */
    public static void closeMessages() throws Exception {
        if (popupText() != null) {
            Thread.sleep(1600);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void waitMillis(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
