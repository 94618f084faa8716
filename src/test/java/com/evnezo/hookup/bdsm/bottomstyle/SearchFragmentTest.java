/*
 * Tests the search list in MainTabActivity against the test server. Each test signs up its own
 * people at a new place and logs in. It pages the list by dragging the refresh layout: up at the
 * bottom loads the next twenty, down at the top reloads the first page. It checks that a failed
 * load-more is retried and that no matches show the empty view. newPlace and drag are shared with
 * other tests.
 */
package com.evnezo.hookup.bdsm.bottomstyle;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.TestSupport;
import com.evnezo.hookup.bdsm.activity.PersonalDataActivity;
import com.evnezo.hookup.bdsm.base.Constant;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    @Rule
    public final TestRule server = TestSupport.server();

    /**
     * Counts the places made so far, so that two calls in the same run never match.
     */
    private static int places;

    @Before
    public void setUp() throws Exception {
        // The list is narrowed to a place of this test's own (the filter's location, on).
        Constant.SHOW_LOCATION = true;
        Constant.LOW_AGE = "18";
        Constant.BIG_AGE = "99";
    }

    /** A place id no other test uses. */
    static String newPlace() {
        // For example, the third call with nanoTime ending in 12345 gives "77" + "3" + "12345" =
        // "77312345".
        return "77" + (++places) + System.nanoTime() % 100000;
    }

    /** Drags a finger over the view vertically, as a pull to refresh (down) or to load more (up). */
    static void drag(View view, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        // x stays at 100 and every event shares one timestamp. Twenty equal steps follow; from
        // 1000 to 100 each step is 45 px: 955, 910, … 100.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 20, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /** Twenty-one women (the first of them returned, the oldest) and a man at a new place, and me, a man there, logged in. */
    private static TestSupport.User twentyOneWomenAndAManAroundMeLoggedIn() throws Exception {
        String place = newPlace();
        TestSupport.User first = TestSupport.signUp(TestSupport.email("browse"), "First", "gender", "2", "age", "30", "cityId", place);
        for (int i = 0; i < 20; i++) {
            TestSupport.signUp(TestSupport.email("browse"), "Woman" + i, "gender", "2", "age", "30", "cityId", place);
        }
        TestSupport.signUp(TestSupport.email("browse"), "Man", "gender", "1", "age", "30", "cityId", place);
        TestSupport.User me = TestSupport.signUp(TestSupport.email("browse"), "Me", "gender", "1", "age", "30", "cityId", place);
        TestSupport.logIn(me.email);
        return first;
    }

    @Test
    public void listsTheOtherGenderTwentyAPageWithLoadMoreAndRefresh() throws Exception {
        TestSupport.User first = twentyOneWomenAndAManAroundMeLoggedIn();
        MainTabActivity host = Robolectric.setupActivity(MainTabActivity.class);
        final RecyclerView list = host.findViewById(R.id.recyclerview);
        // Me is a man, so only the 21 women qualify, and the first page holds 20 of them.
        TestSupport.until("the first page", () -> list.getAdapter().getItemCount() == 20);

        TestSupport.layout(host);
        // The layouts before and after the scroll make the last row really on screen. The upward
        // drag then counts as load-more rather than as a scroll.
        list.scrollToPosition(19);
        TestSupport.layout(host);
        drag(host.findViewById(R.id.refresh_layout), 1000, 100);
        // The second page adds the one remaining woman.
        TestSupport.until("the next page", () -> list.getAdapter().getItemCount() == 21);

        // The oldest sign-up comes last; tapping it opens that profile.
        list.scrollToPosition(20);
        TestSupport.layout(host);
        list.findViewHolderForAdapterPosition(20).itemView.performClick();
        Intent profile = shadowOf(host).getNextStartedActivity();
        assertEquals(PersonalDataActivity.class.getName(), profile.getComponent().getClassName());
        // Reading with a default of 0 means a missing extra fails the check instead of passing
        // unnoticed.
        assertEquals(first.id, profile.getIntExtra("VISITOR_ID", 0));

        list.scrollToPosition(0);
        TestSupport.layout(host);
        // At the top a downward drag refreshes. Going back to 20 shows that the refresh replaced
        // the list instead of adding to it.
        drag(host.findViewById(R.id.refresh_layout), 100, 1000);
        TestSupport.until("the first page again", () -> list.getAdapter().getItemCount() == 20);
    }

    @Test
    public void aLoadMoreThatFailsIsAskedForAgainByTheNext() throws Exception {
        TestSupport.User first = twentyOneWomenAndAManAroundMeLoggedIn();
        MainTabActivity host = Robolectric.setupActivity(MainTabActivity.class);
        final RecyclerView list = host.findViewById(R.id.recyclerview);
        TestSupport.until("the first page", () -> list.getAdapter().getItemCount() == 20);
        TestSupport.layout(host);
        list.scrollToPosition(19);
        TestSupport.layout(host);
        // Going back online in finally keeps a timeout here from leaving later tests offline.
        TestSupport.offline(true);
        try {
            drag(host.findViewById(R.id.refresh_layout), 1000, 100);
            TestSupport.until("the failure", () -> "Network is not online".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        } finally {
            TestSupport.offline(false);
        }
        TestSupport.layout(host);
        // A second drag from the same spot, without scrolling. Reaching 21 with First last shows
        // that the failed request did not move the page on. Had it done so, the retry would ask
        // for a page past the 21 women and the count would stay at 20.
        drag(host.findViewById(R.id.refresh_layout), 1000, 100);
        TestSupport.until("the second page", () -> list.getAdapter().getItemCount() == 21);
        list.scrollToPosition(20);
        TestSupport.layout(host);
        list.findViewHolderForAdapterPosition(20).itemView.performClick();
        assertEquals(first.id, shadowOf(host).getNextStartedActivity().getIntExtra("VISITOR_ID", 0));
    }

    @Test
    public void anEmptyResultShowsTheEmptyView() throws Exception {
        // The only account at this place is a woman, so a search for the other gender finds
        // nobody.
        TestSupport.User me = TestSupport.signUp(TestSupport.email("browse"), "Alone", "gender", "2", "age", "30", "cityId", newPlace());
        TestSupport.logIn(me.email);
        MainTabActivity host = Robolectric.setupActivity(MainTabActivity.class);
        TestSupport.until("the empty view", () -> host.findViewById(R.id.constraint_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) host.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }
}
