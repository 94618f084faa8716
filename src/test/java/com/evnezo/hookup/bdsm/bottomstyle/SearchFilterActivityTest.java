/*
 * Tests SearchFilterActivity through the search list it feeds. A gender and age change, saved and
 * handed back to MainTabActivity, narrows the list. Place rows start the location picker only once
 * Anywhere is off. A place posted on LiveDataBus's "location" channel shows in the row and is
 * stored both in Constant and in shared preferences.
 */
package com.evnezo.hookup.bdsm.bottomstyle;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.TestSupport;
import com.evnezo.hookup.bdsm.activity.login.location.LocationActivity;
import com.evnezo.hookup.bdsm.base.Constant;
import com.evnezo.hookup.bdsm.utils.LiveDataBus;
import com.evnezo.hookup.bdsm.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchFilterActivityTest {
    @Rule
    public final TestRule server = TestSupport.server();

    /**
     * The filter settings are static Constant fields. Resetting them before each test turns
     * location filtering on and gives an age range of 18 to 99, which the slider arithmetic below
     * depends on.
     */
    @Before
    public void setUp() throws Exception {
        Constant.SHOW_LOCATION = true;
        Constant.LOW_AGE = "18";
        Constant.BIG_AGE = "99";
    }

    @Test
    public void genderAndAgeChangeWhatTheListShows() throws Exception {
        // A fresh place, so only the five sign-ups below match the location filter.
        String place = SearchFragmentTest.newPlace();
        TestSupport.signUp(TestSupport.email("browse"), "Young", "gender", "2", "age", "25", "cityId", place);
        TestSupport.signUp(TestSupport.email("browse"), "Older", "gender", "2", "age", "45", "cityId", place);
        TestSupport.signUp(TestSupport.email("browse"), "ManA", "gender", "1", "age", "30", "cityId", place);
        TestSupport.signUp(TestSupport.email("browse"), "ManB", "gender", "1", "age", "31", "cityId", place);
        TestSupport.User me = TestSupport.signUp(TestSupport.email("browse"), "Me", "gender", "1", "age", "30", "cityId", place);
        TestSupport.logIn(me.email);
        MainTabActivity host = Robolectric.setupActivity(MainTabActivity.class);
        final RecyclerView list = host.findViewById(R.id.recyclerview);
        // Me is a man, so the list starts with the women only: Young and Older.
        TestSupport.until("the women", () -> list.getAdapter().getItemCount() == 2);

        TestSupport.click(host.findViewById(R.id.iv_filter));
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        SearchFilterActivity filter = Robolectric.buildActivity(SearchFilterActivity.class, started.intent).setup().get();
        // tv_all selects both genders; after saving, SEARCH_GENDER reads "0".
        TestSupport.click(filter.findViewById(R.id.tv_all));
        // Drags the upper age thumb from its end down to 35.
        View ages = filter.findViewById(R.id.age_rank);
        // Without a layout the age bar's width is 0 and the touch points would all fall at its
        // left edge.
        TestSupport.layout(filter);
        // The low end of the track is taken as 10 dp past the left padding, and the same inset is
        // removed at the right end.
        float thumb = ages.getPaddingLeft() + 10 * ages.getResources().getDisplayMetrics().density;
        float span = ages.getWidth() - ages.getPaddingRight() - thumb - thumb;
        long now = SystemClock.uptimeMillis();
        // thumb plus span is the right end of the track, where the upper thumb sits at 99.
        ages.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, thumb + span, 10, 0));
        // A point (35 − 18) / 81 = 17/81, about 21%, of the span from the low end. The 81 is the
        // 99 − 18 width of the range, so this point maps to age 35.
        ages.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, thumb + span * (35 - 18) / 81f, 10, 0));
        // The upper age is written while the thumb moves, before saving.
        assertEquals("35", Constant.BIG_AGE);
        TestSupport.click(filter.findViewById(R.id.tv_save));
        assertEquals("0", Constant.SEARCH_GENDER);

        // Robolectric does not pass results between activities, so the filter's result code is
        // handed to the host by hand; this triggers the reload.
        shadowOf(host).receiveResult(started.intent, shadowOf(filter).getResultCode(), null);
        // Everyone up to 35: Young, ManA and ManB.
        TestSupport.until("the new list", () -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void placeRowsOpenThePickerUnlessAnywhereAndStoreThePlace() throws Exception {
        // With SHOW_LOCATION false the screen opens with Anywhere on. The country row then only
        // shows the popup and starts nothing.
        Constant.SHOW_LOCATION = false;
        SearchFilterActivity filter = Robolectric.setupActivity(SearchFilterActivity.class);
        TestSupport.click(filter.findViewById(R.id.ll_country));
        assertEquals("Please turn off Anywhere", TestSupport.popupText());
        assertNull(shadowOf(filter).getNextStartedActivity());

        ((SwitchCompat) filter.findViewById(R.id.view_anywhere)).setChecked(false);
        TestSupport.click(filter.findViewById(R.id.ll_country));
        assertEquals(LocationActivity.class.getName(), shadowOf(filter).getNextStartedActivity().getComponent().getClassName());
        // The picker's answer.
        Map<String, String> place = new HashMap<>();
        place.put("Country", "United States");
        place.put("Countryid", "0");
        place.put("State", "Texas");
        place.put("Stateid", "144");
        place.put("City", "Austin");
        place.put("Cityid", "14401");
        // LiveData's setValue notifies active observers at once. The filter is resumed, so its row
        // and settings are updated before the next line.
        LiveDataBus.get().with("location").setValue(place);
        assertEquals("Austin", ((TextView) filter.findViewById(R.id.tv_sel_city)).getText().toString());
        assertEquals("14401", Constant.CITY_ID_SEL);
        // The chosen city id is kept both in the static field and in preferences under
        // "CITY_ID_SEL".
        assertEquals("14401", SharedPreferencesUtil.getData("CITY_ID_SEL", ""));
    }
}
