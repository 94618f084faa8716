/*
 * Helpers for the Robolectric screen tests. StubServer is started once per JVM at the app.server
 * system property, accounts are made over plain HTTP, and logins go through the app's own code or
 * its login screen. Waits drive the main looper until answers from other threads arrive; until and
 * settle idle the looper in 20 ms steps within a 10 second limit. The server rule wraps every
 * test, so clicks are enabled beforehand and leftover calls drain afterwards. offline swaps the
 * app's Retrofit service and must be undone with offline(false).
 */
package com.evnezo.hookup.bdsm;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evnezo.hookup.bdsm.activity.login.LoginActivity;
import com.evnezo.hookup.bdsm.utils.LiveDataBus;
import com.evnezo.hookup.bdsm.utils.LoginUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubs.server.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the server stand-in once for the test run, at the app's app.server setting, and waits for results;
 *  makes and logs in test accounts, clicks, and reads the app's message popups. */
public final class TestSupport {
    /**
     * Every account from signUp gets this password, so the login helpers need only the e-mail.
     */
    private static final String PASSWORD = "secret1";
    /**
     * One OkHttp client serves all the direct calls; it bypasses the app's Retrofit service, so
     * offline does not affect them.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Read and set only inside the synchronized startServer, so StubServer.start runs at most once
     * per JVM.
     */
    private static boolean started;

    private TestSupport() {
    }

    public static synchronized void startServer() throws Exception {
        if (!started) {
            StubServer.start(System.getProperty("app.server"));
            started = true;
        }
    }

    /** What every screen test does around each test, as a JUnit rule: starts the server and enables clicks before
     *  the test (and its own @Before), settles after it (and its own @After). */
    public static TestRule server() {
        return (base, description) -> new Statement() {
            @Override
            public void evaluate() throws Throwable {
                startServer();
                enableClicks();
                // settle sits in finally, so calls left by a failing test are drained too.
                try {
                    base.evaluate();
                } finally {
                    settle();
                }
            }
        };
    }

    /** Lets the answers to the calls a test left going arrive while its screens still exist (an answer that
     *  came in the next test would reach screens of a finished one): runs the main looper until the server
     *  has been quiet for a moment. The screens of a finished test stay alive, so their LiveDataBus observers
     *  are dropped with the channels, and don't get the next test's values. */
    public static void settle() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        long quiet = System.currentTimeMillis();
        // Ends after 10 s, or once 300 ms pass with no request in progress; each busy sighting
        // restarts the quiet window. Example: requests running until 1.2 s end the loop near 1.5
        // s.
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quiet < 300) {
            shadowOf(Looper.getMainLooper()).idle();
            if (StubServer.busy.get() > 0) {
                quiet = System.currentTimeMillis();
            }
            Thread.sleep(20);
        }
        // The private field is reached by name through reflection, so renaming it in LiveDataBus
        // breaks this line only at run time.
        ReflectionHelpers.<Map<?, ?>>getField(LiveDataBus.get(), "channels").clear();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void until(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Checked after each idle, so the condition sees the work the looper just ran; on
            // timeout the test fails naming what it waited for.
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("Timed out waiting for " + what);
    }

    /** A POST to the server stand-in (path from the server's root, e.g. fate/api/...) as the given user (null: no token). */
    public static JsonObject call(String path, String token, Object body) throws Exception {
        // The path is appended with no separator, so app.server must end with a slash;
        // body.toString() turns a JsonObject or JsonArray into its JSON text and leaves a String
        // as it is.
        Request.Builder request = new Request.Builder().url(System.getProperty("app.server") + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString()));
        if (token != null) {
            request.header("token", token);
        }
        try (Response response = client.newCall(request.build()).execute()) {
            // The whole answer must be a JSON object; try-with-resources closes the response.
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    /** A new account with the password PASSWORD and its IM account (name = user id, password 123456), as sign-up
     *  makes them over the server's HTTP API; fields are profile fields in pairs (name, value). */
    public static User signUp(String email, String nickName, String... fields) throws Exception {
        JsonObject register = new JsonObject();
        register.addProperty("email", email);
        register.addProperty("password", PASSWORD);
        register.addProperty("nickName", nickName);
        // Needs data.userId and data.tokenDto.token in the answer; a registration that fails ends
        // in an exception here.
        JsonObject data = call("fate/api/account/user/emailRegister", null, register).getAsJsonObject("data");
        User user = new User();
        user.email = email;
        user.id = data.get("userId").getAsInt();
        user.token = data.getAsJsonObject("tokenDto").get("token").getAsString();
        JsonObject im = new JsonObject();
        im.addProperty("username", String.valueOf(user.id));
        im.addProperty("password", "123456");
        im.addProperty("nickname", nickName);
        JsonArray ims = new JsonArray();
        ims.add(im);
        call("fate/api/jg/registerUsers", null, ims);
        JsonObject profile = new JsonObject();
        // Fields are read as name, value pairs: gender, 1, city, Austin sets two properties, and
        // an odd count throws on the last name.
        for (int i = 0; i < fields.length; i += 2) {
            profile.addProperty(fields[i], fields[i + 1]);
        }
        call("fate/api/account/user/update", user.token, profile);
        return user;
    }

    /** A unique e-mail address starting with the prefix. */
    public static String email(String prefix) {
        // nanoTime differs between calls, so each test gets fresh accounts on the shared server.
        return prefix + System.nanoTime() + "@example.org";
    }

    /** Logs in as the app does after the login screen, through LoginUtils (stored token, settings, IM login),
     *  and waits for its end. */
    public static void logIn(String email) throws Exception {
        until("the login", startLogIn(email)::get);
    }

    /** Starts a LoginUtils login; answers whether it has ended. */
    public static AtomicBoolean startLogIn(String email) {
        // Set by the end callback and polled by until; faild and showtv leave it false, so a
        // failed login in logIn ends only by timeout.
        final AtomicBoolean ended = new AtomicBoolean();
        LoginUtils loginUtils = new LoginUtils();
        loginUtils.setLoginShowInter(new LoginUtils.LoginShowInter() {
            @Override
            public void end(String userName, String imgePath) {
                ended.set(true);
            }

            @Override
            public void faild() {
            }

            @Override
            public void showtv(String str) {
            }
        });
        // A bare Activity serves as the context; no login screen is built.
        loginUtils.login(Robolectric.setupActivity(Activity.class), email, PASSWORD);
        return ended;
    }

    /** Logs in through the login screen and waits until it opens the main tabs. */
    public static void logInOnScreen(String email) throws Exception {
        final LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.emailEt)).setText(email);
        ((EditText) login.findViewById(R.id.passEt)).setText(PASSWORD);
        login.findViewById(R.id.loginBtn).performClick();
        // Any activity started by the login screen counts as the end of the login; which activity
        // it is is not checked.
        until("the login", () -> shadowOf(login).getNextStartedActivity() != null);
    }

    /** Clicks the view and runs what the click posted (ButterKnife takes no click until its re-enabling post has run). */
    public static void click(View view) {
        view.performClick();
        // Runs the posted runnable that turns ButterKnife's debounce back on, so the next click in
        // the same test registers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Re-enables ButterKnife's click debounce, a static flag that a posted runnable turns back on: a test ending
     *  right after a click leaves it off for the next test. */
    public static void enableClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * The latest PopupWindow the application showed, of any kind, or null.
     */
    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The text of the message popup shown last (UiUtils.PopWindowsPop); null if none or the last popup is another. */
    public static String popupText() {
        PopupWindow popup = popup();
        // A popup whose content has no view with id tv gives null.
        TextView text = popup == null ? null : (TextView) popup.getContentView().findViewById(R.id.tv);
        return text == null ? null : text.getText().toString();
    }

    /** The text of the TextView with this id under the view. */
    public static String text(View parent, int id) {
        // Fails with an exception if no view under the parent has this id.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lays the activity's views out on a phone-sized screen. */
    public static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Exact 720 by 1280 px specs, so views that depend on measured sizes get real values.
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
    }

    /**
     * An account made by signUp; its token goes in the token header of call.
     */
    public static class User {
        public int id;
        public String email;
        public String token;
    }

    /**
     * The app's own service, saved on the first offline call so that offline(false) can restore
     * it.
     */
    private static Object service;

    /** Takes the app's server away (true: its calls through RetrofitFactory fail as on a lost network, "Failed to
     *  connect") or gives it back (false). */
    public static void offline(boolean off) {
        com.evnezo.hookup.bdsm.retrifit.RetrofitFactory factory = com.evnezo.hookup.bdsm.retrifit.RetrofitFactory.getInstance();
        if (service == null) {
            service = ReflectionHelpers.getField(factory, "service");
        }
        // With off, a service for loopback port 1 replaces it, built with a Gson converter and an
        // RxJava2 call adapter so RetrofitService can still be created.
        ReflectionHelpers.setField(factory, "service", off ? new retrofit2.Retrofit.Builder().baseUrl("http://127.0.0.1:1/")
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .build().create(com.evnezo.hookup.bdsm.retrifit.RetrofitService.class) : service);
    }
}
