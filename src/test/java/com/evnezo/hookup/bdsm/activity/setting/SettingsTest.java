/*
 * Robolectric tests for the settings area: cache size and switches, password and e-mail changes,
 * account disable and delete, blacklist, feedback and reports, the about pages, and sign-out. The
 * rule comes from ProfileTestSupport. signUpAndLogIn creates and logs in a user whose password the
 * tests take as "secret1", and returns its id. The results are checked from outside the UI:
 * loginWorks asks the server whether credentials are accepted, ProfileTestSupport.field reads a
 * stored profile field, and the server's ProfileApi.feedback list records each feedback call.
 * Toasts, popups and dialogs are shared state, so tests reset them before waiting for a later one.
 */
package com.evnezo.hookup.bdsm.activity.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.TestSupport;
import com.evnezo.hookup.bdsm.activity.Disable.AboutUsActivity;
import com.evnezo.hookup.bdsm.activity.Disable.ChangeAbleActivity;
import com.evnezo.hookup.bdsm.activity.Disable.DisableActivity;
import com.evnezo.hookup.bdsm.activity.Disable.WebActivity;
import com.evnezo.hookup.bdsm.activity.login.LoginActivity;
import com.evnezo.hookup.bdsm.activity.password.ChangePasswordActivity;
import com.evnezo.hookup.bdsm.activity.password.ForgetPasswordActivity;
import com.evnezo.hookup.bdsm.activity.start.SplashActivity;
import com.evnezo.hookup.bdsm.activity.userinfo.ProfileTestSupport;
import com.evnezo.hookup.bdsm.base.Constant;
import com.evnezo.hookup.bdsm.bottomstyle.MainTabActivity;
import com.evnezo.hookup.bdsm.utils.SPUtils;
import com.evnezo.hookup.bdsm.utils.SharedPreferencesUtil;
import com.google.gson.JsonObject;
import com.lorlalia.jiguang.IMHelper;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import static com.evnezo.hookup.bdsm.TestSupport.call;
import static com.evnezo.hookup.bdsm.TestSupport.click;
import static com.evnezo.hookup.bdsm.TestSupport.logIn;
import static com.evnezo.hookup.bdsm.TestSupport.popupText;
import static com.evnezo.hookup.bdsm.TestSupport.text;
import static com.evnezo.hookup.bdsm.activity.userinfo.ProfileTestSupport.next;
import static com.evnezo.hookup.bdsm.activity.userinfo.ProfileTestSupport.signUpAndLogIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Each test gets the server and screen setup from ProfileTestSupport.
     */
    @Rule
    public final TestRule screens = ProfileTestSupport.screens();

    /**
     * Creates a fresh SettingActivity, so it reflects whoever signUpAndLogIn logged in last.
     */
    private static SettingActivity settings() {
        return Robolectric.setupActivity(SettingActivity.class);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Whether the server takes this e-mail and password (a login through the HTTP API). */
    private static boolean loginWorks(String email, String password) throws Exception {
        JsonObject in = new JsonObject();
        in.addProperty("email", email);
        in.addProperty("type", "email");
        in.addProperty("password", password);
        return call("fate/api/account/user/emailLogin", null, in).get("code").getAsInt() == 0;
    }

    @Test
    public void showsAndClearsTheCacheAndFlipsTheSwitches() throws Exception {
        signUpAndLogIn("cache7@example.org");
        // Writes 3 * 1024 = 3072 bytes into the app cache before the screen opens. The screen
        // shows that as "3.00KB".
        File cached = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "big");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3 * 1024]);
        }
        SettingActivity settings = settings();
        assertEquals("3.00KB", text(settings, R.id.seting_cache_tv));
        click(settings.findViewById(R.id.stting_clearcache));
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.clear_yes));
        // After clearing, the size reads "0K", a different format from the non-zero case, and the
        // file is gone.
        assertEquals("0K", text(settings, R.id.seting_cache_tv));
        assertFalse(cached.exists());
        ImageView first = (ImageView) settings.findViewById(R.id.layoutimg1);
        // The first switch flips between the btn_close and btn_open drawables. It starts open, so
        // one click shows close.
        click(first);
        assertEquals(R.mipmap.btn_close, shadowOf(first.getDrawable()).getCreatedFromResId());
        click(first);
        assertEquals(R.mipmap.btn_open, shadowOf(first.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void changesThePassword() throws Exception {
        signUpAndLogIn("pass7@example.org");
        SettingActivity settings = settings();
        click(settings.findViewById(R.id.setting_change));
        ChangePasswordActivity change = next(settings, ChangePasswordActivity.class);
        // A wrong old password is refused by the server, shown as the "Wrong password" popup.
        type(change, R.id.forget_oldps, "wrong11");
        type(change, R.id.forget_newps, "newpass7");
        type(change, R.id.forget_newps1, "newpass7");
        click(change.findViewById(R.id.tv_right));
        TestSupport.until("the refusal", () -> "Wrong password".equals(popupText()));
        // Only the old password is corrected; the new password fields keep their values.
        type(change, R.id.forget_oldps, "secret1");
        click(change.findViewById(R.id.tv_right));
        TestSupport.until("the change", change::isFinishing);
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        // After the change, the old password is refused and the new one is accepted.
        assertFalse(loginWorks("pass7@example.org", "secret1"));
        assertTrue(loginWorks("pass7@example.org", "newpass7"));
    }

    @Test
    public void aChangedPasswordIsKeptOnlyInTheSessionWhenNotRemembered() throws Exception {
        // Turns off remembering before login, so the new password must not be written under
        // "pass".
        SharedPreferencesUtil.putData("isjiluxx", false);
        signUpAndLogIn("passforget7@example.org");
        ChangePasswordActivity change = Robolectric.setupActivity(ChangePasswordActivity.class);
        type(change, R.id.forget_oldps, "secret1");
        type(change, R.id.forget_newps, "newpass7");
        type(change, R.id.forget_newps1, "newpass7");
        click(change.findViewById(R.id.tv_right));
        TestSupport.until("the change", change::isFinishing);
        assertEquals("", SharedPreferencesUtil.getData("pass", ""));

        // Clears the earlier "success" toast so the wait below matches only the disable reply.
        ShadowToast.reset();
        DisableActivity disable = Robolectric.setupActivity(DisableActivity.class);
        click(disable.findViewById(R.id.disable_r_dis));
        type(disable, R.id.disable_ps, "newpass7");
        // Disabling with the new password works, so the session still holds it even though nothing
        // was saved.
        click(disable.findViewById(R.id.disable_Confirm));
        TestSupport.until("the server's answer", () -> "success".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", ProfileTestSupport.field("isHidden"));
    }

    @Test
    public void passwordRulesAreChecked() throws Exception {
        signUpAndLogIn("rules7@example.org");
        ChangePasswordActivity change = Robolectric.setupActivity(ChangePasswordActivity.class);
        click(change.findViewById(R.id.tv_right));
        assertEquals("Please input a password", popupText());
        type(change, R.id.forget_oldps, "secret1");
        type(change, R.id.forget_newps, "short");
        click(change.findViewById(R.id.tv_right));
        assertEquals("Password must not be less than 6 bits", popupText());
        type(change, R.id.forget_newps, "longer1");
        type(change, R.id.forget_newps1, "longer2");
        click(change.findViewById(R.id.tv_right));
        assertEquals("Two password inconsistencies", popupText());
        assertFalse(change.isFinishing());
    }

    @Test
    public void forgotPasswordChecksTheEmail() throws Exception {
        signUpAndLogIn("forgot7@example.org");
        ChangePasswordActivity change = Robolectric.setupActivity(ChangePasswordActivity.class);
        click(change.findViewById(R.id.change_forget));
        ForgetPasswordActivity forget = next(change, ForgetPasswordActivity.class);
        // The forget screen starts filled with the logged-in account's e-mail.
        assertEquals("forgot7@example.org", text(forget, R.id.forget_oldps));
        type(forget, R.id.forget_oldps, "not-an-email");
        click(forget.findViewById(R.id.forget_done));
        assertEquals("Your email address is invalid", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.forget_oldps, "forgot7@example.org");
        click(forget.findViewById(R.id.forget_done));
        // The success toast is checked only after waiting 2100 ms.
        ProfileTestSupport.waitMillis(2100);
        assertEquals("Send successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changesTheEmail() throws Exception {
        signUpAndLogIn("mail7@example.org");
        SettingActivity settings = settings();
        click(settings.findViewById(R.id.change_email));
        // A wrong password is refused by the server. After the right one, the old address stops
        // working and the new one logs in with the same password.
        ChangeAbleActivity change = next(settings, ChangeAbleActivity.class);
        type(change, R.id.changeable_new_email, "newmail7@example.org");
        type(change, R.id.changeable_confirm_email, "newmail7@example.org");
        type(change, R.id.changeable_email_ps, "wrong11");
        click(change.findViewById(R.id.tv_right));
        TestSupport.until("the refusal", () -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        type(change, R.id.changeable_email_ps, "secret1");
        click(change.findViewById(R.id.tv_right));
        TestSupport.until("the change", change::isFinishing);
        assertFalse(loginWorks("mail7@example.org", "secret1"));
        assertTrue(loginWorks("newmail7@example.org", "secret1"));
        // The forget link on this screen opens ForgetPasswordActivity.
        click(change.findViewById(R.id.changeable_forget));
        assertEquals(ForgetPasswordActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emailRulesAreChecked() throws Exception {
        signUpAndLogIn("mailrules7@example.org");
        ChangeAbleActivity change = Robolectric.setupActivity(ChangeAbleActivity.class);
        click(change.findViewById(R.id.tv_right));
        assertEquals("Please input a  new email address", ShadowToast.getTextOfLatestToast());
        type(change, R.id.changeable_new_email, "bad-address");
        click(change.findViewById(R.id.tv_right));
        assertEquals("Error in mailbox address", ShadowToast.getTextOfLatestToast());
        type(change, R.id.changeable_new_email, "a7@example.org");
        type(change, R.id.changeable_confirm_email, "b7@example.org");
        click(change.findViewById(R.id.tv_right));
        assertEquals("Two inconsistent addresses", ShadowToast.getTextOfLatestToast());
        type(change, R.id.changeable_confirm_email, "a7@example.org");
        click(change.findViewById(R.id.tv_right));
        assertEquals("Please input a password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void disablesTheAccountAndLoginOffersReactivation() throws Exception {
        signUpAndLogIn("disable7@example.org");
        SettingActivity settings = settings();
        click(settings.findViewById(R.id.setting_disable));
        DisableActivity disable = next(settings, DisableActivity.class);
        // Confirm needs an operation chosen first, whether disable or delete.
        click(disable.findViewById(R.id.disable_Confirm));
        assertEquals("Please select the operation of account reconciliation", ShadowToast.getTextOfLatestToast());
        click(disable.findViewById(R.id.disable_r_dis));
        type(disable, R.id.disable_ps, "wrong11");
        click(disable.findViewById(R.id.disable_Confirm));
        // This toast is asserted straight after the click, without waiting for the server.
        assertEquals("Password is incorrect", ShadowToast.getTextOfLatestToast());
        type(disable, R.id.disable_ps, "secret1");
        click(disable.findViewById(R.id.disable_Confirm));
        TestSupport.until("the server's answer", () -> "success".equals(ShadowToast.getTextOfLatestToast()));
        // A disabled account reads back with isHidden "1".
        assertEquals("1", ProfileTestSupport.field("isHidden"));

        // Clears dialogs so the wait matches only the dialog that the login opens.
        ShadowDialog.reset();
        TestSupport.startLogIn("disable7@example.org");
        TestSupport.until("the reactivation offer", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("You have Suspend account.", ((TextView) offer.findViewById(R.id.tv_dialog_msg1)).getText().toString());
        click(offer.findViewById(R.id.tv_dialog_confirm));
        // Confirming the offer turns isHidden back to "0".
        TestSupport.until("the reactivation", () -> "0".equals(ProfileTestSupport.field("isHidden")));
    }

    @Test
    public void cancelForgetsTheChosenOperation() throws Exception {
        signUpAndLogIn("cancel7@example.org");
        DisableActivity disable = Robolectric.setupActivity(DisableActivity.class);
        click(disable.findViewById(R.id.disable_r_dis));
        click(disable.findViewById(R.id.disable_cancel));
        type(disable, R.id.disable_ps, "secret1");
        click(disable.findViewById(R.id.disable_Confirm));
        assertEquals("Please select the operation of account reconciliation", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletesTheAccount() throws Exception {
        signUpAndLogIn("delete7@example.org");
        DisableActivity disable = Robolectric.setupActivity(DisableActivity.class);
        click(disable.findViewById(R.id.disable_delete));
        type(disable, R.id.disable_ps, "secret1");
        click(disable.findViewById(R.id.disable_Confirm));
        TestSupport.until("the deletion", disable::isFinishing);
        // Deleting finishes the screen and opens LoginActivity, and the account can no longer log
        // in.
        assertEquals(LoginActivity.class.getName(), shadowOf(disable).getNextStartedActivity().getComponent().getClassName());
        assertFalse(loginWorks("delete7@example.org", "secret1"));
    }

    @Test
    public void listsAndUnblocksBlockedUsers() throws Exception {
        // The first account's id, as a string, is the IM name that gets blocked. The second
        // sign-up makes the blocker the current user.
        int blocked = signUpAndLogIn("blocked7@example.org");
        signUpAndLogIn("blocker7@example.org");
        final boolean[] done = new boolean[1];
        IMHelper.addUsersToBlacklist(Collections.singletonList(String.valueOf(blocked)), (error, msg) -> done[0] = true);
        TestSupport.until("the block", () -> done[0]);
        SettingActivity settings = settings();
        click(settings.findViewById(R.id.blacklistBtn));
        BlacklistActivity blacklist = next(settings, BlacklistActivity.class);
        RecyclerView list = (RecyclerView) blacklist.findViewById(R.id.recyclerview_black);
        TestSupport.until("the blacklist", () -> list.getAdapter().getItemCount() == 1);
        // The empty view nolayout is hidden while there are rows and shown again when the list is
        // empty.
        assertEquals(View.GONE, blacklist.findViewById(R.id.nolayout).getVisibility());
        // A measure and layout pass gives the RecyclerView children, so getChildAt(0) is not null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        // The row shows the blocked account's nickname, the local part of its e-mail.
        assertEquals("blocked7", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        click(list.getChildAt(0).findViewById(R.id.tv_delete));
        TestSupport.until("the unblock", () -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, blacklist.findViewById(R.id.nolayout).getVisibility());
        done[0] = false;
        // Starts at -1 so the wait can tell "no reply yet" from an empty blacklist.
        final int[] left = {-1};
        IMHelper.getBlacklist((ok, msg, users) -> left[0] = users.size());
        TestSupport.until("the blacklist on the IM service", () -> left[0] >= 0);
        assertEquals(0, left[0]);
    }

    @Test
    public void sendsFeedbackWithImages() throws Exception {
        int me = signUpAndLogIn("feedback7@example.org");
        SettingActivity settings = settings();
        click(settings.findViewById(R.id.feedbackBtn));
        FeedBackActivity feedback = next(settings, FeedBackActivity.class);
        click(feedback.findViewById(R.id.sendBtn1));
        // An empty message is refused before any upload.
        assertEquals("please input content", popupText());
        RecyclerView images = (RecyclerView) feedback.findViewById(R.id.feedback_recycler);
        // Each pass lays the list out again, because the previous result changed the adapter. It
        // then clicks cell i and answers the picker with one file under "extra_result_media".
        for (int i = 0; i < 2; i++) {
            images.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
            images.layout(0, 0, 900, 900);
            click(images.getChildAt(i).findViewById(R.id.iv_img));
            Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
            File file = File.createTempFile("shot", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(("image " + i).getBytes());
            }
            ArrayList<LocalMedia> picked = new ArrayList<>();
            picked.add(new LocalMedia(file.getPath(), null));
            shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", picked));
        }
        // Two picked images leave three cells, one more than the pictures.
        assertEquals(3, images.getAdapter().getItemCount());
        type(feedback, R.id.contentTv, "The app is nice");
        click(feedback.findViewById(R.id.sendBtn1));
        TestSupport.until("the feedback sent", feedback::isFinishing);
        // Reads the last feedback call the server recorded.
        JsonObject sent = stubs.server.ProfileApi.feedback.get(stubs.server.ProfileApi.feedback.size() - 1);
        assertEquals("The app is nice", sent.get("content").getAsString());
        // Feedback opened from settings carries type "2" and targetId "0".
        assertEquals("2", sent.get("type").getAsString());
        assertEquals("0", sent.get("targetId").getAsString());
        assertEquals(String.valueOf(me), sent.get("userId").getAsString());
        // The two uploaded image names arrive joined by ";".
        assertEquals(2, sent.get("imgs").getAsString().split(";").length);
    }

    @Test
    public void aFailedImageUploadEndsTheWait() throws Exception {
        signUpAndLogIn("feedfail7@example.org");
        FeedBackActivity feedback = Robolectric.setupActivity(FeedBackActivity.class);
        RecyclerView images = (RecyclerView) feedback.findViewById(R.id.feedback_recycler);
        images.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        images.layout(0, 0, 900, 900);
        click(images.getChildAt(0).findViewById(R.id.iv_img));
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        File file = File.createTempFile("shot", ".png");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(file.getPath(), null));
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", picked));
        // The picked file is deleted before sending, so the image upload fails.
        assertTrue(file.delete());
        type(feedback, R.id.contentTv, "Pictures fail");
        click(feedback.findViewById(R.id.sendBtn1));
        TestSupport.until("the upload error", () -> popupText() != null && popupText().startsWith("error"));
        // The error popup appears and the wait dialog is closed, not left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void reportsAUser() throws Exception {
        signUpAndLogIn("report7@example.org");
        // The type and targetId extras pass through unchanged to the report. With no images, imgs
        // is an empty string.
        Intent intent = new Intent().putExtra("type", "1").putExtra("targetId", "12345");
        FeedBackActivity report = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
        type(report, R.id.contentTv, "Spam account");
        click(report.findViewById(R.id.sendBtn1));
        TestSupport.until("the report sent", report::isFinishing);
        JsonObject sent = stubs.server.ProfileApi.feedback.get(stubs.server.ProfileApi.feedback.size() - 1);
        assertEquals("1", sent.get("type").getAsString());
        assertEquals("12345", sent.get("targetId").getAsString());
        assertEquals("", sent.get("imgs").getAsString());
    }

    @Test
    public void aboutUsOpensTheTwoPages() throws Exception {
        signUpAndLogIn("about7@example.org");
        SettingActivity settings = settings();
        click(settings.findViewById(R.id.setting_about));
        AboutUsActivity about = next(settings, AboutUsActivity.class);
        assertEquals(about.getString(R.string.app_name), text(about, R.id.about_title));
        assertEquals("Version 1.0", text(about, R.id.about_version));
        // about_Agreement opens the "Privacy Policy" page, and about_Policy opens "Service
        // Agreement".
        click(about.findViewById(R.id.about_Agreement));
        WebActivity privacy = next(about, WebActivity.class);
        assertEquals("Privacy Policy", text(privacy, R.id.tv_title));
        // The privacy page's URL extra is the Constant.APPCLIENT_SPARE11TH value, which ends in
        // pages/privacy.
        assertEquals(Constant.APPCLIENT_SPARE11TH, privacy.getIntent().getStringExtra("url"));
        assertTrue(Constant.APPCLIENT_SPARE11TH.endsWith("pages/privacy"));
        click(about.findViewById(R.id.about_Policy));
        WebActivity agreement = next(about, WebActivity.class);
        assertEquals("Service Agreement", text(agreement, R.id.tv_title));
        assertTrue(agreement.getIntent().getStringExtra("url").endsWith("pages/agreement"));
    }

    @Test
    public void signsOutAndAnotherUserLogsIn() throws Exception {
        signUpAndLogIn("other7@example.org");
        signUpAndLogIn("signout7@example.org");
        MainTabActivity main = Robolectric.setupActivity(MainTabActivity.class);
        SettingActivity settings = settings();
        click(settings.findViewById(R.id.signoutBtn));
        // Signing out finishes both the main tab and settings and opens SplashActivity.
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        logIn("other7@example.org");
        // The profile now belongs to the other account, whose nickname is its e-mail's local part.
        assertEquals(ProfileTestSupport.field("nickName"), "other7");
    }
}
