/*
 * Robolectric tests for the profile screens reached from the main tab: the profile summary, photo
 * upload and deletion, and the basic info, details, looking-for, about-me and role editors. They
 * also cover the completeness check that leads a user through the missing parts. Each test signs
 * up and logs in a fresh account, often seeds fields with update, and opens the editor through the
 * real main screen. Results that sub-screens return are delivered by hand with receiveResult, and
 * saved values are read back with field and me. The Gallery providers answer the content Uris that
 * the picker results carry.
 */
package com.evnezo.hookup.bdsm.activity.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.TestSupport;
import com.evnezo.hookup.bdsm.activity.login.location.LocationActivity;
import com.evnezo.hookup.bdsm.bottomstyle.MainTabActivity;
import com.evnezo.hookup.bdsm.bottomstyle.SearchFragment;
import com.evnezo.hookup.bdsm.utils.CommonUtil;
import com.evnezo.hookup.bdsm.utils.LiveDataBus;
import com.evnezo.hookup.bdsm.view.FlowLayout;
import com.google.gson.JsonObject;
import com.wx.wheelview.widget.WheelView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import static com.evnezo.hookup.bdsm.TestSupport.click;
import static com.evnezo.hookup.bdsm.TestSupport.popupText;
import static com.evnezo.hookup.bdsm.TestSupport.text;
import static com.evnezo.hookup.bdsm.activity.userinfo.ProfileTestSupport.field;
import static com.evnezo.hookup.bdsm.activity.userinfo.ProfileTestSupport.me;
import static com.evnezo.hookup.bdsm.activity.userinfo.ProfileTestSupport.next;
import static com.evnezo.hookup.bdsm.activity.userinfo.ProfileTestSupport.pick;
import static com.evnezo.hookup.bdsm.activity.userinfo.ProfileTestSupport.signUpAndLogIn;
import static com.evnezo.hookup.bdsm.activity.userinfo.ProfileTestSupport.update;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    @Rule
    public final TestRule screens = ProfileTestSupport.screens();

    /**
     * Set by openEditor and kept so later tests can return a result from the editor to this main
     * screen.
     */
    private MainTabActivity main;
    /**
     * Must be the very intent the main screen started for a result, or receiveResult cannot match
     * it to the pending request.
     */
    private Intent editorIntent;

    /** Opens the app's main screen, the Me tab, and the profile editor from its edit button. */
    private EditProfileActivity openEditor() throws Exception {
        // Cleared first so the wait below sees this test's profile load, not a profile left in the
        // static field by an earlier test.
        SearchFragment.mUserDataBean = null;
        main = Robolectric.setupActivity(MainTabActivity.class);
        TestSupport.until("my profile in the search tab", () -> SearchFragment.mUserDataBean != null);
        click(main.findViewById(R.id.tv_tab_mine));
        TestSupport.until("the Me tab", () -> main.findViewById(R.id.iv_edit_profile) != null);
        click(main.findViewById(R.id.iv_edit_profile));
        // The edit button starts the editor for a result, and the intent is saved so its result
        // can later be sent back to main.
        editorIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        // Building the editor from that intent gives it the extras the Me tab passed. The wait
        // ensures its own profile load has filled the name before anything is asserted.
        EditProfileActivity editor = Robolectric.buildActivity(EditProfileActivity.class, editorIntent).setup().get();
        TestSupport.until("my profile", () -> ((TextView) editor.findViewById(R.id.userName)).getText().length() > 0);
        return editor;
    }

    @Test
    public void showsMyProfile() throws Exception {
        signUpAndLogIn("show6@example.org");
        JsonObject fields = new JsonObject();
        fields.addProperty("age", "30");
        fields.addProperty("gender", "1");
        fields.addProperty("isSugar", "1");
        fields.addProperty("city", "Los Angeles");
        fields.addProperty("tempStr10th", "Dominant, Master");
        fields.addProperty("tempStr12th", "3");
        fields.addProperty("spareStr1st", "5' 9\" (175 cm)");
        fields.addProperty("spareStr2nd", "Slim");
        fields.addProperty("spareStr7th", "English");
        fields.addProperty("spareStr11th", "$50,000");
        fields.addProperty("tempStr2nd", "I like hiking");
        fields.addProperty("spareStr17th", "Female");
        fields.addProperty("spareStr18th", "20-40");
        update(fields);
        EditProfileActivity editor = openEditor();
        assertEquals("show6", text(editor, R.id.userName));
        // With gender 1 and isSugar 1 the line reads age, "Man", "Sugar Baby" and then the city.
        // Compare sugarLabelGoesWhenSugarIsTurnedOff, where gender 2 gives "Cougar, Cougar".
        assertEquals("30, Man, Sugar Baby, Los Angeles", text(editor, R.id.userRegion));
        FlowLayout roles = (FlowLayout) editor.findViewById(R.id.flowlayout);
        // The two comma-separated roles seeded in tempStr10th must appear as two child views.
        assertEquals(2, roles.getChildCount());
        assertEquals("I have been evnezo for 3 years", text(editor, R.id.userHeight));
        // The detail lines join their fields with ", " and end with a period. detailsThree puts
        // spareStr11th before the roles.
        assertEquals("5' 9\" (175 cm), Slim.", text(editor, R.id.detailsOne));
        assertEquals("English.", text(editor, R.id.detailsTwo));
        assertEquals("$50,000, Dominant, Master.", text(editor, R.id.detailsThree));
        assertEquals("I like hiking", text(editor, R.id.aboutMeText));
        assertEquals("Female, 20-40.", text(editor, R.id.lookingForText));
    }

    /** A gallery that hands out one picture file by its content Uri, as MediaStore does. */
    public static class Gallery extends android.content.ContentProvider {
        /**
         * Static because Robolectric creates the provider instance, not the test. Each pick sets
         * the path just before its result is delivered, and every query answers with this one path
         * whatever Uri it gets.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Only the DATA column is offered, so a lookup of the file path by that column finds
            // the temp file. PathlessGallery leaves it out to cover the opposite case.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri reports a PNG type, which matches the files pickFromGallery writes.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            // Writes are not supported; the tests only read from this provider.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Writes a real 4x3 PNG to a temp file, points Gallery at it, taps the slot and answers the
     * picker with a gallery.test content Uri. The caller must have created Gallery under that
     * authority first, or the Uri reaches no provider.
     */
    private void pickFromGallery(EditProfileActivity editor, int slot) throws Exception {
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(4, 3, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.path = file.getPath();
        click(editor.findViewById(slot));
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        // An empty slot must open a picker. An occupied slot opens PhotoActivity instead, as the
        // tap on photo1 after its upload shows.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery.test/images/1")));
    }

    @Test
    public void addsPhotosInOrderAndDeletesOne() throws Exception {
        signUpAndLogIn("photo6@example.org");
        // Registers Gallery under the authority the pick results use; this must happen before the
        // editor opens.
        Robolectric.buildContentProvider(Gallery.class).create("gallery.test");
        EditProfileActivity editor = openEditor();
        // The field is private, so it is read by reflection. No pick starts until it is non-null.
        TestSupport.until("the upload token", () -> org.robolectric.util.ReflectionHelpers.getField(editor, "qiNiuToken") != null);
        pickFromGallery(editor, R.id.add_picture);
        // The add_picture slot holds the head photo: its upload lands in tempStr7th and sets
        // imgStatus to 2, not in the photos list.
        TestSupport.until("the head photo saved", () -> field("tempStr7th") != null);
        assertEquals("2", field("imgStatus"));
        // Tapping photo2 while photo1 is empty is refused with a toast, so album slots fill in
        // order.
        click(editor.findViewById(R.id.photo2));
        assertEquals("Please add them in order", ShadowToast.getTextOfLatestToast());
        pickFromGallery(editor, R.id.photo1);
        // Both conditions are awaited: the server list holds the photo and mUrls index 1 holds its
        // url. Index 1 belongs to photo1, and index 2 to photo2.
        TestSupport.until("the album photo saved", () -> me().getAsJsonArray("photos").size() == 1
                && ((String[]) org.robolectric.util.ReflectionHelpers.getField(editor, "mUrls"))[1] != null);
        String key = me().getAsJsonArray("photos").get(0).getAsJsonObject().get("imgUrl").getAsString();

        // The occupied slot now opens PhotoActivity, carrying the stored imgUrl as its "url"
        // extra.
        click(editor.findViewById(R.id.photo1));
        Intent view = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(key, view.getStringExtra("url"));
        ActivityController<PhotoActivity> photo = Robolectric.buildActivity(PhotoActivity.class, view).setup();
        click(photo.get().findViewById(R.id.iv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
        TestSupport.until("the photo deleted", () -> photo.get().isFinishing());
        assertEquals(0, me().getAsJsonArray("photos").size());
        // Robolectric does not route PhotoActivity's result to the editor, so it is copied by
        // hand. Afterwards photo1 must show the add_picture placeholder again.
        shadowOf(editor).receiveResult(view, shadowOf(photo.get()).getResultCode(), shadowOf(photo.get()).getResultIntent());
        assertEquals(R.mipmap.add_picture, shadowOf(((android.widget.ImageView) editor.findViewById(R.id.photo1)).getDrawable()).getCreatedFromResId());

        click(editor.findViewById(R.id.add_picture));
        Intent head = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The head photo viewer gets code "0". Deleting through it sets tempStr7th to an empty
        // string and imgStatus to "0".
        assertEquals("0", head.getStringExtra("code"));
        ActivityController<PhotoActivity> headPhoto = Robolectric.buildActivity(PhotoActivity.class, head).setup();
        click(headPhoto.get().findViewById(R.id.iv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
        TestSupport.until("the head photo deleted", () -> headPhoto.get().isFinishing());
        assertEquals("", field("tempStr7th"));
        assertEquals("0", field("imgStatus"));
    }

    @Test
    public void anUploadKeepsItsSlotWhenAnotherIsTapped() throws Exception {
        signUpAndLogIn("slot6@example.org");
        Robolectric.buildContentProvider(Gallery.class).create("gallery.test");
        EditProfileActivity editor = openEditor();
        TestSupport.until("the upload token", () -> org.robolectric.util.ReflectionHelpers.getField(editor, "qiNiuToken") != null);
        pickFromGallery(editor, R.id.photo1);
        // photo2 is tapped right after the pick, while photo1's upload is still pending. The
        // upload must keep its slot: it is saved with imgCode 2 into mUrls[1], and mUrls[2] stays
        // null.
        editor.findViewById(R.id.photo2).performClick();
        TestSupport.until("the album photo saved", () -> me().getAsJsonArray("photos").size() == 1);
        assertEquals(2, me().getAsJsonArray("photos").get(0).getAsJsonObject().get("imgCode").getAsInt());
        TestSupport.until("the slot's url", () -> ((String[]) org.robolectric.util.ReflectionHelpers.getField(editor, "mUrls"))[1] != null);
        assertNull(((String[]) org.robolectric.util.ReflectionHelpers.getField(editor, "mUrls"))[2]);
    }

    @Test
    public void aFailedUploadIsReported() throws Exception {
        signUpAndLogIn("upfail6@example.org");
        Robolectric.buildContentProvider(Gallery.class).create("gallery.test");
        EditProfileActivity editor = openEditor();
        TestSupport.until("the upload token", () -> org.robolectric.util.ReflectionHelpers.getField(editor, "qiNiuToken") != null);
        // ".missing" is appended to a fresh temp file's name, so no file exists at that path. The
        // upload must fail with the "Network Connection Failure" popup and add no photo.
        Gallery.path = new File(File.createTempFile("gone", ".png").getPath() + ".missing").getPath();
        click(editor.findViewById(R.id.photo1));
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery.test/images/1")));
        TestSupport.until("the failure shown", () -> "Network Connection Failure".equals(popupText()));
        assertEquals(0, me().getAsJsonArray("photos").size());
    }

    /** A gallery whose rows give no file path: no cursor for .../none, no DATA column for the others. */
    public static class PathlessGallery extends Gallery {
        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A Uri ending in "none" gets a null cursor. Any other Uri gets a cursor with only
            // _ID, so a lookup by DATA finds no column.
            if (uri.getPath().endsWith("none")) {
                return null;
            }
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID});
            cursor.addRow(new Object[]{1});
            return cursor;
        }
    }

    @Test
    public void aPickWithoutAFilePathChangesNothing() throws Exception {
        signUpAndLogIn("nopath6@example.org");
        // Its own authority, pathless.test, sends the Uris below to this provider rather than to
        // Gallery.
        Robolectric.buildContentProvider(PathlessGallery.class).create("pathless.test");
        EditProfileActivity editor = openEditor();
        // Both rows go through the photo1 picker. Neither may show the pending marker pend_photo1
        // or add a photo.
        for (String row : new String[]{"none", "1"}) {
            click(editor.findViewById(R.id.photo1));
            Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
            shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://pathless.test/images/" + row)));
        }
        assertEquals(android.view.View.GONE, editor.findViewById(R.id.pend_photo1).getVisibility());
        assertEquals(0, me().getAsJsonArray("photos").size());
    }

    @Test
    public void sugarLabelGoesWhenSugarIsTurnedOff() throws Exception {
        signUpAndLogIn("unsugar6@example.org");
        JsonObject fields = new JsonObject();
        fields.addProperty("age", "30");
        fields.addProperty("gender", "2");
        fields.addProperty("isSugar", "1");
        update(fields);
        EditProfileActivity editor = openEditor();
        // With gender 2 and isSugar 1 the line reads "30, Cougar, Cougar": the gender and the
        // sugar label both show as Cougar. No city was seeded, so none follows.
        assertEquals("30, Cougar, Cougar", text(editor, R.id.userRegion));
        click(editor.findViewById(R.id.edit_basic));
        Intent basic = shadowOf(editor).getNextStartedActivityForResult().intent;
        JsonObject off = new JsonObject();
        off.addProperty("isSugar", "0");
        // The change is written to the server while the basic editor is open. The editor must
        // reload the profile on RESULT_OK with null data, and the sugar label must then be gone.
        update(off);
        shadowOf(editor).receiveResult(basic, Activity.RESULT_OK, null);
        TestSupport.until("the reloaded line", () -> text(editor, R.id.userRegion).equals("30, Cougar"));
    }

    @Test
    public void anAgeOnlyEditKeepsThePlaceOnTheMeTab() throws Exception {
        signUpAndLogIn("placekept6@example.org");
        JsonObject fields = new JsonObject();
        fields.addProperty("age", "30");
        fields.addProperty("country", "United States");
        fields.addProperty("province", "California");
        fields.addProperty("city", "Los Angeles");
        update(fields);
        TestSupport.logIn("placekept6@example.org");
        EditProfileActivity editor = openEditor();
        click(editor.findViewById(R.id.edit_basic));
        EditBasicInfoActivity basic = next(editor, EditBasicInfoActivity.class);
        click(basic.findViewById(R.id.ageLL));
        // The age selector starts at 18, so row 7 is age 25 (18 + 7).
        pick(7);
        click(basic.findViewById(R.id.base_save));
        TestSupport.until("the save", basic::isFinishing);
        assertEquals("25", field("age"));
        // Even a cancelled editor result must leave the Me tab line with the new age followed by
        // city, state and country.
        shadowOf(main).receiveResult(editorIntent, Activity.RESULT_CANCELED, null);
        assertEquals("25, Los Angeles, California, United States", text(main, R.id.tv_user_info));
    }

    @Test
    public void editsBasicInfoAndTheMeTabFollows() throws Exception {
        signUpAndLogIn("basic6@example.org");
        JsonObject fields = new JsonObject();
        fields.addProperty("age", "30");
        fields.addProperty("gender", "2");
        update(fields);
        EditProfileActivity editor = openEditor();
        click(editor.findViewById(R.id.edit_basic));
        // Peeking leaves the intent queued for next to take. The peeked intent is kept for the
        // receiveResult below.
        Intent basicIntent = shadowOf(editor).peekNextStartedActivityForResult().intent;
        EditBasicInfoActivity basic = next(editor, EditBasicInfoActivity.class);
        click(basic.findViewById(R.id.ageLL));
        pick(7);
        assertEquals("25", text(basic, R.id.ageText));
        click(basic.findViewById(R.id.sugarLL));
        // Row 0 of the sugar selector saves isSugar as "1".
        pick(0);
        click(basic.findViewById(R.id.locationLL));
        assertEquals(LocationActivity.class.getName(), shadowOf(basic).getNextStartedActivity().getComponent().getClassName());
        Map<String, String> place = new HashMap<>();
        place.put("Country", "United States");
        place.put("Countryid", "0");
        place.put("State", "California");
        place.put("Stateid", "100");
        place.put("City", "Los Angeles");
        place.put("Cityid", "10001");
        // LocationActivity is not run. Instead the place map is posted on the "location"
        // LiveDataBus channel, and the screen shows "City,State" with no space.
        LiveDataBus.get().with("location").setValue(place);
        assertEquals("Los Angeles,California", text(basic, R.id.locationText));
        click(basic.findViewById(R.id.base_save));
        TestSupport.until("the save", basic::isFinishing);
        assertEquals("25", field("age"));
        assertEquals("1", field("isSugar"));
        assertEquals("Los Angeles", field("city"));
        shadowOf(editor).receiveResult(basicIntent, Activity.RESULT_OK, null);
        // Gender 2 still gives "Cougar, Cougar", and the new city is appended last.
        TestSupport.until("the new line", () -> text(editor, R.id.userRegion).equals("25, Cougar, Cougar, Los Angeles"));
        shadowOf(main).receiveResult(editorIntent, Activity.RESULT_CANCELED, null);
        assertEquals("25, Los Angeles, California, United States", text(main, R.id.tv_user_info));
    }

    @Test
    public void aSingleChoiceRowReusedForAnotherOptionIsNotShownPicked() throws Exception {
        signUpAndLogIn("singlechoice6@example.org");
        EditBasicInfoActivity basic = Robolectric.buildActivity(EditBasicInfoActivity.class,
                new Intent().putExtra("age", 30).putExtra("gender", 2)).setup().get();
        click(basic.findViewById(R.id.ageLL));
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.rv_selector);
        android.support.v7.widget.RecyclerView.Adapter adapter = list.getAdapter();
        // The row is created and bound by hand to mimic recycling. Row 7 (age 25) is tapped and
        // checked, then the same holder is rebound to position 40, which is age 58 (18 + 40).
        android.support.v7.widget.RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(7));
        adapter.bindViewHolder(row, 7);
        row.itemView.performClick();
        assertEquals(android.view.View.VISIBLE, row.itemView.findViewById(R.id.cb_contact).getVisibility());
        // The list reuses the tapped row for another age as it scrolls.
        adapter.bindViewHolder(row, 40);
        assertEquals("58", text(row.itemView, R.id.txt_tree_name));
        assertEquals(android.view.View.GONE, row.itemView.findViewById(R.id.cb_contact).getVisibility());
    }

    @Test
    public void maleGenderIsLocked() throws Exception {
        signUpAndLogIn("locked6@example.org");
        // With gender 1 and sex "Man", tapping the gender row must not open a DialogSelector.
        Intent intent = new Intent().putExtra("gender", 1).putExtra("sex", "Man").putExtra("age", 30);
        EditBasicInfoActivity basic = Robolectric.buildActivity(EditBasicInfoActivity.class, intent).setup().get();
        click(basic.findViewById(R.id.genderLL));
        assertFalse(ShadowDialog.getLatestDialog() instanceof com.evnezo.hookup.bdsm.dialog.DialogSelector);
    }

    @Test
    public void editsTheDetails() throws Exception {
        signUpAndLogIn("detail6@example.org");
        EditProfileActivity editor = openEditor();
        click(editor.findViewById(R.id.edit_details));
        EditDetailActivity detail = next(editor, EditDetailActivity.class);
        // Each single-choice row takes option 1. Each multi-choice row takes options 0 and 2 and
        // confirms with the dialog's save button.
        int[] singles = {R.id.heightLL, R.id.bodyTypeLL, R.id.eyeLL, R.id.hairLL, R.id.signLL, R.id.occupationLL,
                R.id.educationLL, R.id.incomeLL, R.id.drinkingLL, R.id.smokingLL, R.id.sexualOrientationLL};
        for (int row : singles) {
            click(detail.findViewById(row));
            pick(1);
        }
        int[] multiples = {R.id.personalityLL, R.id.languageLL, R.id.musicLL, R.id.carLL, R.id.houseLL};
        for (int row : multiples) {
            click(detail.findViewById(row));
            click(pick(0, 2).findViewById(R.id.save));
        }
        String personality = text(detail, R.id.personalityText);
        // The two picks are joined with ", " on screen, and spareStr6th must store that same text.
        assertTrue(personality.contains(", "));
        click(detail.findViewById(R.id.detail_save));
        TestSupport.until("the save", detail::isFinishing);
        JsonObject userInfo = me().getAsJsonObject("userInfo");
        // Every one of these keys must be saved present and non-empty by detail_save.
        for (String key : new String[]{"spareStr1st", "spareStr2nd", "spareStr3rd", "spareStr4th", "spareStr5th",
                "spareStr6th", "spareStr7th", "spareStr8th", "spareStr9th", "spareStr10th", "spareStr11th",
                "spareStr12th", "tempStr10th", "spareStr14th", "spareStr15th", "spareStr16th"}) {
            assertTrue(key, userInfo.has(key) && !userInfo.get(key).getAsString().isEmpty());
        }
        assertEquals(personality, userInfo.get("spareStr6th").getAsString());
        assertEquals(text(detail, R.id.heightText), userInfo.get("spareStr1st").getAsString());
    }

    @Test
    public void heightListHasSixFeetAndMatchingCentimetresAndHairListHairColours() throws Exception {
        signUpAndLogIn("sixfeet6@example.org");
        EditDetailActivity detail = Robolectric.setupActivity(EditDetailActivity.class);
        click(detail.findViewById(R.id.heightLL));
        // Height row 19 is 6' 0" (183 cm) and row 20 is 6' 1" (185 cm), one inch per row.
        pick(19);
        assertEquals("6' 0\" (183 cm)", text(detail, R.id.heightText));
        click(detail.findViewById(R.id.heightLL));
        pick(20);
        assertEquals("6' 1\" (185 cm)", text(detail, R.id.heightText));
        click(detail.findViewById(R.id.hairLL));
        pick(1);
        assertEquals("Blonde", text(detail, R.id.hairText));
    }

    @Test
    public void editsLookingForAndRefusesAReversedAgeRange() throws Exception {
        signUpAndLogIn("looking6@example.org");
        EditProfileActivity editor = openEditor();
        click(editor.findViewById(R.id.edit_looking_for));
        LookingForActivity looking = next(editor, LookingForActivity.class);
        click(looking.findViewById(R.id.genderLL));
        click(pick(1).findViewById(R.id.save));
        click(looking.findViewById(R.id.ageRangeLL));
        android.app.Dialog ages = ShadowDialog.getLatestDialog();
        // The short waits give the wheel time to settle around setSelection, so save reads the new
        // position.
        ProfileTestSupport.waitMillis(100);
        ((WheelView) ages.findViewById(R.id.wheel_small)).setSelection(42);
        ProfileTestSupport.waitMillis(100);
        click(ages.findViewById(R.id.save));
        // Small-wheel index 42 is age 60 (18 + 42), above the upper bound of 50, so save is
        // refused. Index 2 is age 20 and gives "20-50".
        assertEquals("Age range error", ShadowToast.getTextOfLatestToast());
        ((WheelView) ages.findViewById(R.id.wheel_small)).setSelection(2);
        ProfileTestSupport.waitMillis(100);
        click(ages.findViewById(R.id.save));
        assertEquals("20-50", text(looking, R.id.ageRangeText));
        click(looking.findViewById(R.id.relationshipLL));
        click(pick(1).findViewById(R.id.save));
        click(looking.findViewById(R.id.distanceLL));
        // Distance option 0 is saved as "100 miles (160 km)" in spareStr20th.
        pick(0);
        click(looking.findViewById(R.id.look_save));
        TestSupport.until("the save", looking::isFinishing);
        assertEquals("Female", field("spareStr17th"));
        assertEquals("20-50", field("spareStr18th"));
        assertEquals("Dating", field("spareStr19th"));
        assertEquals("100 miles (160 km)", field("spareStr20th"));
    }

    @Test
    public void ageRangeSavesWithTheWheelsAsOpened() throws Exception {
        signUpAndLogIn("agewheel6@example.org");
        Intent intent = new Intent().putExtra("sexualOrientation", "").putExtra("ageRange", "")
                .putExtra("relationship", "").putExtra("distance", "");
        LookingForActivity looking = Robolectric.buildActivity(LookingForActivity.class, intent).setup().get();
        // Saving with the wheels untouched and empty extras gives the default range 18-50.
        looking.findViewById(R.id.ageRangeLL).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.save).performClick();
        assertEquals("18-50", text(looking, R.id.ageRangeText));
    }

    @Test
    public void editsAboutMe() throws Exception {
        signUpAndLogIn("about6@example.org");
        EditProfileActivity editor = openEditor();
        click(editor.findViewById(R.id.edit_about_me));
        AboutMeActivity about = next(editor, AboutMeActivity.class);
        EditText input = (EditText) about.findViewById(R.id.about_me_text);
        input.setText("I love long walks and good food.");
        click(about.findViewById(R.id.tv_right));
        TestSupport.until("the save", about::isFinishing);
        assertEquals("I love long walks and good food.", field("tempStr2nd"));
        // Saving about-me also sets spareNum1st to "2".
        assertEquals("2", field("spareNum1st"));
    }

    @Test
    public void aboutMeRefusesEmptyUnchangedLongAndContactText() throws Exception {
        signUpAndLogIn("refuse6@example.org");
        Intent intent = new Intent().putExtra("about_me", "Old text");
        AboutMeActivity about = Robolectric.buildActivity(AboutMeActivity.class, intent).setup().get();
        EditText input = (EditText) about.findViewById(R.id.about_me_text);
        // Blank text and text equal to the about_me extra are both refused without finishing the
        // screen.
        input.setText("   ");
        click(about.findViewById(R.id.tv_right));
        input.setText("Old text");
        click(about.findViewById(R.id.tv_right));
        assertFalse(about.isFinishing());
        input.setText("write me at someone@example.org");
        click(about.findViewById(R.id.tv_right));
        assertEquals("Cannot enter contact information", ShadowToast.getTextOfLatestToast());
        // A ten-digit number counts as contact information, just as an email does.
        input.setText("call 5551234567");
        click(about.findViewById(R.id.tv_right));
        assertEquals("Cannot enter contact information", ShadowToast.getTextOfLatestToast());
        // 201 copies of 'a' exceed the 200-character limit. The wait lets any delayed finish
        // happen before checking that nothing was saved.
        input.setText(new String(new char[201]).replace('\0', 'a'));
        click(about.findViewById(R.id.tv_right));
        assertEquals("Cannot exceed 200 characters", popupText());
        ProfileTestSupport.waitMillis(500);
        assertFalse(about.isFinishing());
        assertNull(field("tempStr2nd"));
    }

    @Test
    public void editsMyRoleAndYears() throws Exception {
        signUpAndLogIn("role6@example.org");
        EditProfileActivity editor = openEditor();
        click(editor.findViewById(R.id.iv_my_role));
        RoleActivity role = next(editor, RoleActivity.class);
        FlowLayout roles = (FlowLayout) role.findViewById(R.id.fl_role);
        // The fifth role is tapped before the first, and they are saved in tap order as "Switch,
        // Dominant". The seek bar's progress 5 is saved as tempStr12th.
        click(roles.getChildAt(4));
        click(roles.getChildAt(0));
        ((SeekBar) role.findViewById(R.id.sb_year)).setProgress(5);
        click(role.findViewById(R.id.tv_right));
        TestSupport.until("the save", role::isFinishing);
        assertEquals("Switch, Dominant", field("tempStr10th"));
        assertEquals("5", field("tempStr12th"));
    }

    /**
     * Same start as openEditor, without the Me tab. The static profile is cleared so the wait is
     * for this test's own load.
     */
    private MainTabActivity mainWithMyProfile() throws Exception {
        SearchFragment.mUserDataBean = null;
        MainTabActivity main = Robolectric.setupActivity(MainTabActivity.class);
        TestSupport.until("my profile in the search tab", () -> SearchFragment.mUserDataBean != null);
        return main;
    }

    @Test
    public void completenessDialogLeadsThroughTheMissingParts() throws Exception {
        signUpAndLogIn("incomplete6@example.org");
        MainTabActivity main = mainWithMyProfile();
        // A fresh account fails the check, which shows a dialog whose button starts
        // AboutMeActivity first.
        assertFalse(CommonUtil.isOkPersonInfo(main, null));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_go_filters));
        Intent aboutIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(AboutMeActivity.class.getName(), aboutIntent.getComponent().getClassName());
        AboutMeActivity about = Robolectric.buildActivity(AboutMeActivity.class, aboutIntent).setup().get();
        ((EditText) about.findViewById(R.id.about_me_text)).setText("Quiet and kind");
        click(about.findViewById(R.id.tv_right));
        TestSupport.until("the save", about::isFinishing);
        // Each screen passes on to the next missing part after saving: about-me to details, then
        // details to LookingForActivity.
        EditDetailActivity detail = next(about, EditDetailActivity.class);
        click(detail.findViewById(R.id.bodyTypeLL));
        pick(0);
        click(detail.findViewById(R.id.detail_save));
        TestSupport.until("the save", detail::isFinishing);
        assertEquals(text(detail, R.id.bodyTypeText), field("spareStr2nd"));
        assertEquals(LookingForActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void completeProfileLetsTheCallerGoOn() throws Exception {
        signUpAndLogIn("complete6@example.org");
        JsonObject fields = new JsonObject();
        // Setting these twenty-one fields to "Set" is enough for isOkPersonInfo to return true
        // without showing a CustomDialog.
        for (String key : new String[]{"spareStr1st", "spareStr2nd", "spareStr3rd", "spareStr4th", "spareStr5th",
                "spareStr6th", "spareStr7th", "spareStr8th", "spareStr9th", "spareStr10th", "spareStr11th",
                "spareStr12th", "tempStr10th", "spareStr14th", "spareStr15th", "spareStr16th", "spareStr17th",
                "spareStr18th", "spareStr19th", "spareStr20th", "tempStr2nd"}) {
            fields.addProperty(key, "Set");
        }
        update(fields);
        MainTabActivity main = mainWithMyProfile();
        assertTrue(CommonUtil.isOkPersonInfo(main, null));
        assertFalse(ShadowDialog.getLatestDialog() instanceof com.evnezo.hookup.bdsm.dialog.CustomDialog);
    }
}
