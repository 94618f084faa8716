/*
 * Covers asking a preset question, from a profile's popup to the question screen and on to the
 * server. The asked user's main tabs then count the question in Constant.questionRecord. One test
 * checks that the question list never disagrees with its adapter while the server's reply is
 * pending. Another turns on a server setting under which a new account's profile popup hides the
 * ask entry. The screens read Constant's static fields, and the tests set them directly.
 */
package com.evnezo.hookup.bdsm.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.TestSupport;
import com.evnezo.hookup.bdsm.base.Constant;
import com.evnezo.hookup.bdsm.bottomstyle.MainTabActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SayHiActivityTest {
    @Rule
    public final TestRule server = TestSupport.server();

    @Test
    public void sendsAPresetQuestionThatTheOtherUserGets() throws Exception {
        TestSupport.User target = TestSupport.signUp(TestSupport.email("browse"), "Asked", "gender", "2", "age", "29");
        TestSupport.logIn(TestSupport.signUp(TestSupport.email("browse"), "Asker", "gender", "1", "age", "30").email);
        PersonalDataActivity profile = PersonalDataActivityTest.open(target.id);
        // The last-time view opens the profile popup that holds the ask entry.
        TestSupport.click(profile.findViewById(R.id.tv_last_time));
        PersonalDataActivityTest.popup().findViewById(R.id.tv_ask).performClick();
        Intent ask = shadowOf(profile).getNextStartedActivity();
        // The question screen gets the target's id as a String extra, not an int.
        assertEquals("" + target.id, ask.getStringExtra("USERID"));

        SayHiActivity sayHi = Robolectric.buildActivity(SayHiActivity.class, ask).setup().get();
        final ListView questions = sayHi.findViewById(R.id.sayhi_lv);
        // The server supplies three preset questions; the text of row 1 is fixed by it.
        TestSupport.until("the questions", () -> questions.getAdapter().getCount() == 3);
        View row = questions.getAdapter().getView(1, null, questions);
        assertEquals("What do you do on weekends?", ((TextView) row.findViewById(R.id.item_sayhi_tv01)).getText().toString());
        // Clicking row 1 sends that question; the confirmation popup appears once the server
        // answers.
        questions.performItemClick(row, 1, 0);
        TestSupport.until("the confirmation", () -> "Question send successfully, please wait for reply.".equals(TestSupport.popupText()));

        // The asked user's main tabs count the new question.
        TestSupport.logIn(target.email);
        // Reset to 0 so that the expected count of 1 comes from this MainTabActivity alone.
        Constant.questionRecord = 0;
        Robolectric.setupActivity(MainTabActivity.class);
        TestSupport.until("the question count", () -> Constant.questionRecord == 1);
    }

    @Test
    public void theQuestionsArriveWhileTheScreenOpens() throws Exception {
        TestSupport.logIn(TestSupport.signUp(TestSupport.email("browse"), "Asker", "gender", "1", "age", "30").email);
        // Only create() runs, so the screen's question request is still in flight while the list
        // is examined.
        SayHiActivity sayHi = Robolectric.buildActivity(SayHiActivity.class, new Intent().putExtra("USERID", "1")).create().get();
        ListView questions = sayHi.findViewById(R.id.sayhi_lv);
        // Until the list is told of the reply, it and its adapter agree.
        for (int i = 0; i < 250 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20);
        }
        // A further 200 ms lets any other background work land before the comparison.
        Thread.sleep(200);
        // The reply is still waiting on the main looper, so the adapter's data must not have
        // changed yet behind the list's back.
        assertEquals(questions.getCount(), questions.getAdapter().getCount());
        // Once the reply is handled, the list shows the three questions.
        TestSupport.until("the questions", () -> questions.getCount() == 3);
    }

    @Test
    public void askingNeedsAnAccountOldEnough() throws Exception {
        TestSupport.User target = TestSupport.signUp(TestSupport.email("browse"), "Quiet", "gender", "2", "age", "29");
        TestSupport.logIn(TestSupport.signUp(TestSupport.email("browse"), "Newcomer", "gender", "1", "age", "30").email);
        // The server's setting: accounts younger than a day can't ask.
        Constant.APPCLIENT_SPARE13TH = "1";
        PersonalDataActivity profile = PersonalDataActivityTest.open(target.id);
        TestSupport.click(profile.findViewById(R.id.tv_last_time));
        // With the setting at "1", an asker who has just signed up finds the ask entry GONE.
        assertEquals(View.GONE, PersonalDataActivityTest.popup().findViewById(R.id.tv_ask).getVisibility());
        // Restored by hand because the field is static and read by later screens.
        Constant.APPCLIENT_SPARE13TH = "0";
    }
}
