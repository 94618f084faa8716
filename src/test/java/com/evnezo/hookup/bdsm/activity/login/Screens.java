/*
 * Helpers shared by the login and sign-up tests, built on Robolectric shadows and TestSupport's
 * polling and clicking. next follows a screen to the activity it started and runs that activity
 * with the same intent. tap, showAndHide and clickText act on views, with clickText searching a
 * laid-out tree for a shown text. pickPhoto writes a real PNG and passes it through the photo
 * picker back to the screen. register and login call the server's HTTP API directly, and read
 * drains a stream into bytes.
 */
package com.evnezo.hookup.bdsm.activity.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evnezo.hookup.bdsm.TestSupport;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the login and sign-up tests do on the screens: follow to the next screen, tap a text, pick a photo,
 *  register accounts and read them back over the server's API. */
public final class Screens {
    private Screens() {
    }

    /** Waits until the screen has started the given one, and opens it with that intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        ShadowActivity shadow = shadowOf(from);
        // getNextStartedActivity removes each intent it returns, so intents for other screens are
        // dropped as the poll skips them; the array hands the match out of the lambda.
        Intent[] started = new Intent[1];
        // Skips what the screen started before (the photo picker, ...).
        TestSupport.until(type.getSimpleName(), () -> (started[0] = shadow.getNextStartedActivity()) != null
                && started[0].getComponent() != null && type.getName().equals(started[0].getComponent().getClassName()));
        // Builds the matched activity with the very intent the screen sent, so its extras arrive,
        // and runs it through setup.
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Taps a view of the screen and lets the screen handle it. */
    public static void tap(Activity screen, int id) {
        TestSupport.click(screen.findViewById(id));
    }

    /** Checks the word beside the show/hide toggle, and that tapping it shows the password, then hides it again. */
    public static void showAndHide(Activity screen, int toggle, int password) {
        View view = screen.findViewById(toggle);
        // The toggle's label must be the sibling right after it in the same parent.
        ViewGroup row = (ViewGroup) view.getParent();
        assertEquals("Show/Hide", ((TextView) row.getChildAt(row.indexOfChild(view) + 1)).getText().toString());
        EditText pass = screen.findViewById(password);
        tap(screen, toggle);
        // The first tap shows the password and the second hides it again; each tap toggles.
        assertTrue(pass.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        tap(screen, toggle);
        assertTrue(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    /** Taps the view showing the text (or its nearest clickable parent). */
    public static void clickText(View root, String text) throws Exception {
        View[] found = new View[1];
        TestSupport.until("\"" + text + "\" on screen", () -> {
            // Measures 1080 pixels wide and at most 4000 high, then lays out, on every poll, so
            // views added since the last try are sized before the search; find accepts only shown
            // views.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 1080, root.getMeasuredHeight());
            return (found[0] = find(root, text)) != null;
        });
        View view = found[0];
        // Climbs to the nearest ancestor with a click listener, because the text view itself often
        // has none.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        TestSupport.click(view);
    }

    /**
     * Depth-first search in child order; it returns the first shown TextView whose text equals the
     * given one exactly, or null.
     */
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

    /** Taps the photo view, lets the picker return a new PNG file, and hands its result back to the screen. */
    public static void pickPhoto(Activity screen, int photoView) throws Exception {
        // Granting these permissions up front lets the screen and the picker go straight on
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo-" + System.nanoTime() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // An 8x8 bitmap compressed to PNG gives a real image file the picker can decode.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(screen, photoView);
        Intent toPicker = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, toPicker).setup().get();
        // The picker itself starts a system chooser for a result, and the file URI is returned as
        // that chooser's answer.
        Intent toSystem = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(toSystem, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The picker finishes asynchronously; its result code and intent are then passed on to the
        // screen, which receives them against the intent it started.
        TestSupport.until("the picked photo", picker::isFinishing);
        shadowOf(screen).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** An account of the app's server alone (no IM account), as the login tests need it. */
    public static JsonObject register(String email, String name, String password) throws Exception {
        // Quotes and backslashes in the arguments are not escaped in the JSON; the call sends no
        // token and returns the data object, which holds userId and tokenDto.
        return TestSupport.call("fate/api/account/user/emailRegister", null, "{\"email\":\"" + email + "\",\"nickName\":\"" + name
                + "\",\"password\":\"" + password + "\"}").getAsJsonObject("data");
    }

    /** The server's answer to a login over its HTTP API. */
    public static JsonObject login(String email, String password) throws Exception {
        // Returns the whole answer, including code and data, so callers can check either.
        return TestSupport.call("fate/api/account/user/emailLogin", null, "{\"type\":\"email\",\"email\":\"" + email
                + "\",\"password\":\"" + password + "\"}");
    }

    /**
     * Copies 8192-byte chunks until read returns no bytes; the stream is left open for the caller
     * to close.
     */
    public static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
