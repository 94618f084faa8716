/*
 * Drives the app's main screens under Robolectric against a test server, checking what users see
 * and which screens open next. Each test first creates accounts and data through TestSupport calls
 * with fresh email addresses, then logs in on screen, builds an activity and reads its views. The
 * fragment and drag helpers find a MainActivity fragment by type and fake a pull gesture on a
 * refresh layout. assertQuietWhile swaps in a global RxJava error handler to catch failures that
 * would otherwise only be reported there. Main-looper idling and the TestSupport until waits order
 * each check after the asynchronous replies it needs.
 */
package com.evnezo.hookup.bdsm.activity.start;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.TestSupport;
import com.evnezo.hookup.bdsm.activity.AnswerAskActivity;
import com.evnezo.hookup.bdsm.activity.PersonalDataActivity;
import com.evnezo.hookup.bdsm.activity.PostLuxyActivity;
import com.evnezo.hookup.bdsm.activity.VideoActivity;
import com.evnezo.hookup.bdsm.bottomstyle.MainTabActivity;
import com.evnezo.hookup.bdsm.fragment.BaseQAFragment;
import com.evnezo.hookup.bdsm.fragment.LuxyShowFragment;
import com.evnezo.hookup.bdsm.fragment.MainFragmentOne;
import com.evnezo.hookup.bdsm.fragment.MainFragmentTwo;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils;
import com.evnezo.hookup.bdsm.utils.SharedPreferencesUtil;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final TestRule server = TestSupport.server();

    @Test
    public void theMeTabOpensTheQuestionsAndThisScreen() throws Exception {
        // System.nanoTime() makes the address unique on each run, so repeated sign-ups against the
        // same server never collide on an existing account.
        String email = "main-me-" + System.nanoTime() + "@example.org";
        TestSupport.signUp(email, "Me", "gender", "1");
        TestSupport.logInOnScreen(email);
        MainTabActivity tabs = Robolectric.setupActivity(MainTabActivity.class);
        TestSupport.click(tabs.findViewById(R.id.tv_tab_mine));
        tabs.findViewById(R.id.ll_question).performClick();
        // Robolectric's getNextStartedActivity removes the intent it returns, so the check after
        // the second click sees only the intent from ll_discover.
        assertEquals(AnswerAskActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        tabs.findViewById(R.id.ll_discover).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTabsAreTitledFromLoginAndTheFilterButtonOpensTheDrawer() throws Exception {
        String email = "main-" + System.nanoTime() + "@example.org";
        TestSupport.signUp(email, "Main", "gender", "1");
        TestSupport.logInOnScreen(email);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.tab_main);
        assertEquals("Dominant", tabs.getTabAt(0).getText().toString());
        assertEquals("Submissive", tabs.getTabAt(1).getText().toString());
        final View grid = fragment(main, MainFragmentOne.class).getView();
        // Waits until loading has ended and the grid shows either its empty view or more than 2
        // items, meaning at least one user beyond the two trailing empty cells.
        TestSupport.until("the users list", () -> !((android.support.v4.widget.SwipeRefreshLayout) grid.findViewById(R.id.refreshlayout)).isRefreshing()
                && (grid.findViewById(R.id.constraint_empty).getVisibility() == View.VISIBLE
                || ((RecyclerView) grid.findViewById(R.id.recyclerview)).getAdapter().getItemCount() > 2));
        grid.findViewById(R.id.tv_btn_go_filters).performClick();
        // The drawer slides in as it is drawn: draw the screen frame by frame.
        View screen = main.getWindow().getDecorView();
        // The bitmap matches the decor view's size so every draw covers the whole window,
        // including the drawer as it moves.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames of 20 ms each advance the main looper by 1.2 s of simulated time, so the open
        // animation can finish before the assertion.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            screen.draw(canvas);
        }
        assertTrue(main.drawer_layout.isDrawerOpen(Gravity.RIGHT));
    }

    @Test
    public void theRoleGridListsUsersAPageAtATimeAndOpensTheirProfiles() throws Exception {
        String viewer = "grid-viewer-" + System.nanoTime() + "@example.org";
        TestSupport.signUp(viewer, "Viewer", "gender", "1");
        int newest = 0;
        for (int i = 0; i < 21; i++) {
            // Each sign-up returns the new user, so after the loop newest holds the id of Grid20,
            // the last account created.
            newest = TestSupport.signUp("grid-" + i + "-" + System.nanoTime() + "@example.org", "Grid" + i,
                    "gender", "2", "age", "27").id;
        }
        TestSupport.logInOnScreen(viewer);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(1).select();
        MainFragmentTwo two = fragment(main, MainFragmentTwo.class);
        final RecyclerView grid = two.getView().findViewById(R.id.recyclerView);
        // A page is 20 users; the grid adds two empty cells at its end.
        TestSupport.until("the first page", () -> grid.getAdapter().getItemCount() == 22);
        // findViewHolderForAdapterPosition returns null for rows not yet laid out, so the looper
        // is idled first to let the grid place its rows.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // Users come newest first: with 21 users, position 0 is Grid20 and Grid0 falls onto the
        // second page.
        assertEquals("Grid20", ((TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalDataActivity.class.getName(), profile.getComponent().getClassName());
        // The profile screen gets the clicked user's id under VISITOR_ID, which must be the newest
        // account.
        assertEquals(newest, profile.getIntExtra("VISITOR_ID", 0));

        // Position 21 is the last of the 22 cells, so scrolling there reaches the grid's end and
        // makes it ask for page two.
        grid.smoothScrollToPosition(21);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Page two holds only Grid0, so the count grows from 22 to 23.
        TestSupport.until("the next page", () -> grid.getAdapter().getItemCount() > 22);
        // Calling onRefresh directly reloads from the first page, dropping the appended user and
        // bringing the count back to 22.
        two.onRefresh();
        TestSupport.until("the first page again", () -> grid.getAdapter().getItemCount() == 22);
    }

    /** A new account that another has sent eleven questions opens Discover's question tab, which shows ten. */
    private static MainActivity questionTabWithElevenQuestions() throws Exception {
        String asker = "main-asker-" + System.nanoTime() + "@example.org";
        String target = "main-target-" + System.nanoTime() + "@example.org";
        TestSupport.signUp(asker, "Asker", "gender", "1");
        int targetId = TestSupport.signUp(target, "Target", "gender", "2").id;
        TestSupport.logInOnScreen(asker);
        // The on-screen login stores the asker's token under "token"; the launch calls below are
        // sent with it.
        String askerToken = (String) SharedPreferencesUtil.getData("token", "");
        for (int i = 0; i < 11; i++) {
            TestSupport.call("fate/api/question/launch/" + targetId + "/2", askerToken, "{}");
        }

        // Logging in as the target afterwards means the activity below loads the questions sent to
        // the target.
        TestSupport.logInOnScreen(target);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(3).select();
        // Tab 3 holds the AskFragment, whose first page stops at 10 of the 11 questions.
        final RecyclerView list = fragment(main, BaseQAFragment.AskFragment.class).getView().findViewById(R.id.recyclerView);
        TestSupport.until("the first page", () -> list.getAdapter().getItemCount() == 10);
        return main;
    }

    @Test
    public void theQuestionListsRefreshLoadMoreAnswerAndLeadBackToTheTabs() throws Exception {
        MainActivity main = questionTabWithElevenQuestions();
        final View asks = fragment(main, BaseQAFragment.AskFragment.class).getView();
        final RecyclerView list = asks.findViewById(R.id.recyclerView);
        // Row 9 is the last loaded row, so the list sits at its end before the upward drag.
        list.scrollToPosition(9);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        // A negative dy drags upward by 600 px, which loads more; the one remaining question
        // brings the count from 10 to 11.
        drag(asks.findViewById(R.id.refresh_layout), -600);
        TestSupport.until("the second page", () -> list.getAdapter().getItemCount() == 11);

        list.scrollToPosition(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        // Scrolling to the top and idling lets row 0 be laid out so its view holder is not null.
        ListView options = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.answer_list);
        // getView builds a fresh view for option 0 from the option adapter and clicks it directly,
        // without the ListView laying it out.
        options.getAdapter().getView(0, null, options).performClick();
        // Answering removes the question from the list, so the count drops from 11 to 10.
        TestSupport.until("the answer", () -> list.getAdapter().getItemCount() == 10);
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        drag(asks.findViewById(R.id.refresh_layout), 600);
        // The non-empty des_test text confirms row 0 was bound from the refreshed data, not only
        // that the count is right.
        TestSupport.until("the refreshed first page", () -> list.getAdapter().getItemCount() == 10
                && ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.des_test)).length() > 0);

        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(4).select();
        final View answers = fragment(main, BaseQAFragment.AnswerFragment.class).getView();
        // The target has received no answers, so the answer tab is expected to show its empty
        // view.
        TestSupport.until("the empty answers", () -> answers.findViewById(R.id.no_content).getVisibility() == View.VISIBLE);
        assertEquals("Looks like no one has answer for you yet.", ((TextView) answers.findViewById(R.id.des_text)).getText().toString());
        answers.findViewById(R.id.search_button).performClick();
        Intent back = shadowOf(main).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), back.getComponent().getClassName());
        // Masking with FLAG_ACTIVITY_CLEAR_TOP checks that this flag is set whatever other flags
        // the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void aFailedNextPageOfEitherRoleGridIsAskedForAgain() throws Exception {
        // A place id built from the clock is shared only by the 21 users below, so a location
        // filter on it yields exactly them; % 100000 keeps the suffix at most five digits.
        String place = "78" + System.nanoTime() % 100000;
        String viewer = "grids-viewer-" + System.nanoTime() + "@example.org";
        TestSupport.signUp(viewer, "Viewer", "gender", "1");
        for (int i = 0; i < 21; i++) {
            TestSupport.signUp("grids-" + i + "-" + System.nanoTime() + "@example.org", "Grid" + i,
                    "gender", "2", "age", "27", "cityId", place);
        }
        TestSupport.logInOnScreen(viewer);
        // These static settings are read by the grids when they load, so they must be set before
        // the activity is created.
        com.evnezo.hookup.bdsm.base.Constant.SHOW_LOCATION = true;
        com.evnezo.hookup.bdsm.base.Constant.CITY_ID_SEL = place;
        com.evnezo.hookup.bdsm.base.Constant.SEARCH_GENDER = "2";
        // The finally restores the location settings so that later tests in the same process load
        // unfiltered grids.
        try {
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            TabLayout tabs = main.findViewById(R.id.tab_main);
            final RecyclerView one = fragment(main, MainFragmentOne.class).getView().findViewById(R.id.recyclerview);
            final RecyclerView two = fragment(main, MainFragmentTwo.class).getView().findViewById(R.id.recyclerView);
            // A page is 20 users; each grid adds two empty cells at its end.
            TestSupport.until("the first pages", () -> one.getAdapter().getItemCount() == 22 && two.getAdapter().getItemCount() == 22);
            // With offline on, each grid's next-page request is expected to fail; the inner
            // finally turns it off even if a wait times out.
            TestSupport.offline(true);
            try {
                for (int tab = 0; tab < 2; tab++) {
                    tabs.getTabAt(tab).select();
                    // Clearing the latest toast makes the wait below see only the failure toast
                    // from this tab, not the one left by the previous tab.
                    ShadowToast.reset();
                    (tab == 0 ? one : two).smoothScrollToPosition(21);
                    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
                    TestSupport.until("the failure", () -> ShadowToast.getTextOfLatestToast() != null);
                }
            } finally {
                TestSupport.offline(false);
            }
            for (int tab = 0; tab < 2; tab++) {
                final RecyclerView grid = tab == 0 ? one : two;
                tabs.getTabAt(tab).select();
                // After the failed load each grid still sits at its end, so it is scrolled to the
                // top first, making the next scroll to 21 a real move that reaches the end again.
                grid.smoothScrollToPosition(0);
                shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
                grid.smoothScrollToPosition(21);
                shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
                // The retried request must bring Grid0, taking the count past 22; a count stuck at
                // 22 would mean the failed page was not asked for again.
                TestSupport.until("the next page", () -> grid.getAdapter().getItemCount() > 22);
                grid.scrollToPosition(20);
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
                // Position 20 is the first cell after the 20 users of page one, so it holds Grid0,
                // the oldest account, ahead of the two empty cells.
                assertEquals("Grid0", ((TextView) grid.findViewHolderForAdapterPosition(20).itemView.findViewById(R.id.tv_name)).getText().toString());
            }
        } finally {
            com.evnezo.hookup.bdsm.base.Constant.SHOW_LOCATION = false;
            com.evnezo.hookup.bdsm.base.Constant.CITY_ID_SEL = "";
        }
    }

    @Test
    public void aFailedLoadMoreOfTheQuestionsEndsItsFooterAndTheNextAsksForThatPageAgain() throws Exception {
        MainActivity main = questionTabWithElevenQuestions();
        final View asks = fragment(main, BaseQAFragment.AskFragment.class).getView();
        final RecyclerView list = asks.findViewById(R.id.recyclerView);
        list.scrollToPosition(9);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        // The load-more pull below is made while offline, so its request fails.
        TestSupport.offline(true);
        try {
            ShadowToast.reset();
            drag(asks.findViewById(R.id.refresh_layout), -600);
            TestSupport.until("the failure", () -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            TestSupport.offline(false);
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        // ReflectionHelpers reads the layout's private mState field; the expected 0 is what the
        // message calls the footer being done after the failure.
        assertEquals("the footer is done", 0, (int) ReflectionHelpers.getField(asks.findViewById(R.id.refresh_layout), "mState"));
        drag(asks.findViewById(R.id.refresh_layout), -600);
        // A second pull must still load page two, giving 11 rows, so the failed page is requested
        // again rather than skipped.
        TestSupport.until("the second page", () -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void twoQuestionsAnsweredBeforeEitherReplyLeaveTheThirdListed() throws Exception {
        String asker = "main-asker-" + System.nanoTime() + "@example.org";
        String target = "main-target-" + System.nanoTime() + "@example.org";
        TestSupport.signUp(asker, "Asker", "gender", "1");
        int targetId = TestSupport.signUp(target, "Target", "gender", "2").id;
        TestSupport.logInOnScreen(asker);
        String askerToken = (String) SharedPreferencesUtil.getData("token", "");
        // Each launch uses a different final path segment, 1 to 3, so the target receives three
        // separate questions.
        for (int question = 1; question <= 3; question++) {
            TestSupport.call("fate/api/question/launch/" + targetId + "/" + question, askerToken, "{}");
        }

        TestSupport.logInOnScreen(target);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(3).select();
        final RecyclerView list = fragment(main, BaseQAFragment.AskFragment.class).getView().findViewById(R.id.recyclerView);
        TestSupport.until("the questions", () -> list.getAdapter().getItemCount() == 3);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // The adapter's own data list is held so that the waits read removals as they happen; the
        // test relies on the adapter mutating this same list object.
        final java.util.List<com.evnezo.hookup.bdsm.bean.AskBean> questions = ((com.evnezo.hookup.bdsm.adapter.AskRecyclerViewAdapter) list.getAdapter()).data;
        String third = questions.get(2).getContent();
        ListView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.answer_list);
        ListView second = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.answer_list);
        first.getAdapter().getView(0, null, first).performClick();
        // Both answers are clicked before either reply has been handled, so both removals act on
        // the same list.
        second.getAdapter().getView(0, null, second).performClick();
        // Two of the three questions must leave the list after the two replies, leaving one.
        TestSupport.until("both answers", () -> questions.size() == 1);
        // Settling and then checking again makes sure no later reply removes a further question;
        // comparing content shows the one left is the third.
        TestSupport.settle();
        assertEquals(1, questions.size());
        assertEquals(third, questions.get(0).getContent());
    }

    /** Runs the action, lets the answers to its calls arrive, and checks that none of them ended in an error. */
    private static void assertQuietWhile(Runnable action) throws Exception {
        // RxJava reports errors that reach no subscriber to the global plugin handler, so
        // collecting them here exposes failures from replies that arrive after a view is gone.
        final java.util.List<Throwable> errors = new java.util.ArrayList<>();
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(errors::add);
        try {
            action.run();
            TestSupport.settle();
            // Comparing with "[]" puts any caught errors into the failure message.
            assertEquals("[]", errors.toString());
        } finally {
            // Passing null clears the custom handler, so later tests get RxJava's default
            // handling.
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void aQuestionListWhoseViewIsGoneTakesItsAnswerQuietly() throws Exception {
        String email = "main-gone-" + System.nanoTime() + "@example.org";
        TestSupport.signUp(email, "Gone", "gender", "1");
        TestSupport.logInOnScreen(email);
        assertQuietWhile(() -> {
            // A plain FragmentActivity hosts the fragment alone, so only the AskFragment's own
            // requests are in flight.
            android.support.v4.app.FragmentActivity host = Robolectric.setupActivity(android.support.v4.app.FragmentActivity.class);
            Fragment asks = new BaseQAFragment.AskFragment();
            // commitNow attaches the fragment at once, which starts its list requests before the
            // removal below.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, asks).commitNow();
            // The screen goes before the lists it asked for arrive.
            host.getSupportFragmentManager().beginTransaction().remove(asks).commitNow();
        });
    }

    @Test
    public void closingTheScreenBeforeItsListsArriveIsQuiet() throws Exception {
        String email = "main-close-" + System.nanoTime() + "@example.org";
        TestSupport.signUp(email, "Closer", "gender", "1");
        TestSupport.logInOnScreen(email);
        assertQuietWhile(() -> {
            // The server answers only once the screen is gone (it answers one call at a time, holding its class).
            synchronized (stubs.server.StubServer.class) {
                // The activity goes through its whole lifecycle to destroy while the lock is held,
                // so every reply arrives after destroy.
                Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
            }
        });
    }

    @Test
    public void aQuestionRowReusedForAnotherQuestionShowsThatOnesDotAndTakesItsAnswer() throws Exception {
        String asker = "main-asker-" + System.nanoTime() + "@example.org";
        String target = "main-target-" + System.nanoTime() + "@example.org";
        TestSupport.signUp(asker, "Asker", "gender", "1");
        // The returned user carries both id and token, so calls can be made as the answerer
        // without logging in on screen.
        TestSupport.User answerer = TestSupport.signUp(target, "Target", "gender", "2");
        TestSupport.logInOnScreen(asker);
        String askerToken = (String) SharedPreferencesUtil.getData("token", "");
        TestSupport.call("fate/api/question/launch/" + answerer.id + "/1", askerToken, "{}");
        // Listing the questions once makes that one read.
        TestSupport.call("fate/api/question/questionToMeList/1", answerer.token, "{}");
        // The second question is sent after the listing, so it stays unread while the first is
        // read.
        TestSupport.call("fate/api/question/launch/" + answerer.id + "/2", askerToken, "{}");

        TestSupport.logInOnScreen(target);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(3).select();
        final RecyclerView list = fragment(main, BaseQAFragment.AskFragment.class).getView().findViewById(R.id.recyclerView);
        TestSupport.until("the questions", () -> list.getAdapter().getItemCount() == 2);
        final java.util.List<com.evnezo.hookup.bdsm.bean.AskBean> questions = ((com.evnezo.hookup.bdsm.adapter.AskRecyclerViewAdapter) list.getAdapter()).data;
        RecyclerView.Adapter adapter = list.getAdapter();
        // A holder made and bound outside the RecyclerView stands in for a recycled row; binding
        // it to 1 and then 0 copies how scrolling reuses one row.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        // Position 1 holds the first, already read question, so its red_dot is hidden.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.red_dot).getVisibility());
        ListView options = row.itemView.findViewById(R.id.answer_list);
        options.getAdapter().getView(0, null, options).performClick();
        // The list reuses the row for the other, unread and unanswered, question as it scrolls.
        adapter.bindViewHolder(row, 0);
        // Rebound to position 0, the unread second question, the same row must show the dot again.
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.red_dot).getVisibility());
        View choice = options.getAdapter().getView(0, null, options);
        // The new option view must not keep the checked state from the answer given while the row
        // showed the other question.
        assertFalse(((android.widget.RadioButton) choice.findViewById(R.id.radio_button)).isChecked());
        choice.performClick();
        // Both clicks answered a question each, so the list ends empty.
        TestSupport.until("both answers", () -> questions.isEmpty());
    }

    @Test
    public void aFeedRowRefreshedFromAPostWithoutImagesToOneWithShowsTheImage() throws Exception {
        String author = "feed-images-" + System.nanoTime() + "@example.org";
        TestSupport.signUp(author, "Author");
        TestSupport.logInOnScreen(author);
        String token = (String) SharedPreferencesUtil.getData("token", "");
        // The image post is published first and the text-only post second, so the feed shows the
        // text-only post above it.
        TestSupport.call("fate/api/dynamic/publishDynamic", token, new JSONObject().put("images", "shown.jpg").put("text", "With an image"));
        TestSupport.call("fate/api/dynamic/publishDynamic", token, new JSONObject().put("images", "").put("text", "Words only"));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(2).select();
        final RecyclerView feed = fragment(main, LuxyShowFragment.class).getView().findViewById(R.id.recyclerView);
        // Row 0 carries the post button, so more than 2 items ensures both posts at positions 1
        // and 2 exist.
        TestSupport.until("the feed", () -> feed.getAdapter().getItemCount() > 2);
        RecyclerView.Adapter adapter = feed.getAdapter();
        // The holder is created for position 1's type and later bound to position 2, which this
        // test expects to share that type.
        RecyclerView.ViewHolder row = adapter.createViewHolder(feed, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        assertEquals("Words only", ((TextView) row.itemView.findViewById(R.id.text)).getText().toString());
        // With an empty images value the image container is hidden.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.image_container).getVisibility());
        // A refresh that brings a newer post binds the row again, now to the post with an image.
        adapter.bindViewHolder(row, 2);
        assertEquals("With an image", ((TextView) row.itemView.findViewById(R.id.text)).getText().toString());
        // Binding the same holder to the image post must show the container again, so a hidden
        // state is not carried over between bindings.
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.image_container).getVisibility());
    }

    @Test
    public void theFeedListsPostsNewestFirstAndOpensThem() throws Exception {
        String older = "feed-older-" + System.nanoTime() + "@example.org";
        String newer = "feed-newer-" + System.nanoTime() + "@example.org";
        String viewer = "feed-viewer-" + System.nanoTime() + "@example.org";
        TestSupport.signUp(older, "Older");
        // The city given at sign-up is expected back in the "loaction" extra when the post is
        // opened.
        int newerId = TestSupport.signUp(newer, "Newer", "city", "Denver").id;
        TestSupport.signUp(viewer, "Viewer");
        TestSupport.logInOnScreen(older);
        TestSupport.call("fate/api/dynamic/publishDynamic", (String) SharedPreferencesUtil.getData("token", ""),
                new JSONObject().put("images", "older.jpg").put("text", "An older show"));
        TestSupport.logInOnScreen(newer);
        TestSupport.call("fate/api/dynamic/publishDynamic", (String) SharedPreferencesUtil.getData("token", ""),
                new JSONObject().put("images", "newer.jpg").put("text", "A newer show"));

        TestSupport.logInOnScreen(viewer);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(2).select();
        final RecyclerView feed = fragment(main, LuxyShowFragment.class).getView().findViewById(R.id.recyclerView);
        TestSupport.until("the feed", () -> feed.getAdapter().getItemCount() > 2);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // The newer account published last, so its post comes first after the header row.
        assertEquals("A newer show", ((TextView) feed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text)).getText().toString());
        assertEquals("An older show", ((TextView) feed.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.text)).getText().toString());

        feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.post_btn).performClick();
        // The post button starts its screen for a result, so the intent is taken from
        // getNextStartedActivityForResult.
        assertEquals(PostLuxyActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());

        feed.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(newerId, open.getIntExtra("user_id", 0));
        assertEquals("newer.jpg", open.getStringExtra("images"));
        assertEquals("Denver", open.getStringExtra("loaction"));
        // VideoActivity is built from the exact intent the feed sent, so its views show what the
        // feed passed in.
        VideoActivity post = Robolectric.buildActivity(VideoActivity.class, open).setup().get();
        assertEquals("A newer show", ((TextView) post.findViewById(R.id.activityh_video_tv01)).getText().toString());
        // The asserted counters are those shown for a post opened by this viewer and not yet
        // liked.
        assertEquals("1 views", ((TextView) post.findViewById(R.id.activityh_video_tv02)).getText().toString());
        assertEquals("0 likes", ((TextView) post.findViewById(R.id.activityh_video_tv03)).getText().toString());
        post.findViewById(R.id.activityh_video_img04).performClick();
        Intent profile = shadowOf(post).getNextStartedActivity();
        assertEquals(PersonalDataActivity.class.getName(), profile.getComponent().getClassName());
        // The avatar on the post screen opens the author's profile, with the author's id under
        // VISITOR_ID.
        assertEquals(newerId, profile.getIntExtra("VISITOR_ID", 0));
    }

    @Test
    public void aPostsLikeThatCannotReachTheServerSaysSo() throws Exception {
        // The activity is built from a hand-made intent, so this test needs no account or
        // published post.
        VideoActivity post = Robolectric.buildActivity(VideoActivity.class,
                new Intent().putExtra("images", "a.jpg").putExtra("text", "A show").putExtra("user_id", 1)).setup().get();
        String server = HttpUtils.BaseUrl;
        // No server answers here.
        HttpUtils.BaseUrl = "http://127.0.0.1:1/";
        try {
            post.giveLike(0);
        } finally {
            // The address is restored as soon as giveLike returns; the test relies on the request
            // having taken its address during the call.
            HttpUtils.BaseUrl = server;
        }
        TestSupport.until("the message", () -> "Network connection is failed!".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Returns the first fragment of the given type in MainActivity's support fragment manager, or
     * fails the test with that type's simple name when none is present.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Pulls the refresh layout by dy pixels: down to refresh, up to load more. */
    private static void drag(View layout, int dy) {
        // All events share one timestamp, so the gesture depends only on positions, starting from
        // the layout's center.
        long now = android.os.SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A first move of a quarter of dy lets the layout see a drag begin before the full
        // distance; for dy = -600 the touch goes 150 px up, then 600 px up.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y + dy / 4f, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Idling the main looper runs the work the layout posted in reply to the release, such as
        // starting a refresh or a load.
        shadowOf(getMainLooper()).idle();
    }
}
