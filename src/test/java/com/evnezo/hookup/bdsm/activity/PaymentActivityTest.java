/*
 * Exercises the upgrade screen end to end against a stub server and a test billing client. Plan
 * prices come from the store; continuing without a plan shows a refusal popup, and continuing with
 * one records an order on the server. A purchase finished through
 * BillingClient.completePurchaseForTest raises memberLevel in preferences, in Constant and on the
 * server, after which gated features in other screens change. Every PaymentActivity is opened
 * through open(), so tearDown can pause, stop and destroy it and its benefits pager timer stops
 * before the next test.
 */
package com.evnezo.hookup.bdsm.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.TestSupport;
import com.evnezo.hookup.bdsm.base.Constant;
import com.evnezo.hookup.bdsm.bottomstyle.MainTabActivity;
import com.evnezo.hookup.bdsm.utils.SharedPreferencesUtil;
import com.evnezo.hookup.bdsm.utils.TimeUtil;
import com.google.gson.JsonObject;
import com.lorlalia.jiguang.IMHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.server.ServerState;

import static com.evnezo.hookup.bdsm.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {
    /** The upgrade screens opened, closed after each test so that their pager timers stop. */
    private static final List<ActivityController<PaymentActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        // The controller list is static and so outlives each test instance; the screens are
        // destroyed and the list is cleared so that the next test starts with none.
        TestSupport.settle();
        for (ActivityController<PaymentActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    /**
     * setup() takes the screen through create, start and resume, and the controller is recorded so
     * tearDown destroys every payment screen a test opened.
     */
    private static PaymentActivity open() {
        ActivityController<PaymentActivity> controller = Robolectric.buildActivity(PaymentActivity.class).setup();
        opened.add(controller);
        return controller.get();
    }

    @Test
    public void continueStartsTheStoreFlowWhichEndsUnpaid() throws Exception {
        // System.nanoTime makes the address unique, so sign-up does not clash with accounts made
        // by earlier tests on the same server.
        String email = "pay-free-" + System.nanoTime() + "@example.org";
        int userId = TestSupport.signUp(email, "Free").id;
        TestSupport.logInOnScreen(email);
        final PaymentActivity payment = open();
        // Prices appear only once the store answers, so the test waits for the one-month total
        // before reading the three- and six-month totals and their savings labels.
        TestSupport.until("the plans from the store", () -> text(payment, R.id.tv_total_price_1).equals("$19.99"));
        assertEquals("$44.97", text(payment, R.id.tv_total_price_3));
        assertEquals("$71.94", text(payment, R.id.tv_total_price_6));
        assertEquals("SAVE 25%", text(payment, R.id.save_tv2));
        assertEquals("SAVE 40%", text(payment, R.id.save_tv3));
        final ViewPager benefits = payment.findViewById(R.id.viewpager);
        // Reaching page 1 shows the pager turns on its own; that timer is why tearDown destroys
        // each screen.
        TestSupport.until("the benefits pager turns", () -> benefits.getCurrentItem() == 1);

        // With no plan selected, continue only shows the "please choose one" popup. The test waits
        // for the popup to close by itself before clicking again.
        payment.findViewById(R.id.tv_continue).performClick();
        assertEquals("please choose one", TestSupport.popupText());
        final PopupWindow popup = TestSupport.popup();
        TestSupport.until("the refusal goes", () -> !popup.isShowing());

        // Choosing the three-month row marks it selected. Continuing then sends an order for goods
        // 20190719_3 with orderNum 0 and payStatus 0, although no purchase completes.
        TestSupport.click(payment.findViewById(R.id.ct_3));
        assertTrue(payment.findViewById(R.id.ct_3).isSelected());
        TestSupport.click(payment.findViewById(R.id.tv_continue));
        TestSupport.until("the pending order record", () -> ServerState.orders().stream()
                .anyMatch(o -> o.get("userId").getAsString().equals(String.valueOf(userId))));
        JsonObject order = ServerState.orders().stream()
                .filter(o -> o.get("userId").getAsString().equals(String.valueOf(userId))).findFirst().get();
        assertEquals("20190719_3", order.get("goodsId").getAsString());
        assertEquals("0", order.get("orderNum").getAsString());
        assertEquals("0", order.get("payStatus").getAsString());
        // The pending record waits in preferences under addOrderRecord and is set to an empty
        // string once sent. The default x keeps a missing key from passing. With no purchase,
        // memberLevel stays 0 in preferences, in Constant and on the server.
        TestSupport.until("the record confirmed", () -> "".equals(SharedPreferencesUtil.getData("addOrderRecord", "x")));
        assertEquals(0, (int) SharedPreferencesUtil.getData("memberLevel", 0));
        assertEquals(0, Constant.USERINFO_MEMBERLEVEL);
        assertEquals(0, ServerState.user(userId).get("memberLevel").getAsInt());
    }

    @Test
    public void aPurchaseFromLikeMeMakesAMemberForItsDaysAndReloadsTheList() throws Exception {
        String liker = "pay-liker-" + System.nanoTime() + "@example.org";
        String email = "pay-paid-" + System.nanoTime() + "@example.org";
        TestSupport.signUp(liker, "Liker");
        final int userId = TestSupport.signUp(email, "Paid").id;
        // The liker logs in first so that its token is the one saved in preferences, which the
        // upvote call reads. Only after that does the paying account log in.
        TestSupport.logInOnScreen(liker);
        TestSupport.call("fate/api/relation/upvote", (String) SharedPreferencesUtil.getData("token", ""),
                new JSONObject().put("handleId", String.valueOf(userId)).put("state", "0"));
        TestSupport.logInOnScreen(email);
        final LikeMeActivity likeMe = Robolectric.setupActivity(LikeMeActivity.class);
        TestSupport.until("the count of likes", () -> likeMe.findViewById(R.id.has_data_content).getVisibility() == View.VISIBLE);
        // One upvote gives a count of 1. The screen shows the free view, whose upgrade button
        // starts the payment screen for a result.
        assertEquals("1 people used to like you", text(likeMe, R.id.count_text));
        likeMe.findViewById(R.id.btn_update).performClick();
        ShadowActivity.IntentForResult upgrade = shadowOf(likeMe).getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), upgrade.intent.getComponent().getClassName());

        // By the time buy returns, memberLevel is already 1 in preferences and in Constant. The
        // server copy is polled because it changes asynchronously.
        final PaymentActivity payment = buy();
        assertEquals(1, (int) SharedPreferencesUtil.getData("memberLevel", 0));
        assertEquals(1, Constant.memberLevel);
        TestSupport.until("the membership on the server", () -> ServerState.user(userId).get("memberLevel").getAsInt() == 1);
        // After the one-month purchase, the test expects the server user's tempStr8th to read 30.
        assertEquals("30", ServerState.user(userId).get("tempStr8th").getAsString());
        // The order is first written with orderNum 0 and changed later, so the test waits for a
        // non-zero orderNum. Exactly one record must remain for the user, so the change replaced
        // the pending record rather than adding a second one.
        TestSupport.until("the completed order record", () -> ServerState.orders().stream()
                .anyMatch(o -> o.get("userId").getAsString().equals(String.valueOf(userId)) && !"0".equals(o.get("orderNum").getAsString())));
        JsonObject order = ServerState.orders().stream()
                .filter(o -> o.get("userId").getAsString().equals(String.valueOf(userId))).findFirst().get();
        assertEquals("20190719_1", order.get("goodsId").getAsString());
        assertEquals("1", order.get("payStatus").getAsString());
        assertEquals("sub", order.get("tempStr1st").getAsString());
        assertEquals(1, ServerState.orders().stream().filter(o -> o.get("userId").getAsString().equals(String.valueOf(userId))).count());

        // Backing out of the payment screen sets result code 0x11. Passing that result to the
        // likes screen makes it load again, and the new member now sees the one like as a list
        // row.
        payment.onBackPressed();
        assertEquals(0x11, shadowOf(payment).getResultCode());
        shadowOf(likeMe).receiveResult(upgrade.intent, 0x11, null);
        final RecyclerView likes = likeMe.findViewById(R.id.rv);
        TestSupport.until("the list of likes", () -> likes.getAdapter().getItemCount() == 1);
    }

    @Test
    public void membershipUnlocksTheBadgeTheLastOnlineTimeAndChat() throws Exception {
        String email = "pay-gates-" + System.nanoTime() + "@example.org";
        TestSupport.signUp(email, "Gates");
        TestSupport.logInOnScreen(email);
        MainTabActivity tabs = Robolectric.setupActivity(MainTabActivity.class);
        TestSupport.click(tabs.findViewById(R.id.tv_tab_mine));
        // Before buying, the mine tab hides the gold badge and the IM loader reports not pro.
        // Asking isPro leaves an upgrade dialog as the latest dialog, and its confirm button
        // starts the payment screen.
        assertEquals(View.GONE, tabs.findViewById(R.id.gold_img).getVisibility());
        TextView lastOnline = new TextView(tabs);
        // 2 * 60 * 60 * 1000 ms is two hours. A free user gets the premium notice instead of the
        // time.
        TimeUtil.popupWindowSetData(tabs, 2 * 60 * 60 * 1000L, lastOnline);
        assertEquals("Premium member can view the last online time.", lastOnline.getText().toString());
        assertFalse(IMHelper.getImLoader().isPro(tabs));
        Dialog upgrade = ShadowDialog.getLatestDialog();
        upgrade.findViewById(R.id.tv_dialog_confirm).performClick();
        Intent started = shadowOf(tabs).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), started.getComponent().getClassName());

        buy();
        // After the purchase, the test logs in again and opens a fresh tab screen before checking
        // the badge, the time text and the pro check.
        TestSupport.logInOnScreen(email);
        tabs = Robolectric.setupActivity(MainTabActivity.class);
        TestSupport.click(tabs.findViewById(R.id.tv_tab_mine));
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.gold_img).getVisibility());
        assertEquals(1, Constant.USERINFO_MEMBERLEVEL);
        TimeUtil.popupWindowSetData(tabs, 2 * 60 * 60 * 1000L, lastOnline);
        assertEquals("Last online time: 2 hours age.", lastOnline.getText().toString());
        assertTrue(IMHelper.getImLoader().isPro(tabs));
    }

    @Test
    public void anUnsentOrderRecordIsResentWhenTheScreenOpens() throws Exception {
        String email = "pay-resend-" + System.nanoTime() + "@example.org";
        final int userId = TestSupport.signUp(email, "Resend").id;
        TestSupport.logInOnScreen(email);
        // Stores a pending record as if an earlier send had not gone through. Opening the payment
        // screen sends it and clears the key, and the server then holds an order for goods
        // 20190719_6.
        SharedPreferencesUtil.putData("addOrderRecord", new JSONObject().put("payStatus", "0").put("goodsId", "20190719_6")
                .put("orderNum", "0").put("userId", String.valueOf(userId)).toString());
        open();
        TestSupport.until("the record sent again", () -> "".equals(SharedPreferencesUtil.getData("addOrderRecord", "x")));
        assertTrue(ServerState.orders().stream().anyMatch(o -> o.get("userId").getAsString().equals(String.valueOf(userId))
                && o.get("goodsId").getAsString().equals("20190719_6")));
    }

    /** Buys the one-month plan: the store sells it only through the test's own call. */
    private static PaymentActivity buy() throws Exception {
        // Waits for the prices, selects row 1 and continues. The purchase completes only when
        // completePurchaseForTest is called with the one-month goods id, and the success toast
        // marks the end of the flow. The screen is returned still open, so callers can press back
        // on it; tearDown destroys it later.
        final PaymentActivity payment = open();
        TestSupport.until("the plans from the store", () -> text(payment, R.id.tv_total_price_1).equals("$19.99"));
        TestSupport.click(payment.findViewById(R.id.ct_1));
        TestSupport.click(payment.findViewById(R.id.tv_continue));
        BillingClient.completePurchaseForTest("20190719_1");
        TestSupport.until("the purchase", () -> "success".equals(ShadowToast.getTextOfLatestToast()));
        return payment;
    }
}
