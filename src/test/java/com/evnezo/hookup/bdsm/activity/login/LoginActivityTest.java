package com.evnezo.hookup.bdsm.activity.login;

import android.widget.EditText;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void unknownAccountIsRefused() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.emailEt)).setText("nobody@example.org");
        ((EditText) login.findViewById(R.id.passEt)).setText("secret1");
        login.findViewById(R.id.loginBtn).performClick();
        TestSupport.until("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals("The account does not exist", ShadowToast.getTextOfLatestToast());
    }
}
