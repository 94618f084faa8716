/*
 * Robolectric test of the blacklist screen against the IM service. It logs in one user, registers
 * a second, blocks the second through IMHelper, then checks that the screen lists and removes the
 * block. A message sent from the unblocked user with result code 0 shows the removal reached the
 * service.
 */
package com.evnezo.hookup.bdsm.activity.setting;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.TestSupport;
import com.lorlalia.jiguang.IMHelper;
import com.lorlalia.jiguang.ImPeer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BlacklistChatTest {
    @Rule
    public final TestRule server = TestSupport.server();

    @Test
    public void theBlacklistListsBlockedUsersAndRemovesThem() throws Exception {
        ImPeer me = ImPeer.logInApp("Cal");
        // The second user is also logged in so it can send a message at the end.
        final ImPeer dee = ImPeer.register("Dee").login();
        final boolean[] blocked = new boolean[1];
        IMHelper.addUsersToBlacklist(Collections.singletonList(dee.username), (success, tip) -> blocked[0] = success);
        TestSupport.until("the block", () -> blocked[0]);

        BlacklistActivity blacklist = Robolectric.setupActivity(BlacklistActivity.class);
        final RecyclerView rows = blacklist.findViewById(R.id.recyclerview_black);
        TestSupport.until("the blacklist", () -> rows.getAdapter().getItemCount() == 1);
        // Drains the main looper so RecyclerView binds its row. findViewHolderForAdapterPosition
        // returns null for a row that is not laid out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(0);
        assertEquals("Dee", ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
        row.itemView.findViewById(R.id.tv_delete).performClick();
        TestSupport.until("the removal", () -> rows.getAdapter().getItemCount() == 0);
        // Code 0 for a message from the unblocked user shows the block was lifted on the IM
        // service, not just on screen.
        assertEquals(0, dee.sendText(me.username, "back again").get("code").getAsInt());
    }
}
