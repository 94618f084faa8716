/*
 * Opens another user's profile under Robolectric and checks two actions that reach the chat side.
 * The send-message button must start the chat screen for that user. The block item of the more
 * menu toggles blocking, which shows in the other user's sends: code 1004 while blocked, 0 after
 * unblocking. ImPeer supplies both the logged-in app user and the peer, and the peer's username
 * parses as the profile's int visitor id.
 */
package com.evnezo.hookup.bdsm.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.TestSupport;
import com.lorlalia.jiguang.IMChatActivity;
import com.lorlalia.jiguang.ImPeer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileChatTest {
    @Rule
    public final TestRule server = TestSupport.server();

    @Test
    public void sendMessageOnAProfileOpensTheChat() throws Exception {
        ImPeer me = ImPeer.logInApp("Fox");
        ImPeer gil = ImPeer.register("Gil");
        final PersonalDataActivity profile = Robolectric.buildActivity(PersonalDataActivity.class,
                new Intent().putExtra("VISITOR_ID", Integer.parseInt(gil.username))).setup().get();
        // The bottom bar becomes visible only once the profile has loaded; clicking earlier would
        // not open the chat.
        TestSupport.until("the profile", () -> profile.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        final Intent[] started = new Intent[1];
        // Clicks again on every poll, because the own profile loads asynchronously and the gate
        // dialog may take the first clicks before any activity starts.
        TestSupport.until("the chat", () -> {
            TestSupport.click(profile.findViewById(R.id.tv_send_message));
            // with the own profile loaded and incomplete, CommonUtil's gate asks first; "later" goes on to the chat
            Dialog gate = ShadowDialog.getLatestDialog();
            if (gate != null && gate.isShowing() && gate.findViewById(R.id.tv_last) != null) {
                gate.findViewById(R.id.tv_last).performClick();
            }
            // The one-element array carries the started intent out of the lambda to the asserts
            // below.
            return (started[0] = shadowOf(profile).getNextStartedActivity()) != null;
        });
        assertEquals(IMChatActivity.class.getName(), started[0].getComponent().getClassName());
        // The chat is keyed by the peer's username and shows the nickname it registered with.
        assertEquals(gil.username, started[0].getStringExtra("username"));
        assertEquals("Gil", started[0].getStringExtra("nickname"));
    }

    @Test
    public void theProfileBlocksAndUnblocksTheUserInTheChat() throws Exception {
        ImPeer me = ImPeer.logInApp("Abe");
        ImPeer bea = ImPeer.register("Bea").login();
        PersonalDataActivity profile = Robolectric.buildActivity(PersonalDataActivity.class,
                new Intent().putExtra("VISITOR_ID", Integer.parseInt(bea.username))).setup().get();

        profile.findViewById(R.id.iv_more).performClick();
        // The popup's block text view stays the same object across both taps and only changes its
        // label, so the test keeps one reference.
        final TextView block = TestSupport.popup().getContentView().findViewById(R.id.tv_block);
        assertEquals("Block", block.getText().toString());
        block.performClick();
        TestSupport.until("the block", () -> block.getText().toString().equals("Unblock"));
        // While blocked, the peer's message is refused with code 1004; after the unblock, the same
        // kind of send answers 0.
        assertEquals(1004, bea.sendText(me.username, "hello?").get("code").getAsInt());

        block.performClick();
        TestSupport.until("the unblock", () -> block.getText().toString().equals("Block"));
        assertEquals(0, bea.sendText(me.username, "hello!").get("code").getAsInt());
    }
}
