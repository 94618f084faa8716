package com.evnezo.hookup.bdsm.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evnezo.hookup.bdsm.BrowseSupport;
import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.TestSupport;
import com.evnezo.hookup.bdsm.base.Constant;
import com.evnezo.hookup.bdsm.bottomstyle.MainTabActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SayHiActivityTest {
    @After
    public void settle() throws Exception {
        TestSupport.settle();
    }


    @Before
    public void setUp() throws Exception {
        BrowseSupport.setUp();
    }

    @Test
    public void sendsAPresetQuestionThatTheOtherUserGets() throws Exception {
        BrowseSupport.User target = BrowseSupport.signUp("Asked", "gender", "2", "age", "29");
        BrowseSupport.login(BrowseSupport.signUp("Asker", "gender", "1", "age", "30"));
        PersonalDataActivity profile = PersonalDataActivityTest.open(target.id);
        BrowseSupport.click(profile.findViewById(R.id.tv_last_time));
        PersonalDataActivityTest.popup().findViewById(R.id.tv_ask).performClick();
        Intent ask = shadowOf(profile).getNextStartedActivity();
        assertEquals("" + target.id, ask.getStringExtra("USERID"));

        SayHiActivity sayHi = Robolectric.buildActivity(SayHiActivity.class, ask).setup().get();
        final ListView questions = sayHi.findViewById(R.id.sayhi_lv);
        TestSupport.until("the questions", () -> questions.getAdapter().getCount() == 3);
        View row = questions.getAdapter().getView(1, null, questions);
        assertEquals("What do you do on weekends?", ((TextView) row.findViewById(R.id.item_sayhi_tv01)).getText().toString());
        questions.performItemClick(row, 1, 0);
        TestSupport.until("the confirmation", () -> "Question send successfully, please wait for reply.".equals(BrowseSupport.popupText()));

        // The asked user's main tabs count the new question.
        BrowseSupport.login(target);
        Constant.questionRecord = 0;
        Robolectric.setupActivity(MainTabActivity.class);
        TestSupport.until("the question count", () -> Constant.questionRecord == 1);
    }

    @Test
    public void askingNeedsAnAccountOldEnough() throws Exception {
        BrowseSupport.User target = BrowseSupport.signUp("Quiet", "gender", "2", "age", "29");
        BrowseSupport.login(BrowseSupport.signUp("Newcomer", "gender", "1", "age", "30"));
        // The server's setting: accounts younger than a day can't ask.
        Constant.APPCLIENT_SPARE13TH = "1";
        PersonalDataActivity profile = PersonalDataActivityTest.open(target.id);
        BrowseSupport.click(profile.findViewById(R.id.tv_last_time));
        assertEquals(View.GONE, PersonalDataActivityTest.popup().findViewById(R.id.tv_ask).getVisibility());
        Constant.APPCLIENT_SPARE13TH = "0";
    }
}
