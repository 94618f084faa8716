/*
 * Robolectric tests that drive the profile wizard one screen at a time against a live test server
 * and check three things: each step writes its profile field, moves the score ring, and opens the
 * following step (or closes at the end). A test reaches the wizard through the main screen and
 * FillInfoActivity, then follows each started activity with next(). Tests that begin later in the
 * wizard first write the earlier fields and a photo through the server, then log in again, so the
 * wizard resumes at the first unfilled step. The failure tests point the HTTP layer at a closed
 * port for a single click, then restore it.
 */
package com.evnezo.hookup.bdsm.fillinfo;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.TestSupport;
import com.evnezo.hookup.bdsm.activity.login.location.LocationActivity;
import com.evnezo.hookup.bdsm.activity.userinfo.FillInfoActivity;
import com.evnezo.hookup.bdsm.activity.userinfo.ProfileTestSupport;
import com.evnezo.hookup.bdsm.base.Constant;
import com.evnezo.hookup.bdsm.bottomstyle.MainTabActivity;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils1;
import com.evnezo.hookup.bdsm.retrifit.RetrofitFactory;
import com.evnezo.hookup.bdsm.utils.LiveDataBus;
import com.evnezo.hookup.bdsm.utils.SPUtils;
import com.evnezo.hookup.bdsm.view.XCRoundProgressBar;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import static com.evnezo.hookup.bdsm.TestSupport.click;
import static com.evnezo.hookup.bdsm.activity.userinfo.ProfileTestSupport.field;
import static com.evnezo.hookup.bdsm.activity.userinfo.ProfileTestSupport.next;
import static com.evnezo.hookup.bdsm.activity.userinfo.ProfileTestSupport.signUpAndLogIn;
import static com.evnezo.hookup.bdsm.activity.userinfo.ProfileTestSupport.waitMillis;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FillInfoTest {
    @Rule
    public final TestRule screens = ProfileTestSupport.screens();

    /**
     * Reads the ring's value through the XCRoundProgressBar fields "max" and "progress" by
     * reflection. It first checks that max is Constant.MAX_SCORE, so every number the tests
     * compare against is on that scale.
     */
    private static int ring(Activity screen) {
        XCRoundProgressBar progress = (XCRoundProgressBar) screen.findViewById(R.id.progress);
        assertEquals(Constant.MAX_SCORE, (int) ReflectionHelpers.getField(progress, "max"));
        return ReflectionHelpers.getField(progress, "progress");
    }

    /**
     * A RecyclerView has no view holders until it is measured and laid out, so
     * findViewHolderForAdapterPosition would return null. The exact 1000 by 20000 pixel box is
     * tall enough to bind rows as deep as position 19, which the height test taps. Positions are
     * clicked in the order given.
     */
    private static void tap(RecyclerView list, int... positions) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        for (int position : positions) {
            click(list.findViewHolderForAdapterPosition(position).itemView);
        }
    }

    /** The main screen opens the wizard (through FillInfoActivity) for a new user. */
    private static Activity openWizard() {
        // setupActivity runs create, start and resume, and during those the main screen starts
        // FillInfoActivity for a user whose profile is incomplete.
        MainTabActivity main = Robolectric.setupActivity(MainTabActivity.class);
        FillInfoActivity fill = next(main, FillInfoActivity.class);
        // FillInfoActivity has already finished by the time it is checked here, so it only
        // forwards. The test returns it so that next() can take the step it started.
        assertTrue(fill.isFinishing());
        return fill;
    }

    @Test
    public void eachStepSavesMovesTheRingAndGoesOn() throws Exception {
        // The ring starts at 50 for a new account and each saved step adds 10: gender 50, location
        // 60, about me 70, about match 80.
        signUpAndLogIn("wizard6@example.org");
        FillGenderActivity gender = next(openWizard(), FillGenderActivity.class);
        assertEquals(50, ring(gender));
        // Tapping the female option is expected to store gender "2" on the server. until() polls
        // field() because the save is asynchronous.
        click(gender.findViewById(R.id.view_female));
        waitMillis(10);
        TestSupport.until("the gender saved", () -> "2".equals(field("gender")));

        SetLocationActivity location = next(gender, SetLocationActivity.class);
        assertEquals(60, ring(location));
        click(location.findViewById(R.id.ll_select));
        // The test only checks that LocationActivity was started and does not run it. Instead it
        // posts the place map on the LiveDataBus "location" channel, where the page receives its
        // result.
        assertEquals(LocationActivity.class.getName(), shadowOf(location).getNextStartedActivity().getComponent().getClassName());
        Map<String, String> place = new HashMap<>();
        place.put("Country", "United Kingdom");
        place.put("Countryid", "31");
        place.put("State", "England");
        place.put("Stateid", "3100");
        place.put("City", "London");
        place.put("Cityid", "310001");
        // The keys and ids are the ones the location page reads; the test expects the city and
        // country names to be saved.
        LiveDataBus.get().with("location").setValue(place);
        waitMillis(10);
        TestSupport.until("the place saved", () -> "London".equals(field("city")));
        assertEquals("United Kingdom", field("country"));

        AboutMeMatchActivity aboutMe = next(location, AboutMeMatchActivity.class);
        assertEquals(70, ring(aboutMe));
        assertEquals("About me", ((android.widget.TextView) aboutMe.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) aboutMe.findViewById(R.id.et_content)).setText("Calm and curious");
        click(aboutMe.findViewById(R.id.tv_submit));
        TestSupport.until("about me saved", () -> "Calm and curious".equals(field("tempStr1st")));
        // The next step opens 300 ms after the server's answer.
        TestSupport.until("the next step", () -> {
            // Each poll advances the clock by 20 ms, so the 300 ms delay after the server answers
            // passes within about 15 polls.
            waitMillis(20);
            return shadowOf(aboutMe).peekNextStartedActivity() != null;
        });
        AboutMeMatchActivity aboutMatch = next(aboutMe, AboutMeMatchActivity.class);
        assertEquals(80, ring(aboutMatch));
        assertEquals("About match", ((android.widget.TextView) aboutMatch.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void theLastStepsSaveAndTheWizardStops() throws Exception {
        signUpAndLogIn("laststeps6@example.org");
        JsonObject fields = new JsonObject();
        fields.addProperty("gender", "1");
        fields.addProperty("country", "United States");
        fields.addProperty("tempStr1st", "Me");
        fields.addProperty("tempStr8th", "You");
        // Fills spareStr1st to spareStr19th with English ordinal suffixes: i=1 gives
        // "spareStr1st", 2 gives "2nd", 3 gives "3rd", and 4 to 19 get "th" (for example
        // "spareStr12th"). Together with the other fields this leaves only distance (spareStr20th)
        // and role (tempStr10th) empty.
        for (int i = 1; i <= 19; i++) {
            fields.addProperty("spareStr" + i + (i == 1 ? "st" : i == 2 ? "nd" : i == 3 ? "rd" : "th"), "Value " + i);
        }
        fields.addProperty("tempStr19th", "1");
        ProfileTestSupport.update(fields);
        JsonObject photo = new JsonObject();
        photo.addProperty("imgCode", "1");
        photo.addProperty("imgUrl", "photo-key.jpg");
        // The photo upload counts toward the score as well, so it is done before the second login.
        TestSupport.call("fate/api/photo/upload", SPUtils.getString(Constant.TOKEN), photo);
        // Logging in again makes the app read the preloaded profile, so the wizard opens at the
        // distance step with a score of 310.
        TestSupport.logIn("laststeps6@example.org");

        SingleChoiceActivity distance = next(openWizard(), SingleChoiceActivity.class);
        assertEquals(310, ScoreUtil.getScore());
        assertEquals(310, ring(distance));
        tap((RecyclerView) distance.findViewById(R.id.recycler), 1);
        // Advances the clock by 310 ms before polling, past the page's delay after a choice.
        waitMillis(310);
        TestSupport.until("the distance saved", () -> field("spareStr20th") != null);
        // The expected value is the tag name of option 1 in ScoreUtil's own "distance" list, so
        // the test follows that list rather than a fixed string.
        assertEquals(ScoreUtil.getChoiceData("distance").get(1).getTagName(), field("spareStr20th"));

        MultipleChoiceActivity role = next(distance, MultipleChoiceActivity.class);
        // 310 plus 10 for the saved distance.
        assertEquals(320, ring(role));
        tap((RecyclerView) role.findViewById(R.id.recycler), 0);
        click(role.findViewById(R.id.tv_submit));
        waitMillis(310);
        TestSupport.until("the role saved", () -> field("tempStr10th") != null);
        assertEquals(ScoreUtil.getChoiceData("role").get(0).getTagName(), field("tempStr10th"));
        // Role is the last empty field, so saving it brings the score to MAX_SCORE and
        // hasFillFinished() turns true.
        assertEquals(Constant.MAX_SCORE, ScoreUtil.getScore());
        assertTrue(ScoreUtil.hasFillFinished());
        // The page closes 1000 ms after the server's answer, having opened nothing.
        TestSupport.until("the page closed", () -> {
            waitMillis(20);
            return role.isFinishing();
        });
        // The wizard ends here: the page finishes without starting any further step.
        assertNull(shadowOf(role).getNextStartedActivity());
    }

    @Test
    public void heightAndHairStepsOfferTheirOwnValues() throws Exception {
        signUpAndLogIn("choices6@example.org");
        JsonObject fields = new JsonObject();
        fields.addProperty("gender", "1");
        fields.addProperty("country", "United States");
        fields.addProperty("tempStr1st", "Me");
        fields.addProperty("tempStr8th", "You");
        // Preloading spareStr2nd and spareStr3rd makes the wizard go straight from height
        // (spareStr1st) to hair colour (spareStr4th).
        fields.addProperty("spareStr2nd", "Slim");
        fields.addProperty("spareStr3rd", "Blue");
        ProfileTestSupport.update(fields);
        JsonObject photo = new JsonObject();
        photo.addProperty("imgCode", "1");
        photo.addProperty("imgUrl", "photo-key.jpg");
        TestSupport.call("fate/api/photo/upload", SPUtils.getString(Constant.TOKEN), photo);
        TestSupport.logIn("choices6@example.org");

        SingleChoiceActivity height = next(openWizard(), SingleChoiceActivity.class);
        // Row 19 of the height list is expected to hold "6'0(183 cm)". The tall layout in tap() is
        // what makes that row exist.
        tap((RecyclerView) height.findViewById(R.id.recycler), 19);
        waitMillis(310);
        TestSupport.until("the height saved", () -> field("spareStr1st") != null);
        assertEquals("6'0(183 cm)", field("spareStr1st"));
        SingleChoiceActivity hair = next(height, SingleChoiceActivity.class);
        tap((RecyclerView) hair.findViewById(R.id.recycler), 1);
        waitMillis(310);
        TestSupport.until("the hair colour saved", () -> field("spareStr4th") != null);
        assertEquals("Blonde", field("spareStr4th"));
    }

    @Test
    public void theGridPagesSaveUnderTheirField() throws Exception {
        signUpAndLogIn(TestSupport.email("eyes"));
        // The grid page is opened directly; the "name" extra chooses which choice list it shows
        // and which field it saves, here eye colour in spareStr3rd, with row 2 being "Brown".
        MultipleChoiceActivity eyes = Robolectric.buildActivity(MultipleChoiceActivity.class,
                new Intent().putExtra("name", "eye color")).setup().get();
        tap((RecyclerView) eyes.findViewById(R.id.recycler), 2);
        click(eyes.findViewById(R.id.tv_submit));
        TestSupport.until("the eye color saved", () -> "Brown".equals(field("spareStr3rd")));
    }

    @Test
    public void aTextThatCannotBeSavedStaysOnItsPage() throws Exception {
        signUpAndLogIn(TestSupport.email("aboutfail"));
        AboutMeMatchActivity aboutMe = Robolectric.buildActivity(AboutMeMatchActivity.class,
                new Intent().putExtra("key", "tempStr1st")).setup().get();
        ((EditText) aboutMe.findViewById(R.id.et_content)).setText("Calm and curious");
        clickWithoutServer(aboutMe.findViewById(R.id.tv_submit));
        TestSupport.until("the message", () -> "Server updates, please try again later".equals(ShadowToast.getTextOfLatestToast()));
        // One second is longer than the 300 ms and 1000 ms delays the success paths wait before
        // moving on. So an absent next activity, an unfinished page and the kept text show that
        // the page stays after the error toast.
        waitMillis(1000);
        assertNull(shadowOf(aboutMe).getNextStartedActivity());
        assertFalse(aboutMe.isFinishing());
        assertEquals("Calm and curious", ((EditText) aboutMe.findViewById(R.id.et_content)).getText().toString());
    }

    @Test
    public void aChoiceThatCannotBeSavedStaysOnItsPage() throws Exception {
        signUpAndLogIn(TestSupport.email("choicefail"));
        MultipleChoiceActivity language = Robolectric.buildActivity(MultipleChoiceActivity.class,
                new Intent().putExtra("name", "language")).setup().get();
        tap((RecyclerView) language.findViewById(R.id.recycler), 0);
        clickWithoutServer(language.findViewById(R.id.tv_submit));
        TestSupport.until("the message", () -> "Server updates, please try again later".equals(ShadowToast.getTextOfLatestToast()));
        waitMillis(1000);
        assertNull(shadowOf(language).getNextStartedActivity());
        assertFalse(language.isFinishing());
    }

    /** Clicks the view while no server answers the app's update calls. */
    private static void clickWithoutServer(View view) {
        // Port 1 on the loopback address refuses connections, so the update call fails quickly.
        // The Retrofit instance is cleared so that a client is built with the new base URL instead
        // of reusing one built for the real server.
        String server = HttpUtils1.BaseUrl;
        HttpUtils1.BaseUrl = "http://127.0.0.1:1/";
        ReflectionHelpers.setStaticField(RetrofitFactory.class, "instance", null);
        try {
            click(view);
        } finally {
            HttpUtils1.BaseUrl = server;
            ReflectionHelpers.setStaticField(RetrofitFactory.class, "instance", null);
        }
    }

    @Test
    public void thePhotoStepClosesItsLoadingDialogOnceItHasTheUploadKey() throws Exception {
        signUpAndLogIn("photokey6@example.org");
        final UploadPhotoActivity photos = Robolectric.setupActivity(UploadPhotoActivity.class);
        // Polls until the page has stored its upload key in the field "qiNiuToken". The loading
        // dialog shown while fetching it must be closed by then.
        TestSupport.until("the upload key", () -> ReflectionHelpers.getField(photos, "qiNiuToken") != null);
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }
}
