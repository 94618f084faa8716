package com.evnezo.hookup.bdsm.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.TestSupport;
import com.evnezo.hookup.bdsm.base.Constant;
import com.evnezo.hookup.bdsm.utils.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorlalia.jiguang.IMChatActivity;
import com.lorlalia.jiguang.IMHelper;
import com.lorlalia.jiguang.ImPeer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubs.server.ImService;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileChatTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    /** An account of the app's server with its IM account under the user id, as sign-up makes them: id and token. */
    private static String[] signUp(String nickName) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("email", nickName + System.nanoTime() + "@example.org");
        body.addProperty("password", "secret1");
        body.addProperty("nickName", nickName);
        Request request = new Request.Builder().url(System.getProperty("app.server") + "fate/api/account/user/emailRegister")
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        JsonObject data;
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            data = new JsonParser().parse(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
        String id = data.get("userId").getAsString();
        ImService.registerUser(id, "123456", nickName, null);
        return new String[]{id, data.getAsJsonObject("tokenDto").get("token").getAsString()};
    }

    @Test
    public void sendMessageOnAProfileOpensTheChat() throws Exception {
        String[] me = signUp("Fox");
        String[] gil = signUp("Gil");
        SPUtils.save(Constant.TOKEN, me[1]);
        final boolean[] loggedIn = new boolean[1];
        IMHelper.login(me[0], "123456", (success, tip) -> loggedIn[0] = success);
        TestSupport.until("the IM login", () -> loggedIn[0]);

        final PersonalDataActivity profile = Robolectric.buildActivity(PersonalDataActivity.class,
                new Intent().putExtra("VISITOR_ID", Integer.parseInt(gil[0]))).setup().get();
        TestSupport.until("the profile", () -> profile.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        final Intent[] started = new Intent[1];
        TestSupport.until("the chat", () -> {
            profile.findViewById(R.id.tv_send_message).performClick();
            return (started[0] = shadowOf(profile).getNextStartedActivity()) != null;
        });
        assertEquals(IMChatActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(gil[0], started[0].getStringExtra("username"));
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
