/*
 * Tests the profile screen for the user id passed as VISITOR_ID: its details header, the visit
 * record, like and unlike, and the more menu for block, report and admin edits. It also covers the
 * photo carousel and viewer, the member-only last online time, the chat gate and the paged post
 * list. setUp signs up the profile owner with the fields the header formats; each test then signs
 * up and logs in a viewer before calling open. Headers are read straight from the adapter and
 * popups through TestSupport, and tapPhoto turns a carousel tap into the intent a test uses to
 * start the viewer itself.
 */
package com.evnezo.hookup.bdsm.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.TestSupport;
import com.evnezo.hookup.bdsm.activity.login.Screens;
import com.evnezo.hookup.bdsm.activity.setting.FeedBackActivity;
import com.evnezo.hookup.bdsm.base.Constant;
import com.evnezo.hookup.bdsm.bottomstyle.MainTabActivity;
import com.evnezo.hookup.bdsm.bottomstyle.SearchFragment;
import com.google.gson.JsonObject;
import com.lorlalia.jiguang.IMChatActivity;
import com.lorlalia.jiguang.IMHelper;
import com.lorlalia.jiguang.info.IMUserInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.evnezo.hookup.bdsm.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalDataActivityTest {
    @Rule
    public final TestRule server = TestSupport.server();

    private TestSupport.User target;

    @Before
    public void setUp() throws Exception {
        // GM_FLAG is a static that would otherwise carry over between tests, so it is reset to 0
        // before each one.
        Constant.GM_FLAG = 0;
        // These fields reappear in the details header. For example, gender 2 is shown as Woman,
        // and spareStr1st and spareStr17th are shown with a full stop added.
        target = TestSupport.signUp(TestSupport.email("browse"), "Rose", "gender", "2", "age", "29", "city", "Austin", "imgUrl", "rose.png",
                "tempStr1st", "Hello there", "spareStr1st", "Tall", "spareStr17th", "Someone kind");
    }

    static PersonalDataActivity open(int id) throws Exception {
        PersonalDataActivity profile = Robolectric.buildActivity(PersonalDataActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalDataActivity.class).putExtra("VISITOR_ID", id)).setup().get();
        // Both waits are needed: the loading view goes away first, and the like label stays empty
        // until the like state is known.
        TestSupport.until("the profile", () -> profile.findViewById(R.id.rl_load).getVisibility() == View.GONE);
        TestSupport.until("the like state", () -> !((TextView) profile.findViewById(R.id.tv_like)).getText().toString().isEmpty());
        return profile;
    }

    /** Header 0 is the photo carousel, header 1 the details. */
    static View header(PersonalDataActivity profile, int index) {
        // Builds the header with no convert view, so it shows the adapter's current data without a
        // layout pass on the list.
        ListView list = profile.findViewById(R.id.personaldata_listview);
        return list.getAdapter().getView(index, null, list);
    }

    /** The popup opened last, as a view to look into. */
    static View popup() {
        return TestSupport.popup().getContentView();
    }

    @Test
    public void showsTheProfileRecordsTheVisitAndCopiesTheAbout() throws Exception {
        TestSupport.User me = TestSupport.signUp(TestSupport.email("browse"), "Visitor", "gender", "1", "age", "30");
        TestSupport.logIn(me.email);
        PersonalDataActivity profile = open(target.id);
        View details = header(profile, 1);
        assertEquals("Rose", text(details, R.id.item_two_tv01));
        // Age, gender and city are joined as "29, Woman, Austin.", while the about text in tv06 is
        // shown as given.
        assertEquals("29, Woman, Austin.", text(details, R.id.item_two_tv02));
        assertEquals("Tall.", text(details, R.id.item_two_tv03));
        assertEquals("Someone kind.", text(details, R.id.item_two_tv07));
        assertEquals("Hello there", text(details, R.id.item_two_tv06));

        // A long click on the about text copies it to the clipboard.
        details.findViewById(R.id.item_two_tv06).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) profile.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Hello there", clipboard.getText().toString());

        // The visit was recorded on the owner's side: the owner's visitor list has this viewer
        // first, with a total of 1.
        JsonObject visitors = TestSupport.call("fate/api/relation/visitor/list/1", target.token, new JsonObject());
        JsonObject visit = visitors.getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(me.id, visit.get("userId").getAsInt());
        assertEquals(1, visit.get("totalNum").getAsInt());
    }

    @Test
    public void likeAndUnlikeChangeTheLikedUsersLikes() throws Exception {
        TestSupport.User me = TestSupport.signUp(TestSupport.email("browse"), "Liker", "gender", "1", "age", "30");
        TestSupport.logIn(me.email);
        PersonalDataActivity profile = open(target.id);
        assertEquals("like", text(profile.getWindow().getDecorView(), R.id.tv_like));
        // Like toggles. The first click shows "Like success.", sets the label to liked and raises
        // the owner's like count to 1. A second click on the same screen takes the like back and
        // returns the count to 0. The fresh visit in between shows that the liked state comes back
        // from the server.
        TestSupport.click(profile.findViewById(R.id.iv_like));
        TestSupport.until("the like", () -> "Like success.".equals(TestSupport.popupText()));
        assertEquals("liked", text(profile.getWindow().getDecorView(), R.id.tv_like));
        assertEquals(1, TestSupport.call("fate/api/relation/like/count", target.token, new JsonObject()).get("data").getAsInt());
        // A new visit shows the stored state.
        assertEquals("liked", text(open(target.id).getWindow().getDecorView(), R.id.tv_like));

        TestSupport.click(profile.findViewById(R.id.iv_like));
        TestSupport.until("the unlike", () -> "Removed from like list.".equals(TestSupport.popupText()));
        assertEquals(0, TestSupport.call("fate/api/relation/like/count", target.token, new JsonObject()).get("data").getAsInt());
    }

    @Test
    public void moreMenuBlocksUnblocksAndReports() throws Exception {
        TestSupport.User me = TestSupport.signUp(TestSupport.email("browse"), "Blocker", "gender", "1", "age", "30");
        TestSupport.logIn(me.email);
        PersonalDataActivity profile = open(target.id);
        TestSupport.click(profile.findViewById(R.id.iv_more));
        View menu = popup();
        // For a viewer who is not an admin, the admin row popup_ll_01 is hidden.
        assertEquals(View.GONE, menu.findViewById(R.id.popup_ll_01).getVisibility());
        TextView block = menu.findViewById(R.id.tv_block);
        // Blocking puts the owner's id in the IM blacklist and flips the label to Unblock. The
        // blacklist listener fills the list asynchronously, so its size is polled. A second click
        // unblocks and brings back Block.
        block.performClick();
        TestSupport.until("the block", () -> "Unblock".equals(block.getText().toString()));
        assertEquals("Moved to blacklist", TestSupport.popupText());
        final List<IMUserInfo> blacklist = new ArrayList<>();
        IMHelper.getBlacklist(new IMHelper.BlackListListener() {
            @Override
            public void result(boolean success, String message, List<IMUserInfo> users) {
                blacklist.addAll(users);
            }
        });
        TestSupport.until("the blacklist", () -> blacklist.size() == 1);
        assertEquals("" + target.id, blacklist.get(0).getUserName());
        block.performClick();
        TestSupport.until("the unblock", () -> "Block".equals(block.getText().toString()));
        assertEquals("Remove blacklist", TestSupport.popupText());

        // Report starts the feedback screen with type 1 and the owner's id as targetId.
        TestSupport.click(menu.findViewById(R.id.tv_report));
        Intent report = shadowOf(profile).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("1", report.getStringExtra("type"));
        assertEquals("" + target.id, report.getStringExtra("targetId"));
    }

    @Test
    public void adminEditsTheProfileAndDeletesAPhoto() throws Exception {
        String email = TestSupport.email("admin");
        // The admin list property is set only around sign-up, which is enough for this account to
        // act as an admin. It is cleared right after so that it does not reach later tests.
        System.setProperty("app.admins", "boss@example.com," + email);
        TestSupport.User me = TestSupport.signUp(email, "Admin", "gender", "1", "age", "30");
        System.clearProperty("app.admins");
        TestSupport.logIn(me.email);
        addPhoto(target, "one.png", "11");
        PersonalDataActivity profile = open(target.id);
        // An admin sees the owner's id in the details header and the admin row in the menu.
        assertEquals("" + target.id, text(header(profile, 1), R.id.item_two_tv055));
        TestSupport.click(profile.findViewById(R.id.iv_more));
        View menu = popup();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.popup_ll_01).getVisibility());
        // Choosing male changes the owner's gender. A fresh visit then shows " Man", leading space
        // included, in the joined line.
        TestSupport.click(menu.findViewById(R.id.tv_male));
        TestSupport.until("the edit", () -> "success".equals(TestSupport.popupText()));
        assertEquals("29,  Man, Austin.", text(header(open(target.id), 1), R.id.item_two_tv02));

        // The album photo, opened full screen, deleted.
        PictureActivity picture = Robolectric.buildActivity(PictureActivity.class, tapPhoto(profile, 1)).setup().get();
        // The viewer opened from carousel page 1, the first album photo, deletes it. The test
        // polls the owner's profile until its photos list is empty.
        TestSupport.click(picture.findViewById(R.id.iv_delete));
        TestSupport.until("the deletion", () -> TestSupport.call("fate/api/relation/visitor/" + target.id, target.token,
                new JsonObject()).getAsJsonObject("data").getAsJsonArray("photos").size() == 0);
    }

    @Test
    public void photoViewerOpensOnTheTappedPhoto() throws Exception {
        TestSupport.User me = TestSupport.signUp(TestSupport.email("browse"), "Viewer", "gender", "1", "age", "30");
        TestSupport.logIn(me.email);
        addPhoto(target, "one.png", "11");
        addPhoto(target, "two.png", "12");
        PersonalDataActivity profile = open(target.id);
        // The carousel shows the avatar, then the album.
        PictureActivity picture = Robolectric.buildActivity(PictureActivity.class, tapPhoto(profile, 2)).setup().get();
        // The avatar and two album photos make three pages. Tapping page 2 opens the viewer on
        // item 1, shown as 2/3. Tapping page 0, the avatar, shows 3/3.
        assertEquals("2/3", text(picture.getWindow().getDecorView(), R.id.picture_tv));
        assertEquals(1, ((ViewPager) picture.findViewById(R.id.picture_vp)).getCurrentItem());
        picture = Robolectric.buildActivity(PictureActivity.class, tapPhoto(profile, 0)).setup().get();
        assertEquals("3/3", text(picture.getWindow().getDecorView(), R.id.picture_tv));
    }

    @Test
    public void lastOnlineTimeIsForMembers() throws Exception {
        TestSupport.User free = TestSupport.signUp(TestSupport.email("browse"), "Free", "gender", "1", "age", "30");
        TestSupport.logIn(free.email);
        PersonalDataActivity profile = open(target.id);
        // Tapping the last online time opens a popup. A free viewer gets the premium notice, while
        // a viewer signed up with memberLevel 1 gets text starting "Last online time: ".
        TestSupport.click(profile.findViewById(R.id.tv_last_time));
        assertEquals("Premium member can view the last online time.", text(popup(), R.id.tv_content));

        TestSupport.User member = TestSupport.signUp(TestSupport.email("browse"), "Member", "gender", "1", "age", "30", "memberLevel", "1");
        TestSupport.logIn(member.email);
        profile = open(target.id);
        TestSupport.click(profile.findViewById(R.id.tv_last_time));
        assertTrue(text(popup(), R.id.tv_content).startsWith("Last online time: "));
    }

    @Test
    public void sendMessageOpensTheChatAfterTheProfileCheck() throws Exception {
        TestSupport.User me = TestSupport.signUp(TestSupport.email("browse"), "Writer", "gender", "1", "age", "30");
        TestSupport.logIn(me.email);
        // The main tabs load the own profile, which is not filled in.
        SearchFragment.mUserDataBean = null;
        // The static is cleared first and then awaited, so the check below sees this viewer's own
        // profile rather than one left by another test.
        Robolectric.setupActivity(MainTabActivity.class);
        TestSupport.until("the own profile", () -> SearchFragment.mUserDataBean != null);
        PersonalDataActivity profile = open(target.id);
        // With an incomplete own profile, send message shows the complete-your-profile dialog. Its
        // tv_last button skips the check and starts the chat screen.
        TestSupport.click(profile.findViewById(R.id.tv_send_message));
        assertEquals("please complete your profile first \n to view profile",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_text2)).getText().toString());
        // Skipping the check opens the chat with the user.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_last).performClick();
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals(IMChatActivity.class.getName(), chat.getComponent().getClassName());
    }

    @Test
    public void morePostsArriveWhileTheListIsShown() throws Exception {
        TestSupport.logIn(TestSupport.signUp(TestSupport.email("browse"), "Reader", "gender", "1", "age", "30").email);
        // Eleven posts are published so that they do not all fit on the first page. The list shows
        // 13 rows at first and 14 once the next page is in.
        for (int i = 0; i < 11; i++) {
            TestSupport.call("fate/api/dynamic/publishDynamic", target.token, new JSONObject().put("text", "Show " + i));
        }
        PersonalDataActivity profile = open(target.id);
        ListView list = profile.findViewById(R.id.personaldata_listview);
        assertEquals(13, list.getCount());
        // The list scrolled to its end asks for the next page; until the list is told, it and its adapter agree.
        profile.getData(1);
        for (int i = 0; i < 250 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20);
        }
        Thread.sleep(200);
        assertEquals(list.getCount(), list.getAdapter().getCount());
        TestSupport.until("the next page", () -> list.getCount() == 14);
    }

    @Test
    public void aFailedBlockOrUnblockKeepsTheLabelAndSaysWhy() throws Exception {
        TestSupport.logIn(TestSupport.signUp(TestSupport.email("browse"), "Blocker", "gender", "1", "age", "30").email);
        // An account whose IM account was never made: the IM service knows no such user.
        int stranger = Screens.register(TestSupport.email("browse"), "Stranger", "secret1").get("userId").getAsInt();
        PersonalDataActivity profile = open(stranger);
        TestSupport.click(profile.findViewById(R.id.iv_more));
        TextView block = popup().findViewById(R.id.tv_block);
        block.performClick();
        TestSupport.until("the failure", () -> ("user not exist: " + stranger).equals(TestSupport.popupText()));
        assertEquals("Block", block.getText().toString());

        profile = open(target.id);
        TestSupport.click(profile.findViewById(R.id.iv_more));
        TextView again = popup().findViewById(R.id.tv_block);
        again.performClick();
        TestSupport.until("the block", () -> "Unblock".equals(again.getText().toString()));
        // The IM session ends (a login elsewhere): the user stays blocked.
        JMessageClient.logout();
        again.performClick();
        TestSupport.until("the failure", () -> "session ended: logged in elsewhere or logged out".equals(TestSupport.popupText()));
        assertEquals("Unblock", again.getText().toString());
    }

    @Test
    public void aPostWithoutPicturesShowsNoneInARecycledRow() throws Exception {
        TestSupport.logIn(TestSupport.signUp(TestSupport.email("browse"), "Reader", "gender", "1", "age", "30").email);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8×8 PNG is uploaded under a unique key, so the picture post can name that key in
        // images.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String key = "post-" + System.nanoTime() + ".png";
        new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("app.server") + "fate/api/upload")
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("key", key)
                        .addFormDataPart("file", key, RequestBody.create(MediaType.parse("image/png"), png.toByteArray())).build())
                .build()).execute().close();
        TestSupport.call("fate/api/dynamic/publishDynamic", target.token, new JSONObject().put("text", "Words only"));
        TestSupport.call("fate/api/dynamic/publishDynamic", target.token, new JSONObject().put("text", "A picture").put("images", key));
        PersonalDataActivity profile = open(target.id);
        ListView list = profile.findViewById(R.id.personaldata_listview);
        // A row on the screen shows the post with the picture, then is reused for the one without.
        View row = list.getAdapter().getView(3, null, list);
        // The row is measured and laid out at 720 px wide, and rebinding it to position 2, the
        // picture post, must reuse the same view. Once the picture has loaded, binding position 3,
        // the words-only post, must clear it and leave no drawable.
        row.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, 720, row.getMeasuredHeight());
        assertEquals(row, list.getAdapter().getView(2, row, list));
        ImageView picture = row.findViewById(R.id.list_item_img);
        TestSupport.until("the picture", () -> picture.getDrawable() != null);
        list.getAdapter().getView(3, row, list);
        assertEquals("Words only", text(row, R.id.list_item_tv));
        assertNull(picture.getDrawable());
    }

    /**
     * Adds an album photo with the owner's token; imgUrl and imgCode are sent as given.
     */
    static void addPhoto(TestSupport.User user, String imgUrl, String imgCode) throws Exception {
        JsonObject photo = new JsonObject();
        photo.addProperty("imgUrl", imgUrl);
        photo.addProperty("imgCode", imgCode);
        TestSupport.call("fate/api/photo/upload", user.token, photo);
    }

    /** Taps the carousel's page and answers the viewer the profile starts. */
    static Intent tapPhoto(PersonalDataActivity profile, int page) {
        // The page is selected, instantiated and clicked, and the click starts the viewer.
        // Robolectric records the start without launching the viewer, so the intent is returned
        // for the test to build PictureActivity itself.
        ViewPager pager = header(profile, 0).findViewById(R.id.carouse_vp);
        pager.setCurrentItem(page);
        ((View) pager.getAdapter().instantiateItem(pager, page)).performClick();
        return shadowOf(profile).getNextStartedActivity();
    }
}
