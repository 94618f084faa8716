/*
 * Seeds visits through the server's API with the visitor's token, logs in as the visited user and
 * checks the visitor list screen. It checks the row texts, the visit count, the new-visit red dot
 * and the VIP icon, which profile a row opens, and the empty view. The second test binds one view
 * holder to two positions by hand, as scrolling reuses rows. That shows a row loses the dot and
 * icon when rebound to a visitor who has neither.
 */
package com.evnezo.hookup.bdsm.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.TestSupport;
import com.evnezo.hookup.bdsm.bottomstyle.MainTabActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.evnezo.hookup.bdsm.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VisitorListActivityTest {
    @Rule
    public final TestRule server = TestSupport.server();

    @Test
    public void listsWhoVisitedHowOftenAndOpensTheirProfile() throws Exception {
        TestSupport.User me = TestSupport.signUp(TestSupport.email("browse"), "Host", "gender", "1", "age", "30");
        TestSupport.User guest = TestSupport.signUp(TestSupport.email("browse"), "Guest", "gender", "2", "age", "27", "city", "Denver");
        TestSupport.call("fate/api/relation/visitor/" + me.id, guest.token, new JsonObject());
        // Two visits from the same guest make one row with a count of 2, not two rows.
        TestSupport.call("fate/api/relation/visitor/" + me.id, guest.token, new JsonObject());
        TestSupport.logIn(me.email);
        VisitorListActivity visitors = Robolectric.setupActivity(VisitorListActivity.class);
        final RecyclerView list = visitors.findViewById(R.id.rv);
        TestSupport.until("the visitor", () -> list.getAdapter().getItemCount() == 1);
        // Lays out the screen so the RecyclerView has created holders;
        // findViewHolderForAdapterPosition returns null for positions with no holder.
        TestSupport.layout(visitors);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Guest", text(row, R.id.name_text));
        // Gender 2 is shown as "Woman", then city and age, joined by " , ".
        assertEquals("Woman , Denver , 27", text(row, R.id.location_text));
        assertEquals("Look at me 2 times", text(row, R.id.times_text));
        // A visit not yet listed is new and shows the red dot.
        assertEquals(View.VISIBLE, row.findViewById(R.id.red_dot).getVisibility());

        row.performClick();
        Intent profile = shadowOf(visitors).getNextStartedActivity();
        assertEquals(PersonalDataActivity.class.getName(), profile.getComponent().getClassName());
        // The profile is started with the guest's id as an int extra.
        assertEquals(guest.id, profile.getIntExtra("VISITOR_ID", 0));
    }

    @Test
    public void aRowReusedForAnOldVisitFromAFreeMemberShowsNeitherTheDotNorTheVipIcon() throws Exception {
        TestSupport.User me = TestSupport.signUp(TestSupport.email("browse"), "Host", "gender", "1", "age", "30");
        TestSupport.User old = TestSupport.signUp(TestSupport.email("browse"), "Old", "gender", "2", "age", "27");
        // memberLevel 1 makes this visitor's row show the VIP icon.
        TestSupport.User vip = TestSupport.signUp(TestSupport.email("browse"), "Vip", "gender", "2", "age", "28", "memberLevel", "1");
        TestSupport.call("fate/api/relation/visitor/" + me.id, old.token, new JsonObject());
        // Listing the visits once makes that one old.
        TestSupport.call("fate/api/relation/visitor/list/1", me.token, new JsonObject());
        // This visit comes after the listing, so it stays new; the asserts below expect it at
        // position 0, ahead of the older one.
        TestSupport.call("fate/api/relation/visitor/" + me.id, vip.token, new JsonObject());
        TestSupport.logIn(me.email);
        VisitorListActivity visitors = Robolectric.setupActivity(VisitorListActivity.class);
        final RecyclerView list = visitors.findViewById(R.id.rv);
        TestSupport.until("the visitors", () -> list.getAdapter().getItemCount() == 2);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creating and binding a holder directly needs no layout and lets the same holder be bound
        // twice.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        assertEquals("Vip", text(row.itemView, R.id.name_text));
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.red_dot).getVisibility());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.vip_icon).getVisibility());
        // The list reuses the row for the next visitor as it scrolls.
        adapter.bindViewHolder(row, 1);
        assertEquals("Old", text(row.itemView, R.id.name_text));
        // Binding position 1 must set the dot and icon to GONE itself; otherwise the values left
        // by the VIP row would remain.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.red_dot).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.vip_icon).getVisibility());
    }

    @Test
    public void noVisitorShowsTheEmptyViewWhoseButtonLeadsToTheMainTabs() throws Exception {
        TestSupport.logIn(TestSupport.signUp(TestSupport.email("browse"), "Nobody", "gender", "1", "age", "30").email);
        VisitorListActivity visitors = Robolectric.setupActivity(VisitorListActivity.class);
        TestSupport.until("the empty view", () -> visitors.findViewById(R.id.no_content).getVisibility() == View.VISIBLE);
        TestSupport.click(visitors.findViewById(R.id.search_button));
        Intent main = shadowOf(visitors).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
        // Masking keeps only CLEAR_TOP, so other flags on the intent do not affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
