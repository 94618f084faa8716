package com.evnezo.hookup.bdsm.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.TestSupport;
import com.evnezo.hookup.bdsm.custom.LoadListView;
import com.evnezo.hookup.bdsm.utils.SharedPreferencesUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnswerAskActivityTest {
    @Rule
    public final TestRule server = TestSupport.server();

    /**
     * Round trip: the asker sends the second preset question, and the target sees it unread with
     * the asker's name, city and age. The target answers with the second option, and both sides
     * then see that answer.
     */
    @Test
    public void aQuestionAskedToMeIsAnsweredAndTheAskerSeesTheAnswer() throws Exception {
        String asker = "qa-asker-" + System.nanoTime() + "@example.org";
        String target = "qa-target-" + System.nanoTime() + "@example.org";
        // These profile fields produce the row's detail text "Austin , 30" checked below.
        TestSupport.signUp(asker, "Asker", "gender", "1", "city", "Austin", "age", "30");
        int targetId = TestSupport.signUp(target, "Target", "gender", "2", "city", "Boston", "age", "28").id;

        TestSupport.logInOnScreen(asker);
        // USERID is the target's id as a String; the screen is expected to load three preset
        // questions.
        SayHiActivity sayHi = Robolectric.buildActivity(SayHiActivity.class,
                new Intent().putExtra("USERID", String.valueOf(targetId))).setup().get();
        final ListView presets = sayHi.findViewById(R.id.sayhi_lv);
        TestSupport.until("the preset questions", () -> presets.getAdapter().getCount() == 3);
        // Clicks position 1, the second preset; the server then has to list exactly one question
        // sent by the asker.
        presets.performItemClick(presets.getAdapter().getView(1, null, presets), 1, 1);
        // The token the login screen stored, reused for the direct HTTP check.
        final String askerToken = (String) SharedPreferencesUtil.getData("token", "");
        TestSupport.until("the question on the server", () -> TestSupport.call("fate/api/question/questionToOtherList/1",
                askerToken, "{}").getAsJsonArray("data").size() == 1);

        TestSupport.logInOnScreen(target);
        AnswerAskActivity screen = Robolectric.setupActivity(AnswerAskActivity.class);
        // The first list on page 0 holds the questions asked to me.
        final ListView asked = screen.mFragments.get(0).getView().findViewById(R.id.ask_fragment_list_one);
        TestSupport.until("the question asked to me", () -> rows(asked) == 1);
        View row = asked.getAdapter().getView(0, null, asked);
        assertEquals("What do you do on weekends?", ((TextView) row.findViewById(R.id.des_test)).getText().toString());
        assertEquals("Asker", ((TextView) row.findViewById(R.id.name_text)).getText().toString());
        assertEquals("Austin , 30", ((TextView) row.findViewById(R.id.detail_text)).getText().toString());
        // The visible red dot marks a question not yet seen.
        assertEquals(View.VISIBLE, row.findViewById(R.id.red_dot).getVisibility());
        ListView options = row.findViewById(R.id.answer_list);
        View reading = options.getAdapter().getView(1, null, options);
        assertEquals("Reading", ((RadioButton) reading.findViewById(R.id.ask_radio_button)).getText().toString());
        // Choosing an answer must drop the row from this list and show a success toast.
        reading.findViewById(R.id.ask_radio_button).performClick();
        TestSupport.until("the answer is stored", () -> rows(asked) == 0);
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.tv_sugar).performClick();
        final View answerPage = screen.mFragments.get(1).getView();
        // Radio button 2 on the answers page switches to my own answers.
        answerPage.findViewById(R.id.answer_fragment_radio_button2).performClick();
        final ListView mine = answerPage.findViewById(R.id.answer_fragment_list_two);
        TestSupport.until("my answer", () -> rows(mine) == 1);
        options = mine.getAdapter().getView(0, null, mine).findViewById(R.id.answer_list);
        // Only the option at index 1, the one chosen, shows as checked.
        assertTrue(((RadioButton) options.getAdapter().getView(1, null, options).findViewById(R.id.ask_radio_button)).isChecked());
        assertFalse(((RadioButton) options.getAdapter().getView(0, null, options).findViewById(R.id.ask_radio_button)).isChecked());

        // Back as the asker, the answers page's first list shows the reply with the answerer's
        // name.
        TestSupport.logInOnScreen(asker);
        screen = Robolectric.setupActivity(AnswerAskActivity.class);
        screen.findViewById(R.id.tv_sugar).performClick();
        final ListView answers = screen.mFragments.get(1).getView().findViewById(R.id.answer_fragment_list_one);
        TestSupport.until("the answer to my question", () -> rows(answers) == 1);
        row = answers.getAdapter().getView(0, null, answers);
        assertEquals("Answer: Reading", ((TextView) row.findViewById(R.id.choosed_answer)).getText().toString());
        assertEquals("Target", ((TextView) row.findViewById(R.id.name_text)).getText().toString());
    }

    /**
     * Checks the empty texts for both question lists, then that 11 questions arrive as a page of
     * 10 plus one more on scroll. A further scroll must give a No more data toast, and the rows
     * must show as read when the screen reopens.
     */
    @Test
    public void listsComeAPageAtATimeWithUnreadMarksAndEmptyTexts() throws Exception {
        String asker = "qa-pager-" + System.nanoTime() + "@example.org";
        String target = "qa-paged-" + System.nanoTime() + "@example.org";
        TestSupport.signUp(asker, "Pager", "gender", "1");
        int targetId = TestSupport.signUp(target, "Paged", "gender", "2").id;

        TestSupport.logInOnScreen(asker);
        AnswerAskActivity screen = Robolectric.setupActivity(AnswerAskActivity.class);
        final View askPage = screen.mFragments.get(0).getView();
        TestSupport.until("the empty list", () -> askPage.findViewById(R.id.no_content).getVisibility() == View.VISIBLE);
        assertEquals("Looks like no one has asked for you yet.", ((TextView) askPage.findViewById(R.id.des_text)).getText().toString());
        askPage.findViewById(R.id.ask_fragment_radio_button2).performClick();
        TestSupport.until("my empty list", () -> "Looks like you have not ask anyone."
                .equals(((TextView) askPage.findViewById(R.id.des_text)).getText().toString()));
        String askerToken = (String) SharedPreferencesUtil.getData("token", "");
        // Eleven is one more than a page of 10, so the second page holds exactly one row.
        for (int i = 0; i < 11; i++) {
            TestSupport.call("fate/api/question/launch/" + targetId + "/1", askerToken, "{}");
        }

        TestSupport.logInOnScreen(target);
        screen = Robolectric.setupActivity(AnswerAskActivity.class);
        final LoadListView asked = screen.mFragments.get(0).getView().findViewById(R.id.ask_fragment_list_one);
        TestSupport.until("the first page", () -> rows(asked) == 10);
        assertEquals(View.VISIBLE, asked.getAdapter().getView(0, null, asked).findViewById(R.id.red_dot).getVisibility());
        scrollToEnd(asked);
        TestSupport.until("the second page", () -> rows(asked) == 11);
        // Advances the looper clock 3 s before the next scroll, as failThenLoadAgain also does
        // between attempts.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        scrollToEnd(asked);
        TestSupport.until("the end of the list", () -> {
            // Each poll advances the clock 500 ms, so delayed work from the scroll can run before
            // the toast is read.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            return "No more data".equals(ShadowToast.getTextOfLatestToast());
        });
        // The final scroll added no row.
        assertEquals(11, rows(asked));

        screen = Robolectric.setupActivity(AnswerAskActivity.class);
        final ListView again = screen.mFragments.get(0).getView().findViewById(R.id.ask_fragment_list_one);
        TestSupport.until("the list again", () -> rows(again) == 10);
        // The earlier opening is expected to have marked the questions seen, so no red dot
        // remains.
        assertEquals(View.GONE, again.getAdapter().getView(0, null, again).findViewById(R.id.red_dot).getVisibility());
    }

    /**
     * Three questions; answering the first two before either reply arrives must leave exactly the
     * third, even after settle lets all late answers in.
     */
    @Test
    public void twoQuestionsAnsweredBeforeEitherReplyLeaveTheThirdListed() throws Exception {
        String asker = "qa-twice-" + System.nanoTime() + "@example.org";
        String target = "qa-twiced-" + System.nanoTime() + "@example.org";
        String askerToken = TestSupport.signUp(asker, "Twice", "gender", "1").token;
        int targetId = TestSupport.signUp(target, "Twiced", "gender", "2").id;
        for (int question = 1; question <= 3; question++) {
            TestSupport.call("fate/api/question/launch/" + targetId + "/" + question, askerToken, "{}");
        }

        TestSupport.logInOnScreen(target);
        AnswerAskActivity screen = Robolectric.setupActivity(AnswerAskActivity.class);
        final ListView asked = screen.mFragments.get(0).getView().findViewById(R.id.ask_fragment_list_one);
        TestSupport.until("the questions", () -> rows(asked) == 3);
        // Kept by its text so the last check knows which question should remain.
        String third = TestSupport.text(asked.getAdapter().getView(2, null, asked), R.id.des_test);
        for (int row = 0; row < 2; row++) {
            ListView options = asked.getAdapter().getView(row, null, asked).findViewById(R.id.answer_list);
            // Clicks option 0 on rows 0 and 1 back to back, before the list reloads.
            options.getAdapter().getView(0, null, options).findViewById(R.id.ask_radio_button).performClick();
        }
        TestSupport.until("both answers", () -> rows(asked) == 1);
        // Lets every late answer arrive, so the count is checked after the last reload.
        TestSupport.settle();
        assertEquals(1, rows(asked));
        assertEquals(third, TestSupport.text(asked.getAdapter().getView(0, null, asked), R.id.des_test));
    }

    /**
     * Makes 11 answered questions. Then, in both the asker's own-questions list and the answers
     * list, it lets one load-more fail offline and checks that the next scroll still brings the
     * 11th row.
     */
    @Test
    public void aLoadMoreThatFailsIsAskedForAgainByTheNextInBothPagedLists() throws Exception {
        String asker = "qa-retry-" + System.nanoTime() + "@example.org";
        String target = "qa-retried-" + System.nanoTime() + "@example.org";
        String askerToken = TestSupport.signUp(asker, "Retry", "gender", "1").token;
        TestSupport.User answerer = TestSupport.signUp(target, "Retried", "gender", "2");
        for (int i = 0; i < 11; i++) {
            TestSupport.call("fate/api/question/launch/" + answerer.id + "/1", askerToken, "{}");
        }
        JsonArray open;
        // Answered questions leave page 1, so fetching it until it is empty answers all 11: 10 on
        // the first round, 1 on the second, then none.
        while ((open = TestSupport.call("fate/api/question/questionToMeList/1", answerer.token, "{}").getAsJsonArray("data")).size() > 0) {
            for (JsonElement question : open) {
                JsonObject answer = new JsonObject();
                answer.addProperty("answerContent", "A walk in the park");
                // Each answer names the question record by its id and the answerer as the target.
                answer.addProperty("questionRecordId", question.getAsJsonObject().get("id").getAsString());
                answer.addProperty("targetId", String.valueOf(answerer.id));
                TestSupport.call("fate/api/question/answer", answerer.token, answer);
            }
        }

        TestSupport.logInOnScreen(asker);
        AnswerAskActivity screen = Robolectric.setupActivity(AnswerAskActivity.class);
        final View askPage = screen.mFragments.get(0).getView();
        askPage.findViewById(R.id.ask_fragment_radio_button2).performClick();
        final LoadListView myAsks = askPage.findViewById(R.id.ask_fragment_list_two);
        TestSupport.until("my questions", () -> rows(myAsks) == 10);
        failThenLoadAgain(myAsks);

        screen.findViewById(R.id.tv_sugar).performClick();
        final LoadListView answers = screen.mFragments.get(1).getView().findViewById(R.id.answer_fragment_list_one);
        TestSupport.until("the answers", () -> rows(answers) == 10);
        failThenLoadAgain(answers);
    }

    /** Scrolls the list to its end while the server is away, then again once it is back: the 11th row comes. */
    private static void failThenLoadAgain(final LoadListView list) throws Exception {
        TestSupport.offline(true);
        try {
            // Clears earlier toasts so the wait sees only the failure's toast.
            ShadowToast.reset();
            scrollToEnd(list);
            TestSupport.until("the failure", () -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            // Restored in finally, so a timed-out wait doesn't leave later tests offline.
            TestSupport.offline(false);
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        scrollToEnd(list);
        TestSupport.until("the next page", () -> rows(list) == 11);
    }

    private static int rows(ListView list) {
        // Counts data rows only: the adapter count includes the list's footer views.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private static void scrollToEnd(LoadListView list) {
        // Twenty 1000 px scrolls, each followed by 20 ms of looper time, reach the end of these
        // lists; the assertion checks that the last row is shown.
        for (int i = 0; i < 20; i++) {
            list.scrollListBy(1000);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals("the last row shown", list.getCount() - 1, list.getLastVisiblePosition());
        // Reports the scroll as stopped directly, so LoadListView sees an idle list with its last
        // row shown.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }
}
