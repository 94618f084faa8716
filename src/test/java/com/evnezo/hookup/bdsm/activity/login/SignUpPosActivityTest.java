/*
 * Robolectric tests for the second sign-up flow, which uses its own view ids: a radio button for
 * gender, a role dialog, a country-state-city picker that asks for a zip code, a photo step, and
 * MainTabPosActivity at the end. The main test checks the stored profile by logging in through the
 * API. Two shorter tests cover the inline warning text and a refused duplicate e-mail.
 */
package com.evnezo.hookup.bdsm.activity.login;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.TestSupport;
import com.evnezo.hookup.bdsm.activity.login.location.CityActivity;
import com.evnezo.hookup.bdsm.activity.login.location.CountryActivity;
import com.evnezo.hookup.bdsm.activity.login.location.LocationPosActivity;
import com.evnezo.hookup.bdsm.activity.login.location.StateActivity;
import com.evnezo.hookup.bdsm.bottomstyle.MainTabPosActivity;
import com.evnezo.hookup.bdsm.utils.SharedPreferencesUtil;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SignUpPosActivityTest {
    @Rule
    public final TestRule server = TestSupport.server();

    @Test
    public void signUpThroughAllStepsWithAZipCodeEndsOnMainTabPos() throws Exception {
        SignUp1PosActivity signUp = Robolectric.setupActivity(SignUp1PosActivity.class);
        ((EditText) signUp.findViewById(R.id.et_email)).setText("pos.signup@example.org");
        ((EditText) signUp.findViewById(R.id.et_name)).setText("possigner");
        ((EditText) signUp.findViewById(R.id.et_pw)).setText("secret1");
        // This flow has no agreement tick before joining, unlike the first flow.
        Screens.tap(signUp, R.id.tv_join);

        SignUp2PosActivity about = Screens.next(signUp, SignUp2PosActivity.class);
        Screens.tap(about, R.id.rb_woman);
        Screens.tap(about, R.id.tv_role);
        Dialog roles = ShadowDialog.getLatestDialog();
        // The role chosen here is stored as tempStr10th.
        Screens.clickText(roles.getWindow().getDecorView(), "Switch");
        TestSupport.click(roles.findViewById(R.id.save));
        Screens.tap(about, R.id.ll_location);

        // The United States asks for a zip code once a place was picked.
        LocationPosActivity location = Screens.next(about, LocationPosActivity.class);
        Screens.tap(location, R.id.tv_country);
        CountryActivity country = Screens.next(location, CountryActivity.class);
        Screens.clickText(country.getWindow().getDecorView(), "United States");
        // United States has states, so picking it opens StateActivity instead of returning to the
        // location screen.
        StateActivity state = Screens.next(country, StateActivity.class);
        Screens.clickText(state.getWindow().getDecorView(), "California");
        CityActivity city = Screens.next(state, CityActivity.class);
        Screens.clickText(city.getWindow().getDecorView(), "Los Angeles");
        // The zip row shows only after a city has been picked, so the test waits for it before
        // typing.
        TestSupport.until("the zip entry", () -> location.findViewById(R.id.ll_zip).isShown());
        ((EditText) location.findViewById(R.id.et_zip_code)).setText("90001");
        Screens.tap(location, R.id.btn_continue);
        // The location screen passes the place back as "City, State", and the about screen shows
        // it.
        TestSupport.until("the place", () -> "Los Angeles, California".equals(((TextView) about.findViewById(R.id.tv_location)).getText().toString()));
        Screens.tap(about, R.id.tv_next);

        SignUp3PosActivity photo = Screens.next(about, SignUp3PosActivity.class);
        Screens.pickPhoto(photo, R.id.userimg);
        Screens.tap(photo, R.id.loginBtn);
        Screens.next(photo, MainTabPosActivity.class);

        JsonObject user = Screens.login("pos.signup@example.org", "secret1").getAsJsonObject("data").getAsJsonObject("userInfo");
        assertEquals("possigner", user.get("nickName").getAsString());
        assertEquals("2", user.get("gender").getAsString());
        assertEquals("30", user.get("age").getAsString());
        assertEquals("Switch", user.get("tempStr10th").getAsString());
        assertEquals("United States", user.get("country").getAsString());
        // The cityId and tempStr5th values are whatever the server holds for Los Angeles and
        // California.
        assertEquals("10001", user.get("cityId").getAsString());
        assertEquals("CA", user.get("tempStr5th").getAsString());
        // tempStr7th carries the same value as imgUrl.
        assertEquals(user.get("imgUrl").getAsString(), user.get("tempStr7th").getAsString());
    }

    @Test
    public void signUpFieldsAreChecked() throws Exception {
        SignUp1PosActivity signUp = Robolectric.setupActivity(SignUp1PosActivity.class);
        TextView warning = signUp.findViewById(R.id.tv_warning);
        ((EditText) signUp.findViewById(R.id.et_email)).setText("pos.check@example.org");
        Screens.tap(signUp, R.id.tv_join);
        assertEquals("Username is required.", warning.getText().toString());
        ((EditText) signUp.findViewById(R.id.et_name)).setText("short");
        ((EditText) signUp.findViewById(R.id.et_pw)).setText("secret1");
        Screens.tap(signUp, R.id.tv_join);
        assertEquals("Username  cannot be less than 6 characters.", warning.getText().toString());
    }

    @Test
    public void aRefusedSignUpKeepsNoPassword() throws Exception {
        // Registers the address through the API, so the UI attempt that follows is refused.
        Screens.register("pos.used@example.org", "posfirst", "secret1");
        SignUp1PosActivity signUp = Robolectric.setupActivity(SignUp1PosActivity.class);
        ((EditText) signUp.findViewById(R.id.et_email)).setText("pos.used@example.org");
        ((EditText) signUp.findViewById(R.id.et_name)).setText("possecond");
        ((EditText) signUp.findViewById(R.id.et_pw)).setText("other11");
        Screens.tap(signUp, R.id.tv_join);
        TestSupport.until("the refusal", () -> "This email has been registered".equals(TestSupport.popupText()));
        // The refusal must not leave a password saved under "pass".
        assertEquals("", SharedPreferencesUtil.getData("pass", ""));
    }
}
