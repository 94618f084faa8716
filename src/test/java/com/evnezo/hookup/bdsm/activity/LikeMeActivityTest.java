/*
 * Drives the likes screen against the test server: each test signs up a user, has other accounts
 * upvote that user through the relation API, logs in and opens the screen under Robolectric. A
 * free account sees only a count and an upgrade button that starts the payment screen for a
 * result. An account signed up with memberLevel 1 instead sees a list whose rows open the liker's
 * profile. The likes are made before the screen is set up, so they already exist when it loads.
 */
package com.evnezo.hookup.bdsm.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.TestSupport;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LikeMeActivityTest {
    @Rule
    public final TestRule server = TestSupport.server();

    /**
     * Signs up a new account with gender 2 and age 26 and has it upvote me with state 0, using the
     * new account's own token. The account is returned so a test can match its id against what the
     * screen opens. Each call adds one like, so the two calls below give the count of 2.
     */
    static TestSupport.User likedBy(TestSupport.User me, String nickName) throws Exception {
        TestSupport.User liker = TestSupport.signUp(TestSupport.email("browse"), nickName, "gender", "2", "age", "26");
        JsonObject like = new JsonObject();
        like.addProperty("handleId", "" + me.id);
        like.addProperty("state", "0");
        TestSupport.call("fate/api/relation/upvote", liker.token, like);
        return liker;
    }

    @Test
    public void aFreeMemberSeesTheCountAndTheUpgrade() throws Exception {
        TestSupport.User me = TestSupport.signUp(TestSupport.email("browse"), "Free", "gender", "1", "age", "30");
        likedBy(me, "Ann");
        likedBy(me, "Bea");
        TestSupport.logIn(me.email);
        LikeMeActivity likes = Robolectric.setupActivity(LikeMeActivity.class);
        // The screen loads its data asynchronously, so the test polls until the content area
        // holding the count is visible instead of reading the text right after setup.
        TestSupport.until("the count", () -> likes.findViewById(R.id.has_data_content).getVisibility() == View.VISIBLE);
        assertEquals("2 people used to like you", ((TextView) likes.findViewById(R.id.count_text)).getText().toString());
        TestSupport.click(likes.findViewById(R.id.btn_update));
        // getNextStartedActivityForResult only sees starts made for a result, so this also checks
        // that the upgrade is opened that way, here with request code 17.
        ShadowActivity.IntentForResult upgrade = shadowOf(likes).getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), upgrade.intent.getComponent().getClassName());
        assertEquals(17, upgrade.requestCode);
    }

    @Test
    public void aMemberSeesWhoLikedThemAndOpensTheirProfile() throws Exception {
        TestSupport.User me = TestSupport.signUp(TestSupport.email("browse"), "Member", "gender", "1", "age", "30", "memberLevel", "1");
        TestSupport.User liker = likedBy(me, "Cleo");
        TestSupport.logIn(me.email);
        LikeMeActivity likes = Robolectric.setupActivity(LikeMeActivity.class);
        final RecyclerView list = likes.findViewById(R.id.rv);
        // Rows are bound only after a layout pass, so the test waits for the adapter to hold the
        // single like and then lays the activity out before asking for the holder at position 0.
        TestSupport.until("the like", () -> list.getAdapter().getItemCount() == 1);
        TestSupport.layout(likes);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Cleo", ((TextView) row.findViewById(R.id.name_text)).getText().toString());
        row.performClick();
        Intent profile = shadowOf(likes).getNextStartedActivity();
        assertEquals(PersonalDataActivity.class.getName(), profile.getComponent().getClassName());
        // The profile screen is told whom to show by the VISITOR_ID extra; a missing extra reads
        // as 0 here.
        assertEquals(liker.id, profile.getIntExtra("VISITOR_ID", 0));
    }
}
