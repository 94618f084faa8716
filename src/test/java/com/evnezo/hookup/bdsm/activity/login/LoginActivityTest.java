/*
 * Drives the main login screen under Robolectric against the test server. Local checks refuse
 * empty fields and short passwords, and the server refuses unknown accounts and wrong passwords. A
 * good login must store the user in both preference helpers, set Constant and the image URL, and
 * open MainTabActivity. The screen remembers credentials by default and forgets them once the
 * toggle is tapped. A suspended account is reactivated through the notice dialog. Accounts come
 * from Screens.register, which creates them on the app's server only.
 */
package com.evnezo.hookup.bdsm.activity.login;

import android.app.Dialog;
import android.widget.EditText;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.TestSupport;
import com.evnezo.hookup.bdsm.base.Constant;
import com.evnezo.hookup.bdsm.bean.login.LoginBean;
import com.evnezo.hookup.bdsm.bottomstyle.MainTabActivity;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils1;
import com.evnezo.hookup.bdsm.utils.SPUtils;
import com.evnezo.hookup.bdsm.utils.SharedPreferencesUtil;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final TestRule server = TestSupport.server();

    /**
     * Each call opens a fresh screen, fills both fields and taps login; the screen is returned so
     * the caller can follow it to the next one.
     */
    private static LoginActivity tryLogin(String email, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.emailEt)).setText(email);
        ((EditText) login.findViewById(R.id.passEt)).setText(password);
        Screens.tap(login, R.id.loginBtn);
        return login;
    }

    @Test
    public void theToggleBesideItsWordShowsAndHidesThePassword() {
        Screens.showAndHide(Robolectric.setupActivity(LoginActivity.class), R.id.showpass, R.id.passEt);
    }

    @Test
    public void emptyFieldsShortPasswordAndWrongAccountsAreRefused() throws Exception {
        tryLogin("", "secret1");
        // These three refusals come from the screen itself, in this order: empty name, empty
        // password, password under six characters.
        assertEquals("Please input your name", TestSupport.popupText());
        tryLogin("someone@example.org", "");
        assertEquals("Please input your password", TestSupport.popupText());
        tryLogin("someone@example.org", "12345");
        // The expected text starts with a space, as the screen shows it.
        assertEquals(" Password cannot be less than 6 characters", TestSupport.popupText());

        tryLogin("nobody@example.org", "secret1");
        // The server's refusal arrives asynchronously as a toast, so the test polls before reading
        // it.
        TestSupport.until("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals("The account does not exist", ShadowToast.getTextOfLatestToast());
        Screens.register("wrong.pass@example.org", "wrongpass", "secret1");
        tryLogin("wrong.pass@example.org", "secret2");
        TestSupport.until("the refusal", () -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginStoresTheUserOpensMainTabAndIsRemembered() throws Exception {
        JsonObject account = Screens.register("login.ok@example.org", "loginokay", "secret1");
        String token = account.getAsJsonObject("tokenDto").get("token").getAsString();
        // Sets location and gender on the server before logging in, so the login answer carries
        // them into the stored preferences checked below.
        TestSupport.call("fate/api/account/user/update", token, "{\"country\":\"Canada\",\"countryId\":\"2\",\"province\":\"Ontario\","
                + "\"provinceId\":\"300\",\"city\":\"Toronto\",\"cityId\":\"30001\",\"gender\":\"2\"}");

        LoginActivity login = tryLogin("login.ok@example.org", "secret1");
        Screens.next(login, MainTabActivity.class);

        int userId = account.get("userId").getAsInt();
        // The user id and token are stored by SPUtils and by SharedPreferencesUtil; the test
        // checks that both agree.
        assertEquals(userId, SPUtils.getInt("userid"));
        assertEquals(SPUtils.getString("token"), SharedPreferencesUtil.getData("token", ""));
        assertEquals(userId, SharedPreferencesUtil.getData("userid", 0));
        // A free account stores memberLevel 0; the default of -1 would mean nothing was stored.
        assertEquals(0, SharedPreferencesUtil.getData("memberLevel", -1));
        assertEquals("loginokay", ((LoginBean) SharedPreferencesUtil.getData("loginbean", new LoginBean())).getData().getUserInfo().getNickName());
        assertEquals("Canada", SharedPreferencesUtil.getData("COUNTRY_NAME_SEL", ""));
        assertEquals("300", SharedPreferencesUtil.getData("STATES_ID_SEL", ""));
        assertEquals("Toronto", SharedPreferencesUtil.getData("CITY_NAME_SEL", ""));
        assertEquals("Dominant", SharedPreferencesUtil.getData("TITLE_1", ""));
        assertEquals("2", Constant.GENDER);
        // The image base URL is the app.server property followed by "img/".
        assertEquals(System.getProperty("app.server") + "img/", HttpUtils1.imgbaseurl);

        // Remembering is on by default, so a new screen comes back with the email and password
        // filled in.
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("login.ok@example.org", ((EditText) again.findViewById(R.id.emailEt)).getText().toString());
        assertEquals("secret1", ((EditText) again.findViewById(R.id.passEt)).getText().toString());
        // One tap turns remembering off, and the next screen's password field is empty.
        Screens.tap(again, R.id.isjilupass);
        assertEquals("", ((EditText) Robolectric.setupActivity(LoginActivity.class).findViewById(R.id.passEt)).getText().toString());
    }

    @Test
    public void aLoginWithRememberTurnedOffKeepsNoPassword() throws Exception {
        Screens.register("forget.me@example.org", "forgetme", "secret1");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Remembering starts on, so this tap turns it off before the login.
        Screens.tap(login, R.id.isjilupass);
        ((EditText) login.findViewById(R.id.emailEt)).setText("forget.me@example.org");
        ((EditText) login.findViewById(R.id.passEt)).setText("secret1");
        Screens.tap(login, R.id.loginBtn);
        Screens.next(login, MainTabActivity.class);
        assertEquals("", SharedPreferencesUtil.getData("pass", ""));
    }

    @Test
    public void suspendedAccountIsActivatedAndLoggedIn() throws Exception {
        JsonObject account = Screens.register("suspended@example.org", "suspended", "secret1");
        // Setting isHidden to "1" on the server suspends the account.
        TestSupport.call("fate/api/account/user/update", account.getAsJsonObject("tokenDto").get("token").getAsString(), "{\"isHidden\":\"1\"}");

        LoginActivity login = tryLogin("suspended@example.org", "secret1");
        // The notice is recognised by its confirm view, because the latest dialog may at first be
        // a different one.
        TestSupport.until("the suspended notice", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm) != null);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("Activate Account", ((android.widget.TextView) notice.findViewById(R.id.tv_dialog_confirm)).getText().toString());
        TestSupport.click(notice.findViewById(R.id.tv_dialog_confirm));
        Screens.next(login, MainTabActivity.class);
        // A fresh API login shows isHidden back at 0, so the activation reached the server.
        assertEquals(0, Screens.login("suspended@example.org", "secret1").getAsJsonObject("data")
                .getAsJsonObject("userInfo").get("isHidden").getAsInt());
    }
}
