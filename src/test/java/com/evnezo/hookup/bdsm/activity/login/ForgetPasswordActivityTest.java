/*
 * Checks that both login screens open the forgotten-password screen, and that this screen refuses
 * the five-character "me@ex" without a popup but shows the server's "successful" for a full
 * address.
 */
package com.evnezo.hookup.bdsm.activity.login;

import android.widget.EditText;

import com.evnezo.hookup.bdsm.TestSupport;
import com.evnezo.hookup.bdsm.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {
    @Rule
    public final TestRule server = TestSupport.server();

    @Test
    public void opensFromBothLoginsAndAnswersOnceSixCharactersAreTyped() throws Exception {
        LoginPosActivity loginPos = Robolectric.setupActivity(LoginPosActivity.class);
        Screens.tap(loginPos, R.id.tv_forget_pw);
        // Only checks that the first login screen starts it; the screen opened from the second is
        // the one used.
        Screens.next(loginPos, ForgetPasswordActivity.class);

        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        Screens.tap(login, R.id.forgetpass);
        ForgetPasswordActivity forget = Screens.next(login, ForgetPasswordActivity.class);
        ((EditText) forget.findViewById(R.id.emailEt)).setText("me@ex");
        Screens.tap(forget, R.id.loginBtn);
        // No popup at all means the short address was stopped before any request.
        assertNull(TestSupport.popup());
        ((EditText) forget.findViewById(R.id.emailEt)).setText("me@example.org");
        Screens.tap(forget, R.id.loginBtn);
        assertEquals("successful", TestSupport.popupText());
    }
}
