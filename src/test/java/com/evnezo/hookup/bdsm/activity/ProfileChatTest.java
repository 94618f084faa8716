package com.evnezo.hookup.bdsm.activity;

import android.content.Intent;
import android.widget.TextView;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.TestSupport;
import com.lorlalia.jiguang.ImPeer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileChatTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void theProfileBlocksAndUnblocksTheUserInTheChat() throws Exception {
        ImPeer me = ImPeer.logInApp("Abe");
        ImPeer bea = ImPeer.register("Bea").login();
        PersonalDataActivity profile = Robolectric.buildActivity(PersonalDataActivity.class,
                new Intent().putExtra("VISITOR_ID", Integer.parseInt(bea.username))).setup().get();

        profile.findViewById(R.id.iv_more).performClick();
        final TextView block = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_block);
        assertEquals("Block", block.getText().toString());
        block.performClick();
        TestSupport.until("the block", () -> block.getText().toString().equals("Unblock"));
        assertEquals(1004, bea.sendText(me.username, "hello?").get("code").getAsInt());

        block.performClick();
        TestSupport.until("the unblock", () -> block.getText().toString().equals("Block"));
        assertEquals(0, bea.sendText(me.username, "hello!").get("code").getAsInt());
    }
}
