/*
 * Robolectric tests for the place picker chain, in which CountryActivity can lead to StateActivity
 * and then CityActivity before returning to one of two location screens. posted() collects what
 * LocationActivity sends on the LiveDataBus "location" channel, so tests can read the keys it
 * carries. Other tests check that a zip-code country waits for its zip and asks the server about
 * it, that a pick reaches the screen that opened the picker, and how countries and states are
 * grouped by first letter. pickLondon and tapAndWait share the steps that both location screens
 * need.
 */
package com.evnezo.hookup.bdsm.activity.login.location;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.TestSupport;
import com.evnezo.hookup.bdsm.activity.login.Screens;
import com.evnezo.hookup.bdsm.activity.login.SignUp2PosActivity;
import com.evnezo.hookup.bdsm.bean.login.location.Product;
import com.evnezo.hookup.bdsm.utils.LiveDataBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.evnezo.hookup.bdsm.TestSupport.popupText;
import static com.evnezo.hookup.bdsm.activity.login.Screens.clickText;
import static com.evnezo.hookup.bdsm.activity.login.Screens.next;
import static com.evnezo.hookup.bdsm.activity.login.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationPickerTest {
    @Rule
    public final TestRule server = TestSupport.server();

    /** What the location screen posts on the "location" channel, as the screen that opened it gets it. */
    private static List<Map> posted(LocationActivity location) {
        List<Map> places = new ArrayList<>();
        // The observer uses the location activity as its lifecycle owner and must be registered
        // before loginBtn is tapped.
        LiveDataBus.get().with("location", Map.class).observe(location, places::add);
        return places;
    }

    @Test
    public void countryWithoutStatesReturnsAtOnce() throws Exception {
        LocationActivity location = Robolectric.setupActivity(LocationActivity.class);
        List<Map> places = posted(location);
        tap(location, R.id.countryTv);
        CountryActivity country = next(location, CountryActivity.class);
        clickText(country.getWindow().getDecorView(), "France");
        // A country without states finishes CountryActivity at once, with no state step.
        assertTrue(country.isFinishing());
        TestSupport.until("the country", () -> "France".equals(((TextView) location.findViewById(R.id.countryTv)).getText().toString()));
        // For a stateless country the city row stays hidden.
        assertFalse(location.findViewById(R.id.citylayout1).isShown());
        tap(location, R.id.loginBtn);
        // The map keys use this exact case, and Stateid is empty when there are no states.
        assertEquals("3", places.get(0).get("Countryid"));
        assertEquals("", places.get(0).get("Stateid"));
    }

    @Test
    public void stateAndCityReachTheScreenThatOpenedThePicker() throws Exception {
        SignUp2PosActivity about = Robolectric.setupActivity(SignUp2PosActivity.class);
        tap(about, R.id.ll_location);
        LocationPosActivity location = next(about, LocationPosActivity.class);
        tap(location, R.id.tv_country);
        CountryActivity country = next(location, CountryActivity.class);
        clickText(country.getWindow().getDecorView(), "Australia");
        StateActivity state = next(country, StateActivity.class);
        clickText(state.getWindow().getDecorView(), "New South Wales");
        CityActivity city = next(state, CityActivity.class);
        clickText(city.getWindow().getDecorView(), "Sydney");
        TestSupport.until("the city", () -> "Sydney".equals(((TextView) location.findViewById(R.id.tv_city)).getText().toString()));
        tap(location, R.id.btn_continue);
        TestSupport.until("the place", () -> "Sydney, New South Wales".equals(((TextView) about.findViewById(R.id.tv_location)).getText().toString()));
    }

    @Test
    public void zipCountryLooksTheZipUpOnTheServer() throws Exception {
        LocationActivity location = Robolectric.setupActivity(LocationActivity.class);
        List<Map> places = posted(location);
        tap(location, R.id.countryTv);
        CountryActivity country = next(location, CountryActivity.class);
        clickText(country.getWindow().getDecorView(), "United Kingdom");
        StateActivity state = next(country, StateActivity.class);
        clickText(state.getWindow().getDecorView(), "England");
        CityActivity city = next(state, CityActivity.class);
        clickText(city.getWindow().getDecorView(), "London");
        TestSupport.until("the zip entry", () -> location.findViewById(R.id.ziplayout).isShown());

        ((EditText) location.findViewById(R.id.ZipcodeEt)).setText("99999");
        tap(location, R.id.loginBtn);
        // Zip "99999" is refused with a popup. The screen sends nothing, because places is read
        // only after the next zip.
        TestSupport.until("the answer", () -> TestSupport.popup() != null && "The area is not open".equals(popupText()));
        ((EditText) location.findViewById(R.id.ZipcodeEt)).setText("SW1A");
        tap(location, R.id.loginBtn);
        TestSupport.until("the place", () -> !places.isEmpty());
        // The accepted zip "SW1A" yields the city, ids and codes the server holds for London.
        assertEquals("London", places.get(0).get("City"));
        assertEquals("310001", places.get(0).get("Cityid"));
        assertEquals("ENG", places.get(0).get("tempStr5th"));
        assertEquals("GB", places.get(0).get("tempStr6th"));
    }

    /** Picks United Kingdom, England and London from the screen's country row; the screen then asks for a zip code. */
    private static void pickLondon(Activity location, int countryRow, int zipRow) throws Exception {
        tap(location, countryRow);
        CountryActivity country = next(location, CountryActivity.class);
        clickText(country.getWindow().getDecorView(), "United Kingdom");
        StateActivity state = next(country, StateActivity.class);
        clickText(state.getWindow().getDecorView(), "England");
        CityActivity city = next(state, CityActivity.class);
        clickText(city.getWindow().getDecorView(), "London");
        TestSupport.until("the zip entry", () -> location.findViewById(zipRow).isShown());
    }

    /** Taps the screen's button and gives a lookup it might start the time to come back. */
    private static void tapAndWait(Activity location, int button) throws Exception {
        tap(location, button);
        // A fixed one-second sleep, then draining the main looper, gives any lookup the tap
        // started time to post its popup. The callers then assert that none appeared.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aZipCountryWaitsForItsZip() throws Exception {
        LocationActivity location = Robolectric.setupActivity(LocationActivity.class);
        pickLondon(location, R.id.countryTv, R.id.ziplayout);
        tapAndWait(location, R.id.loginBtn);
        // With no zip typed, the tap must not start a lookup or show a popup.
        assertNull(TestSupport.popup());
    }

    @Test
    public void aZipCountryWaitsForItsZipOnThePosScreen() throws Exception {
        LocationPosActivity location = Robolectric.setupActivity(LocationPosActivity.class);
        pickLondon(location, R.id.tv_country, R.id.ll_zip);
        tapAndWait(location, R.id.btn_continue);
        assertNull(TestSupport.popup());
    }

    @Test
    public void countriesAndStatesAreGroupedByFirstLetter() throws Exception {
        CountryActivity country = Robolectric.setupActivity(CountryActivity.class);
        // The list loads asynchronously, so this waits until classifies has entries.
        TestSupport.until("the countries", () -> !country.classifies.isEmpty());
        // Expects 27 groups: "Hot country" first, then the letter groups starting at "A".
        assertEquals(27, country.classifies.size());
        Product.Classify hot = country.classifies.get(0);
        assertEquals("Hot country", hot.title);
        assertEquals(Arrays.asList("United States", "United Kingdom"), Arrays.asList(hot.des.get(0).getCountry(), hot.des.get(1).getCountry()));
        assertEquals("A", country.classifies.get(1).title);
        assertEquals("Australia", country.classifies.get(1).des.get(0).getCountry());
        // A letter group can be empty, as the group at index 21 is.
        assertEquals(0, country.classifies.get(21).des.size());

        // StateActivity reads the Country and Countryid extras.
        StateActivity states = Robolectric.buildActivity(StateActivity.class,
                new Intent().putExtra("Country", "United States").putExtra("Countryid", "0")).setup().get();
        List<String> titles = new ArrayList<>();
        for (com.evnezo.hookup.bdsm.bean.login.location.StateBean.Classify group : states.classifies) {
            // Each title is joined to its group size, so "C1" means one state under C.
            titles.add(group.title + group.des.size());
        }
        assertEquals(Arrays.asList("C1", "N1", "T1"), titles);
    }
}
