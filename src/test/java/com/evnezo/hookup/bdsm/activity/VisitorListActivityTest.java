package com.evnezo.hookup.bdsm.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evnezo.hookup.bdsm.BrowseSupport;
import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.TestSupport;
import com.evnezo.hookup.bdsm.bottomstyle.MainTabActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VisitorListActivityTest {
    @After
    public void settle() throws Exception {
        TestSupport.settle();
    }


    @Before
    public void setUp() throws Exception {
        BrowseSupport.setUp();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsWhoVisitedHowOftenAndOpensTheirProfile() throws Exception {
        BrowseSupport.User me = BrowseSupport.signUp("Host", "gender", "1", "age", "30");
        BrowseSupport.User guest = BrowseSupport.signUp("Guest", "gender", "2", "age", "27", "city", "Denver");
        BrowseSupport.call("relation/visitor/" + me.id, guest.token, new JsonObject());
        BrowseSupport.call("relation/visitor/" + me.id, guest.token, new JsonObject());
        BrowseSupport.login(me);
        VisitorListActivity visitors = Robolectric.setupActivity(VisitorListActivity.class);
        final RecyclerView list = visitors.findViewById(R.id.rv);
        TestSupport.until("the visitor", () -> list.getAdapter().getItemCount() == 1);
        BrowseSupport.layout(visitors);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Guest", text(row, R.id.name_text));
        assertEquals("Woman , Denver , 27", text(row, R.id.location_text));
        assertEquals("Look at me 2 times", text(row, R.id.times_text));
        assertEquals(View.VISIBLE, row.findViewById(R.id.red_dot).getVisibility());

        row.performClick();
        Intent profile = shadowOf(visitors).getNextStartedActivity();
        assertEquals(PersonalDataActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(guest.id, profile.getIntExtra("VISITOR_ID", 0));
    }

    @Test
    public void noVisitorShowsTheEmptyViewWhoseButtonLeadsToTheMainTabs() throws Exception {
        BrowseSupport.login(BrowseSupport.signUp("Nobody", "gender", "1", "age", "30"));
        VisitorListActivity visitors = Robolectric.setupActivity(VisitorListActivity.class);
        TestSupport.until("the empty view", () -> visitors.findViewById(R.id.no_content).getVisibility() == View.VISIBLE);
        BrowseSupport.click(visitors.findViewById(R.id.search_button));
        Intent main = shadowOf(visitors).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
