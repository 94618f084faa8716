package com.evnezo.hookup.bdsm.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.TestSupport;
import com.lorlalia.jiguang.IMChatActivity;
import com.lorlalia.jiguang.ImPeer;

import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileChatTest {
    @After
    public void settle() throws Exception {
        TestSupport.settle();
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // ButterKnife turns clicks back on with a posted runnable: a test that ended right after a click left them off
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @Test
    public void sendMessageOnAProfileOpensTheChat() throws Exception {
        ImPeer me = ImPeer.logInApp("Fox");
        ImPeer gil = ImPeer.register("Gil");
        final PersonalDataActivity profile = Robolectric.buildActivity(PersonalDataActivity.class,
                new Intent().putExtra("VISITOR_ID", Integer.parseInt(gil.username))).setup().get();
        TestSupport.until("the profile", () -> profile.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        final Intent[] started = new Intent[1];
        TestSupport.until("the chat", () -> {
            profile.findViewById(R.id.tv_send_message).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // with the own profile loaded and incomplete, CommonUtil's gate asks first; "later" goes on to the chat
            Dialog gate = ShadowDialog.getLatestDialog();
            if (gate != null && gate.isShowing() && gate.findViewById(R.id.tv_last) != null) {
                gate.findViewById(R.id.tv_last).performClick();
            }
            return (started[0] = shadowOf(profile).getNextStartedActivity()) != null;
        });
        assertEquals(IMChatActivity.class.getName(), started[0].getComponent().getClassName());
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
