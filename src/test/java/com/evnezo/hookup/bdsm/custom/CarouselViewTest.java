/*
 * Tests CarouselView on a bare activity. It checks that the avatar plus two photos make three
 * pages with one dot each and that a tap reports an index modulo three. It also checks that with
 * two photos the pager keeps a separate child view at each of the three page slots. The photos are
 * parsed from JSON with Gson, as the model's fields are named.
 */
package com.evnezo.hookup.bdsm.custom;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.evnezo.hookup.bdsm.TestSupport;
import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.model.Photos;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarouselViewTest {
    @Rule
    public final TestRule server = TestSupport.server();

    @Test
    public void theAvatarAndPhotosArePagesWithDotsAndATapReportsItsIndex() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CarouselView carousel = new CarouselView(activity);
        activity.setContentView(carousel);
        // Two photos; with the avatar that makes three pages.
        List<Photos> photos = new Gson().fromJson("[{\"imgUrl\":\"a.jpg\",\"imgCode\":1},{\"imgUrl\":\"b.jpg\",\"imgCode\":2}]",
                new TypeToken<List<Photos>>() { }.getType());
        // A one-element array, so the anonymous listener can write the tapped index.
        final int[] tapped = {-1};
        carousel.setOnItemClickListener(new CarouselView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                tapped[0] = position;
            }
        });
        carousel.setData(photos, "avatar.jpg");
        // Runs what setData posted before the views are counted.
        shadowOf(getMainLooper()).idle();

        // One dot per page: the avatar and the two photos.
        assertEquals(3, ((ViewGroup) carousel.findViewById(R.id.carouse_vi)).getChildCount());
        ViewPager pager = carousel.findViewById(R.id.carouse_vp);
        // Moves two items on from wherever the pager starts, without animating.
        pager.setCurrentItem(pager.getCurrentItem() + 2, false);
        shadowOf(getMainLooper()).idle();
        pager.getChildAt(0).performClick();
        // The reported index is the pager position modulo the three pages, so position 2 reports 2
        // and position 5 would also report 2.
        assertEquals(pager.getCurrentItem() % 3, tapped[0]);
    }

    @Test
    public void twoPhotosGiveEachOfTheThreeLivePagesItsOwnView() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CarouselView carousel = new CarouselView(activity);
        activity.setContentView(carousel);
        List<Photos> photos = new Gson().fromJson("[{\"imgUrl\":\"a.jpg\",\"imgCode\":1},{\"imgUrl\":\"b.jpg\",\"imgCode\":2}]",
                new TypeToken<List<Photos>>() { }.getType());
        // A null avatar leaves only the two photos.
        carousel.setData(photos, null);
        // Gives the pager a width. The integer division below would throw ArithmeticException on a
        // width of 0.
        TestSupport.layout(activity);
        ViewPager pager = carousel.findViewById(R.id.carouse_vp);
        // On the second page both its neighbours are alive, one at each side.
        pager.setCurrentItem(1, false);
        shadowOf(getMainLooper()).idle();
        TestSupport.layout(activity);
        java.util.Set<Integer> pages = new java.util.HashSet<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // A child's left edge divided by the pager's width gives its page slot: left 0 gives
            // 0, one width gives 1, two widths give 2.
            pages.add(pager.getChildAt(i).getLeft() / pager.getWidth());
        }
        assertTrue("pages with a view: " + pages, pages.containsAll(java.util.Arrays.asList(0, 1, 2)));
    }
}
