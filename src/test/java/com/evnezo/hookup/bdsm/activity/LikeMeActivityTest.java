package com.evnezo.hookup.bdsm.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evnezo.hookup.bdsm.BrowseSupport;
import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.TestSupport;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LikeMeActivityTest {
    @After
    public void settle() throws Exception {
        TestSupport.settle();
    }


    @Before
    public void setUp() throws Exception {
        BrowseSupport.setUp();
    }

    static BrowseSupport.User likedBy(BrowseSupport.User me, String nickName) throws Exception {
        BrowseSupport.User liker = BrowseSupport.signUp(nickName, "gender", "2", "age", "26");
        JsonObject like = new JsonObject();
        like.addProperty("handleId", "" + me.id);
        like.addProperty("state", "0");
        BrowseSupport.call("relation/upvote", liker.token, like);
        return liker;
    }

    @Test
    public void aFreeMemberSeesTheCountAndTheUpgrade() throws Exception {
        BrowseSupport.User me = BrowseSupport.signUp("Free", "gender", "1", "age", "30");
        likedBy(me, "Ann");
        likedBy(me, "Bea");
        BrowseSupport.login(me);
        LikeMeActivity likes = Robolectric.setupActivity(LikeMeActivity.class);
        TestSupport.until("the count", () -> likes.findViewById(R.id.has_data_content).getVisibility() == View.VISIBLE);
        assertEquals("2 people used to like you", ((TextView) likes.findViewById(R.id.count_text)).getText().toString());
        BrowseSupport.click(likes.findViewById(R.id.btn_update));
        ShadowActivity.IntentForResult upgrade = shadowOf(likes).getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), upgrade.intent.getComponent().getClassName());
        assertEquals(17, upgrade.requestCode);
    }

    @Test
    public void aMemberSeesWhoLikedThemAndOpensTheirProfile() throws Exception {
        BrowseSupport.User me = BrowseSupport.signUp("Member", "gender", "1", "age", "30", "memberLevel", "1");
        BrowseSupport.User liker = likedBy(me, "Cleo");
        BrowseSupport.login(me);
        LikeMeActivity likes = Robolectric.setupActivity(LikeMeActivity.class);
        final RecyclerView list = likes.findViewById(R.id.rv);
        TestSupport.until("the like", () -> list.getAdapter().getItemCount() == 1);
        BrowseSupport.layout(likes);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Cleo", ((TextView) row.findViewById(R.id.name_text)).getText().toString());
        row.performClick();
        Intent profile = shadowOf(likes).getNextStartedActivity();
        assertEquals(PersonalDataActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(liker.id, profile.getIntExtra("VISITOR_ID", 0));
    }
}
