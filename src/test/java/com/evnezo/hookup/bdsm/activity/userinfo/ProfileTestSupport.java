/*
 * Helpers shared by the profile, settings and fill-in tests. They wrap each test in the server
 * rule and close any leftover popup message afterwards, sign up and log in accounts through the
 * server API, and bring up whatever activity the current screen started. They also read and change
 * the logged-in profile on the server, tap rows in the app's list dialogs and advance the paused
 * main looper. update, me and field use the token and "userid" held in SPUtils, so they belong
 * after signUpAndLogIn.
 */
package com.evnezo.hookup.bdsm.activity.userinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.TestSupport;
import com.evnezo.hookup.bdsm.base.Constant;
import com.evnezo.hookup.bdsm.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.rules.RuleChain;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the profile, settings and fill-in tests share: the rule around each test, sign-up and login, the next screen,
 *  the profile on the server, rows of the app's list dialogs, and its messages closed. */
public final class ProfileTestSupport {
    /**
     * Static helpers only; there is nothing to instantiate.
     */
    private ProfileTestSupport() {
    }

    /** Around each profile test: TestSupport.server(), then the test's messages closed. */
    public static TestRule screens() {
        // The message-closing statement is the outer rule. Its finally block therefore runs after
        // TestSupport.server() has finished with the test, and it runs even when the test or that
        // rule throws.
        return RuleChain.outerRule((base, description) -> new Statement() {
            @Override
            public void evaluate() throws Throwable {
                try {
                    base.evaluate();
                } finally {
                    closeMessages();
                }
            }
        }).around(TestSupport.server());
    }

    /** Signs the account up (nickname: the e-mail's name) over the server's API and logs it in; answers its id. */
    public static int signUpAndLogIn(String email) throws Exception {
        int id = TestSupport.signUp(email, email.substring(0, email.indexOf('@'))).id;
        TestSupport.logIn(email);
        return id;
    }

    /** Starts the screen this one asked for with the intent it used, checking which it is. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric's getNextStartedActivity removes the intent it returns. If nothing was
        // started it gives null, and the next line fails with a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the new activity through create, start and resume to visible, using the
        // intent the previous screen built.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Changes my profile on the server. */
    public static void update(JsonObject fields) throws Exception {
        // Only the members put into fields are sent, together with the stored token.
        TestSupport.call("fate/api/account/user/update", SPUtils.getString(Constant.TOKEN), fields);
    }

    /** My profile and photos as the server holds them. */
    public static JsonObject me() throws Exception {
        // Asks for my own visitor page by the stored "userid" and keeps only its "data" member.
        return TestSupport.call("fate/api/relation/visitor/" + SPUtils.getInt("userid"), SPUtils.getString(Constant.TOKEN),
                new JsonObject()).getAsJsonObject("data");
    }

    /**
     * Fetches the whole profile from the server on every call, then reads one userInfo member as a
     * string. A member the server leaves out gives null.
     */
    public static String field(String name) throws Exception {
        JsonObject userInfo = me().getAsJsonObject("userInfo");
        return userInfo.has(name) ? userInfo.get(name).getAsString() : null;
    }

    /** Taps the rows at these positions of the list dialog on screen (DialogSelector), then waits its 500 ms. */
    public static Dialog pick(int... positions) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's rows live in the rv_selector list.
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.rv_selector);
        for (int position : positions) {
            // A list that has never been laid out has no view holders, so
            // findViewHolderForAdapterPosition would give null. Measuring at 1000 by 20000 px
            // gives room for the rows, and it is repeated before every tap so each lookup sees a
            // fresh layout.
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 20000);
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        // 600 ms of looper time covers the dialog's 500 ms with room to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return dialog;
    }

    /** Lets a UiUtils message close (after 1.5 s, from its own thread) before the test ends. */
    public static void closeMessages() throws Exception {
        // Waits only when a popup is showing. The real sleep lets the message's own thread act,
        // and the idle then runs whatever is pending on the main looper.
        if (TestSupport.popupText() != null) {
            Thread.sleep(1600);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Moves the paused main looper's clock forward by millis and runs every task that falls due in
     * that time.
     */
    public static void waitMillis(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
