/*
 * Runs the post screen under Robolectric against the test server and checks what the server
 * stores. The first test picks a photo and tries an empty post, a text holding an email address
 * and a plain text. It then reads the stored post back over the API and finds it in the author's
 * profile list. The second test points the upload-token request at a path the server lacks and
 * checks that the loading dialog closes with the server's message while the screen stays open.
 * Both tests pick the photo the same way: click the image holder, answer permission request 100 by
 * hand, then return a content URI that the shadow resolver serves.
 */
package com.evnezo.hookup.bdsm.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.TestSupport;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils1;
import com.evnezo.hookup.bdsm.retrifit.RetrofitFactory1;
import com.evnezo.hookup.bdsm.utils.SharedPreferencesUtil;
import com.google.gson.JsonArray;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PostLuxyActivityTest {
    /**
     * Every test here needs the server this rule provides, for sign-up, login and the direct API
     * calls.
     */
    @Rule
    public final TestRule server = TestSupport.server();

    @Test
    public void aPhotoWithAnAcceptableTextIsPublished() throws Exception {
        // The nanoTime part gives every run a new address, so the sign-up never meets an existing
        // account.
        String email = "post-" + System.nanoTime() + "@example.org";
        int userId = TestSupport.signUp(email, "Poster").id;
        TestSupport.logInOnScreen(email);
        final PostLuxyActivity post = Robolectric.setupActivity(PostLuxyActivity.class);
        ((EditText) post.findViewById(R.id.edit_text)).setText("My first show");
        post.findViewById(R.id.confirm_btn).performClick();
        // With text but no photo, confirming keeps the screen open and shows no toast, so a post
        // needs an image.
        assertFalse(post.isFinishing());
        assertNull(ShadowToast.getLatestToast());

        post.findViewById(R.id.image_holder).performClick();
        // Robolectric shows no system permission dialog, so the callback is called directly with
        // code 100 and a grant; the screen answers by starting the document picker.
        post.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult picker = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        Uri photo = Uri.parse("content://media.example/photo/1");
        // The shadow resolver serves these three bytes for the URI, so the screen has content to
        // read when the picker's result comes back.
        shadowOf(post.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(post).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo));
        // Idling the main looper lets the screen finish handling the picked image before the text
        // is changed.
        shadowOf(getMainLooper()).idle();

        ((EditText) post.findViewById(R.id.edit_text)).setText("Mail me at someone@gmail.com");
        TestSupport.click(post.findViewById(R.id.confirm_btn));
        // A text holding an email address is refused with this toast, and nothing is published.
        assertEquals("Cannot enter contact information", ShadowToast.getTextOfLatestToast());

        ((EditText) post.findViewById(R.id.edit_text)).setText("My first show");
        post.findViewById(R.id.confirm_btn).performClick();
        // Publishing is asynchronous, so the test polls until the screen finishes and then expects
        // RESULT_OK.
        TestSupport.until("the post is published", post::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());
        // Reads page 1 of the author's posts with the token saved at login: exactly one post, with
        // this text and an image path ending in .jpg.
        JsonArray mine = TestSupport.call("fate/api/dynamic/getDynamicList/1", (String) SharedPreferencesUtil.getData("token", ""),
                new JSONObject().put("appTypeId", "100").put("targetUserId", String.valueOf(userId))).getAsJsonObject("data").getAsJsonArray("resList");
        assertEquals(1, mine.size());
        assertEquals("My first show", mine.get(0).getAsJsonObject().get("text").getAsString());
        assertTrue(mine.get(0).getAsJsonObject().get("images").getAsString().endsWith(".jpg"));

        final PersonalDataActivity profile = Robolectric.buildActivity(PersonalDataActivity.class,
                new Intent().putExtra("VISITOR_ID", userId)).setup().get();
        final ListView posts = profile.findViewById(R.id.personaldata_listview);
        // The adapter's count includes header and footer rows, so both are subtracted to count the
        // posts alone.
        TestSupport.until("the author's posts", () -> posts.getAdapter().getCount() - posts.getHeaderViewsCount() - posts.getFooterViewsCount() == 1);
        // The first post sits just after the headers, at position getHeaderViewsCount().
        View row = posts.getAdapter().getView(posts.getHeaderViewsCount(), null, posts);
        assertEquals("My first show", ((TextView) row.findViewById(R.id.list_item_tv)).getText().toString());
    }

    @Test
    public void aRefusedUploadTokenClosesTheLoadingAndSaysWhy() throws Exception {
        String email = "post-" + System.nanoTime() + "@example.org";
        TestSupport.signUp(email, "Poster");
        TestSupport.logInOnScreen(email);
        PostLuxyActivity post = Robolectric.setupActivity(PostLuxyActivity.class);
        post.findViewById(R.id.image_holder).performClick();
        post.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult picker = shadowOf(post).getNextStartedActivityForResult();
        Uri photo = Uri.parse("content://media.example/photo/2");
        shadowOf(post.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(post).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo));
        shadowOf(getMainLooper()).idle();

        // The token request goes where the server has no such endpoint: it answers with an error code.
        String server = HttpUtils1.BaseUrl;
        // The token path is resolved under this base, which yields the
        // "gone/fate/api/qiniu/upToken" text expected in the toast below.
        HttpUtils1.BaseUrl = server + "fate/api/gone/";
        // Clearing the cached instance makes the next request build its client from the changed
        // BaseUrl.
        ReflectionHelpers.setStaticField(RetrofitFactory1.class, "instance", null);
        try {
            post.findViewById(R.id.confirm_btn).performClick();
        } finally {
            // Runs even if the click throws: the base URL is restored and the client built on the
            // wrong one is dropped, so later requests reach the real server.
            HttpUtils1.BaseUrl = server;
            ReflectionHelpers.setStaticField(RetrofitFactory1.class, "instance", null);
        }
        // Right after the click the loading dialog is up, before the error answer arrives.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestSupport.until("the message", () -> "No such endpoint: gone/fate/api/qiniu/upToken".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A refused token leaves the screen open for another try.
        assertFalse(post.isFinishing());
    }

}
