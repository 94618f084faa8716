package com.evnezo.hookup.bdsm.activity.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.TestSupport;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelectorActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the login and sign-up tests do on the screens: follow to the next screen, tap a text, pick a photo, call the server. */
public final class Screens {
    private Screens() {
    }

    /** Waits until the screen has started the given one, and opens it with that intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        ShadowActivity shadow = shadowOf(from);
        Intent[] started = new Intent[1];
        // Skips what the screen started before (the photo picker, ...).
        TestSupport.until(type.getSimpleName(), () -> (started[0] = shadow.getNextStartedActivity()) != null
                && started[0].getComponent() != null && type.getName().equals(started[0].getComponent().getClassName()));
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Taps a view and lets the screen handle it (ButterKnife takes one tap per main-looper turn). */
    public static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view showing the text (or its nearest clickable parent). */
    public static void clickText(View root, String text) throws Exception {
        View[] found = new View[1];
        TestSupport.until("\"" + text + "\" on screen", () -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 1080, root.getMeasuredHeight());
            return (found[0] = find(root, text)) != null;
        });
        View view = found[0];
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The text of the latest UiUtils.PopWindowsPop message. */
    public static String popupText() {
        PopupWindow popup = popup();
        assertNotNull("no popup", popup);
        return ((TextView) popup.getContentView().findViewById(R.id.tv)).getText().toString();
    }

    /** Taps the photo view, lets the picker return a new PNG file, and hands its result back to the screen. */
    public static void pickPhoto(Activity screen, int photoView) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo-" + System.nanoTime() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(screen, photoView);
        Intent toPicker = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, toPicker).setup().get();
        Intent toSystem = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(toSystem, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        TestSupport.until("the picked photo", picker::isFinishing);
        shadowOf(screen).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Calls the server stand-in directly (for what another area's screens would do), answering its envelope. */
    public static JsonObject call(String path, String body, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("app.server") + path).openConnection();
        if (token != null) {
            connection.setRequestProperty("token", token);
        }
        if (body != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new JsonParser().parse(new String(read(connection.getInputStream()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static JsonObject register(String email, String name, String password) throws Exception {
        return call("fate/api/account/user/emailRegister", "{\"email\":\"" + email + "\",\"nickName\":\"" + name
                + "\",\"password\":\"" + password + "\"}", null).getAsJsonObject("data");
    }

    public static JsonObject login(String email, String password) throws Exception {
        return call("fate/api/account/user/emailLogin", "{\"type\":\"email\",\"email\":\"" + email
                + "\",\"password\":\"" + password + "\"}", null);
    }

    public static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
