/*
 * Robolectric tests that drive the e-mail sign-up screens one by one against the server given by
 * the rule, then log in through the HTTP API to read back what was stored. The long test walks the
 * steps in order: the first screen, the about screen with its age, gender and role popups, the
 * location picker, the photo screen, and finally the main tab. Each Screens.next waits for the
 * activity started from the screen it is given, so a step runs only after the tap before it has
 * moved on. The other tests cover field checks, a refused e-mail, and the age list's ticked
 * default, which tickedAge reads through reflection.
 */
package com.evnezo.hookup.bdsm.activity.login;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.TestSupport;
import com.evnezo.hookup.bdsm.activity.login.location.CountryActivity;
import com.evnezo.hookup.bdsm.activity.login.location.LocationActivity;
import com.evnezo.hookup.bdsm.bottomstyle.MainTabActivity;
import com.evnezo.hookup.bdsm.utils.SharedPreferencesUtil;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {
    /**
     * Each test gets its own server from TestSupport. The image check below builds its URL from
     * the app.server system property.
     */
    @Rule
    public final TestRule server = TestSupport.server();

    /**
     * Returns a started first screen with the three fields filled. The agreement is left unticked,
     * so a caller must tap isagreeimg before loginBtn or sign-up stops at the policy popup.
     */
    private static SignUp1Activity fill(String email, String name, String password) {
        SignUp1Activity signUp = Robolectric.setupActivity(SignUp1Activity.class);
        ((EditText) signUp.findViewById(R.id.emailEt)).setText(email);
        ((EditText) signUp.findViewById(R.id.nameEt)).setText(name);
        ((EditText) signUp.findViewById(R.id.passEt)).setText(password);
        return signUp;
    }

    @Test
    public void signUpThroughAllStepsEndsOnMainTab() throws Exception {
        SignUp1Activity signUp = fill("java.signup@example.org", "javasigner", "secret1");
        // Ticks the agreement first. Without it, loginBtn only shows the privacy popup that the
        // second test expects.
        Screens.tap(signUp, R.id.isagreeimg);
        Screens.tap(signUp, R.id.loginBtn);

        SignUp2Activity about = Screens.next(signUp, SignUp2Activity.class);
        Screens.tap(about, R.id.ageBtn);
        // Saves without choosing an age, so the ticked default is kept. The server later reports
        // it as "30".
        TestSupport.click(TestSupport.popup().getContentView().findViewById(R.id.btn_save));
        Screens.tap(about, R.id.genderBtn);
        // "Woman" is the choice the server later stores as gender "2".
        Screens.clickText(TestSupport.popup().getContentView(), "Woman");
        TestSupport.click(TestSupport.popup().getContentView().findViewById(R.id.btn_save));
        // On this screen LocationBtn opens the role dialog, not the place picker. The role picked
        // here comes back as tempStr10th.
        Screens.tap(about, R.id.LocationBtn);
        Dialog roles = ShadowDialog.getLatestDialog();
        Screens.clickText(roles.getWindow().getDecorView(), "Dominant");
        TestSupport.click(roles.findViewById(R.id.save));
        Screens.tap(about, R.id.topBtn);

        LocationActivity location = Screens.next(about, LocationActivity.class);
        Screens.tap(location, R.id.countryTv);
        CountryActivity country = Screens.next(location, CountryActivity.class);
        Screens.clickText(country.getWindow().getDecorView(), "France");
        // The country reaches the location screen only after CountryActivity finishes, so this
        // polls the row's text before continuing.
        TestSupport.until("the country", () -> "France".equals(((TextView) location.findViewById(R.id.countryTv)).getText().toString()));
        Screens.tap(location, R.id.loginBtn);

        // The photo screen is awaited as started from the about screen, not from the location
        // screen.
        SignUp4Activity photo = Screens.next(about, SignUp4Activity.class);
        Screens.pickPhoto(photo, R.id.userimg);
        Screens.tap(photo, R.id.login_btn);
        Screens.next(photo, MainTabActivity.class);

        // Logs in again through the API so the assertions read the profile as the server stored
        // it.
        JsonObject user = Screens.login("java.signup@example.org", "secret1").getAsJsonObject("data").getAsJsonObject("userInfo");
        assertEquals("javasigner", user.get("nickName").getAsString());
        assertEquals("30", user.get("age").getAsString());
        assertEquals("2", user.get("gender").getAsString());
        assertEquals("Dominant", user.get("tempStr10th").getAsString());
        assertEquals("France", user.get("country").getAsString());
        assertEquals("3", user.get("countryId").getAsString());
        // Compares the cached photo-* file with the bytes the server serves under img/ plus the
        // stored imgUrl, so the upload must arrive unchanged.
        File picked = photo.getCacheDir().listFiles((dir, name) -> name.startsWith("photo-"))[0];
        byte[] served = Screens.read(new URL(System.getProperty("app.server") + "img/" + user.get("imgUrl").getAsString()).openStream());
        assertArrayEquals(Files.readAllBytes(picked.toPath()), served);
        // Screens that load it from a fixed image host get it from the stand-in too.
        Bitmap[] loaded = new Bitmap[1];
        // The target only stores the decoded bitmap. The poll below waits for it, and the width
        // check confirms a real image came back.
        Glide.with(photo).asBitmap().load("http://img.example/" + user.get("imgUrl").getAsString()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                loaded[0] = resource;
            }
        });
        TestSupport.until("the image from the fixed host", () -> loaded[0] != null);
        assertEquals(8, loaded[0].getWidth());

        // Sign-up registered the IM user; the welcome text came from the admin.
        TestSupport.until("the welcome message", () -> JMessageClient.getSingleConversation("admin", null) != null);
        // Reads the newest message in the single conversation with "admin".
        Conversation welcome = JMessageClient.getSingleConversation("admin", null);
        assertEquals("Welcome! Say hello to the people you like.", ((TextContent) welcome.getLatestMessage().getContent()).getText());
    }

    @Test
    public void fieldsAndAgreementAreCheckedAndAUsedEmailIsRefused() throws Exception {
        // The checks report one field per tap, in this order: e-mail empty, e-mail format,
        // password length, name length, then the agreement. Each step fixes only the field just
        // reported.
        SignUp1Activity signUp = fill("", "someone1", "secret1");
        Screens.tap(signUp, R.id.loginBtn);
        assertEquals("Email is required.", ((TextView) signUp.findViewById(R.id.emailshowtv)).getText().toString());
        ((EditText) signUp.findViewById(R.id.emailEt)).setText("no-at-sign");
        Screens.tap(signUp, R.id.loginBtn);
        assertEquals("Your email address is invalid", ((TextView) signUp.findViewById(R.id.emailshowtv)).getText().toString());
        ((EditText) signUp.findViewById(R.id.emailEt)).setText("used@example.org");
        ((EditText) signUp.findViewById(R.id.passEt)).setText("short");
        Screens.tap(signUp, R.id.loginBtn);
        assertEquals("Password cannot be less than 6 characters.", ((TextView) signUp.findViewById(R.id.passshowtv)).getText().toString());
        ((EditText) signUp.findViewById(R.id.passEt)).setText("secret1");
        ((EditText) signUp.findViewById(R.id.nameEt)).setText("abc");
        Screens.tap(signUp, R.id.loginBtn);
        // The expected text keeps the double space exactly as the screen shows it.
        assertEquals("Username  cannot be less than 6 characters.", ((TextView) signUp.findViewById(R.id.nameshowtv)).getText().toString());
        ((EditText) signUp.findViewById(R.id.nameEt)).setText("someone1");
        Screens.tap(signUp, R.id.loginBtn);
        assertEquals("You must agree to the Privacy Policy & Service Agreement to continue", TestSupport.popupText());

        // Registers the address through the API first, so the later UI sign-up hits an e-mail that
        // is already taken.
        Screens.register("used@example.org", "firstuser", "secret1");
        Screens.tap(signUp, R.id.isagreeimg);
        Screens.tap(signUp, R.id.loginBtn);
        TestSupport.until("the refusal", () -> "This email has been registered".equals(TestSupport.popupText()));
        // A refused sign-up must leave no "pass" entry in shared preferences.
        assertEquals("", SharedPreferencesUtil.getData("pass", ""));
    }

    /** The age that the open age list shows ticked. */
    private static String tickedAge(SignUp2Activity about) {
        Screens.tap(about, R.id.ageBtn);
        RecyclerView.Adapter ages = ((RecyclerView) TestSupport.popup().getContentView().findViewById(R.id.popu_recycler)).getAdapter();
        // Reads the adapter's private checkposition and mlist fields, so renaming either field
        // breaks this helper. The popup stays open for the caller to close.
        int ticked = ReflectionHelpers.getField(ages, "checkposition");
        return ReflectionHelpers.<List<String>>getField(ages, "mlist").get(ticked);
    }

    @Test
    public void theAgeListTicksTheAgeThatSaveKeeps() throws Exception {
        SignUp2Activity about = Robolectric.setupActivity(SignUp2Activity.class);
        String ticked = tickedAge(about);
        TestSupport.click(TestSupport.popup().getContentView().findViewById(R.id.btn_save));
        assertEquals(ticked, ((TextView) about.findViewById(R.id.ageTv)).getText().toString());
        // Reopening after a save still ticks "30". That shows both the default and that saving
        // keeps the ticked age.
        assertEquals("30", tickedAge(about));
    }
}
