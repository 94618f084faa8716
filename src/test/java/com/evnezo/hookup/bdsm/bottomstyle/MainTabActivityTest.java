/*
 * Runs MainTabActivity against the test server. One test checks that the "me" tab shows the user's
 * line and visitor/like counts and opens each linked screen. The other checks that a CLEAR_TOP
 * intent with no extras brings the search tab back while keeping the nickname. The helpers find an
 * added fragment by type, tap a view by id, and read which activity a click started.
 */
package com.evnezo.hookup.bdsm.bottomstyle;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.TestSupport;
import com.evnezo.hookup.bdsm.activity.LikeMeActivity;
import com.evnezo.hookup.bdsm.activity.PaymentActivity;
import com.evnezo.hookup.bdsm.activity.VisitorListActivity;
import com.evnezo.hookup.bdsm.activity.setting.FeedBackActivity;
import com.evnezo.hookup.bdsm.activity.setting.SettingActivity;
import com.evnezo.hookup.bdsm.activity.userinfo.EditProfileActivity;
import com.evnezo.hookup.bdsm.base.Constant;
import com.google.gson.JsonObject;
import com.lorlalia.jiguang.IMMessageFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.evnezo.hookup.bdsm.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {
    /**
     * Each test runs inside TestSupport.server().
     */
    @Rule
    public final TestRule server = TestSupport.server();

    /**
     * Searches every fragment the activity's manager holds, hidden or shown, so callers must check
     * isVisible or isHidden themselves. Answers the first fragment of the type, or null; on null
     * the callers' next call throws.
     */
    static Fragment shown(MainTabActivity host, Class<?> type) {
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    static void tap(MainTabActivity host, int tab) {
        TestSupport.click(host.findViewById(tab));
    }

    /**
     * Reading the next started activity also removes it, so each call sees only the intent its own
     * click produced. A click that starts nothing leaves null, and getComponent throws.
     */
    static String started(MainTabActivity host, int button) {
        host.findViewById(button).performClick();
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void meTabShowsTheUserWithTheCountsAndOpensItsScreens() throws Exception {
        // The pairs after the nickname are profile fields. Age, city, province and country feed
        // the info line checked below.
        TestSupport.User me = TestSupport.signUp(TestSupport.email("browse"), "Mia", "gender", "2", "age", "28", "city", "Austin",
                "province", "Texas", "country", "United States", "imgUrl", "mia.png");
        TestSupport.User visitor = TestSupport.signUp(TestSupport.email("browse"), "Guest", "gender", "1", "age", "30");
        // Guest's visit to Mia's page and Guest's like (the upvote below) give Mia the 1 and 1
        // that the counts must reach.
        TestSupport.call("fate/api/relation/visitor/" + me.id, visitor.token, new JsonObject());
        JsonObject like = new JsonObject();
        like.addProperty("handleId", "" + me.id);
        like.addProperty("state", "0");
        TestSupport.call("fate/api/relation/upvote", visitor.token, like);
        TestSupport.logIn(me.email);
        // The counts are static. Zeroing them means the wait below can pass only once this
        // activity has loaded them, not on values already there.
        Constant.visitorSize = 0;
        Constant.upvoteSize = 0;
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class)
                .putExtra("nickName", "Mia").putExtra("imgpath", "mia.png");
        MainTabActivity host = Robolectric.buildActivity(MainTabActivity.class, start).setup().get();
        // The search tab is the one shown first.
        assertTrue(shown(host, SearchFragment.class).isVisible());
        // The counts arrive asynchronously, so this polls until both are 1 rather than asserting
        // at once.
        TestSupport.until("the counts", () -> Constant.visitorSize == 1 && Constant.upvoteSize == 1);

        tap(host, R.id.tv_tab_message);
        assertTrue(shown(host, IMMessageFragment.class).isVisible());
        tap(host, R.id.tv_tab_mine);
        // After switching tabs the search fragment is still added, only hidden.
        assertTrue(shown(host, SearchFragment.class).isHidden());
        assertEquals("Mia", text(host, R.id.tv_user_name));
        // The line joins age, city, province and country with ", " in that order: 28, Austin,
        // Texas and United States.
        assertEquals("28, Austin, Texas, United States", text(host, R.id.tv_user_info));
        assertEquals("1", text(host, R.id.tv_visitor_num));
        assertEquals("1", text(host, R.id.tv_like_num));
        // For this newly signed-up account the gold image is GONE, not just invisible.
        assertEquals(View.GONE, host.findViewById(R.id.gold_img).getVisibility());

        // Each check clicks one view and takes the activity that click started, in turn.
        assertEquals(VisitorListActivity.class.getName(), started(host, R.id.ll_visitor));
        assertEquals(LikeMeActivity.class.getName(), started(host, R.id.ll_like));
        assertEquals(PaymentActivity.class.getName(), started(host, R.id.iv_upgrade));
        assertEquals(SettingActivity.class.getName(), started(host, R.id.iv_setting));
        assertEquals(EditProfileActivity.class.getName(), started(host, R.id.iv_edit_profile));
        TestSupport.click(host.findViewById(R.id.ll_contact));
        Intent contact = shadowOf(host).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), contact.getComponent().getClassName());
        // The feedback screen is opened with the string extra "type" set to "2".
        assertEquals("2", contact.getStringExtra("type"));
    }

    @Test
    public void aClearTopStartReturnsToTheSearchTab() throws Exception {
        TestSupport.User me = TestSupport.signUp(TestSupport.email("browse"), "Back", "gender", "1", "age", "30");
        TestSupport.logIn(me.email);
        // Only the nickname extra is passed here; no image path.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class).putExtra("nickName", "Back");
        ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class, start).setup();
        MainTabActivity host = controller.get();
        tap(host, R.id.tv_tab_mine);
        // The mine tab is now the one showing.
        assertFalse(shown(host, SearchFragment.class).isVisible());

        // What the empty lists' search button sends: no extras.
        controller.newIntent(new Intent(host, MainTabActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        // Runs the fragment switch that the new intent posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(host, SearchFragment.class).isVisible());
        assertTrue(shown(host, MineFragment.class).isHidden());
        // The nickname set by the first start survives, even though the new intent carried no
        // extras.
        assertEquals("Back", Constant.nickName);
    }
}
