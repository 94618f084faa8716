/*
 * Drives the second login screen, which opens MainTabPosActivity. Local refusals appear in its
 * warning text view rather than in a popup. Remembering starts off here: only after the toggle is
 * tapped is the password kept, and the next screen comes up filled in.
 */
package com.evnezo.hookup.bdsm.activity.login;

import android.widget.EditText;
import android.widget.TextView;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.TestSupport;
import com.evnezo.hookup.bdsm.bottomstyle.MainTabPosActivity;
import com.evnezo.hookup.bdsm.utils.SharedPreferencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginPosActivityTest {
    @Rule
    public final TestRule server = TestSupport.server();

    private static LoginPosActivity tryLogin(String email, String password) {
        LoginPosActivity login = Robolectric.setupActivity(LoginPosActivity.class);
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_pw)).setText(password);
        Screens.tap(login, R.id.tv_login);
        return login;
    }

    @Test
    public void theToggleBesideItsWordShowsAndHidesThePassword() {
        Screens.showAndHide(Robolectric.setupActivity(LoginPosActivity.class), R.id.iv_show_pw, R.id.et_pw);
    }

    @Test
    public void emptyNameAndShortPasswordAreRefusedInTheWarning() {
        // Unlike the other login screen, this message has no leading space.
        assertEquals("Please input your name", ((TextView) tryLogin("", "secret1").findViewById(R.id.tv_warning)).getText().toString());
        assertEquals("Password cannot be less than 6 characters",
                ((TextView) tryLogin("someone@example.org", "12345").findViewById(R.id.tv_warning)).getText().toString());
    }

    @Test
    public void rememberedLoginOpensMainTabPosAndPreFillsNextTime() throws Exception {
        Screens.register("pos.login@example.org", "poslogin", "secret1");
        LoginPosActivity login = Robolectric.setupActivity(LoginPosActivity.class);
        // Nothing is filled in before a remembered login.
        assertEquals("", ((EditText) login.findViewById(R.id.et_email)).getText().toString());
        // One tap turns remembering on, and the flag is stored as isjiluxx.
        Screens.tap(login, R.id.iv_remember_pw);
        ((EditText) login.findViewById(R.id.et_email)).setText("pos.login@example.org");
        ((EditText) login.findViewById(R.id.et_pw)).setText("secret1");
        Screens.tap(login, R.id.tv_login);
        Screens.next(login, MainTabPosActivity.class);
        assertEquals(true, SharedPreferencesUtil.getData("isjiluxx", false));

        LoginPosActivity again = Robolectric.setupActivity(LoginPosActivity.class);
        assertEquals("pos.login@example.org", ((EditText) again.findViewById(R.id.et_email)).getText().toString());
        assertEquals("secret1", ((EditText) again.findViewById(R.id.et_pw)).getText().toString());
    }

    @Test
    public void aLoginWithoutRememberKeepsNoPassword() throws Exception {
        Screens.register("pos.forget@example.org", "posforget", "secret1");
        // Without a tap on the remember toggle the password is not stored.
        LoginPosActivity login = tryLogin("pos.forget@example.org", "secret1");
        Screens.next(login, MainTabPosActivity.class);
        assertEquals("", SharedPreferencesUtil.getData("pass", ""));
    }
}
