/*
 * Robolectric tests checking that the manifest's first two launcher activities are the two splash
 * screens, in that order, and that each splash button starts the right sign-up or login activity.
 * launchers asks the package manager for the app's MAIN/LAUNCHER activities. assertTapStarts
 * clicks a view and compares the class of the next activity that the activity's shadow recorded.
 */
package com.evnezo.hookup.bdsm.activity.start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.activity.login.LoginActivity;
import com.evnezo.hookup.bdsm.activity.login.LoginPosActivity;
import com.evnezo.hookup.bdsm.activity.login.SignUp1Activity;
import com.evnezo.hookup.bdsm.activity.login.SignUp1PosActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    /** The launcher entries of the manifest, in its order. */
    private static List<String> launchers() {
        // Limiting the query to the app's own package keeps other packages' launcher entries out
        // of the list, so indexes 0 and 1 refer to this manifest's entries.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<String> names = new ArrayList<>();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            names.add(info.activityInfo.name);
        }
        return names;
    }

    private static void assertTapStarts(Activity activity, int button, Class<?> next) {
        // performClick runs the listener at once, and getNextStartedActivity takes the recorded
        // intent off the shadow's queue, so two calls in a row check two separate starts.
        activity.findViewById(button).performClick();
        assertEquals(next.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashOpensSignUpAndLogin() {
        assertEquals(SplashActivity.class.getName(), launchers().get(0));
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        assertTapStarts(splash, R.id.ll_sign, SignUp1Activity.class);
        assertTapStarts(splash, R.id.ll_login, LoginActivity.class);
    }

    @Test
    public void posSplashOpensLoginAndSignUp() {
        // Index 1 depends on launcher order: if the manifest reorders its launcher activities,
        // both tests fail on their first assertion.
        assertEquals(SplashPosActivity.class.getName(), launchers().get(1));
        Activity splash = Robolectric.setupActivity(SplashPosActivity.class);
        assertTapStarts(splash, R.id.tv_sign_in, LoginPosActivity.class);
        assertTapStarts(splash, R.id.tv_sign_up, SignUp1PosActivity.class);
    }
}
