/*
 * Robolectric tests for the instant-messaging screens: the conversation list, the chat page, image
 * sending, notifications and the end of a session, all run against the server that
 * TestSupport.server() provides. ImPeer objects represent accounts. logInApp signs in the app's
 * own user, while register and login create other accounts that send messages, block, and report
 * what they received. Helpers open IMChatActivity with username and nickname extras, read the chat
 * adapter's message list (newest at index 0), type and send a text, and build list rows or scroll
 * chat items into existence. Sending rights are switched by writing "memberLevel" to
 * SharedPreferencesUtil before the send button is pressed.
 */
package com.lorlalia.jiguang;

import android.app.Activity;
import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.evnezo.hookup.bdsm.activity.PersonalDataActivity;
import com.evnezo.hookup.bdsm.activity.login.LoginActivity;
import com.evnezo.hookup.bdsm.activity.setting.FeedBackActivity;
import com.evnezo.hookup.bdsm.activity.start.SplashActivity;
import com.lorlalia.jiguang.dialog.ImageViewerDialog;
import com.lorlalia.jiguang.dialog.InputUserDialog;
import com.lorlalia.jiguang.dialog.UserStateChangeDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import rain.coder.photopicker.ImagePicker;
import java.time.Duration;
import java.util.ArrayList;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evnezo.hookup.bdsm.TestSupport;
import com.evnezo.hookup.bdsm.bottomstyle.MainTabActivity;
import com.evnezo.hookup.bdsm.retrifit.BaseJson;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils;
import com.evnezo.hookup.bdsm.retrifit.RequestBack;
import com.evnezo.hookup.bdsm.utils.SharedPreferencesUtil;
import com.google.gson.JsonObject;
import com.lorlalia.jiguang.info.IMMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.messages.MessageList;
import cn.jiguang.imui.messages.MsgListAdapter;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.MyInfoUpdatedEvent;

import static com.evnezo.hookup.bdsm.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    @Rule
    public final TestRule server = TestSupport.server();

    /**
     * The account the app itself is logged in as, set at the start of each test.
     */
    private ImPeer me;

    /**
     * fromList becomes the "isFromMessageList" extra. The tests show that a free member may send
     * with it true, up to a limit, and gets the upgrade dialog with it false.
     */
    static Activity openChat(ImPeer peer, boolean fromList) {
        Intent intent = new Intent().putExtra("username", peer.username).putExtra("nickname", peer.nickname)
                .putExtra("isFromMessageList", fromList);
        return Robolectric.buildActivity(IMChatActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    static List<IMMessage> shown(Activity chat) {
        return ((MsgListAdapter<IMMessage>) ((MessageList) chat.findViewById(R.id.msg_list)).getAdapter()).getMessageList();
    }

    /**
     * Sets the text and presses send right away. Any sending happens later, so callers poll the
     * message status.
     */
    static void type(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_msg)).setText(text);
        chat.findViewById(R.id.iv_send_text).performClick();
    }

    static View row(ListView list, int position) {
        // Asks the adapter for a new row with no recycled view. Reading a row this way does not
        // depend on the ListView having laid itself out.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void chatListShowsNewestFirstWithUnreadAndOpensTheChat() throws Exception {
        me = ImPeer.logInApp("Ann");
        ImPeer bob = ImPeer.register("Bob").login();
        ImPeer cat = ImPeer.register("Cat").login();
        // The second peer writes last, so that conversation is expected first in the list. The
        // first peer's two messages give its row the unread count "2" and its latest text.
        bob.sendText(me.username, "hi from Bob");
        bob.sendText(me.username, "are you there?");
        cat.sendText(me.username, "hello from Cat");
        TestSupport.until("both conversations", () -> JMessageClient.getConversationList().size() == 2);

        MainTabActivity main = Robolectric.setupActivity(MainTabActivity.class);
        TestSupport.click(main.findViewById(R.id.tv_tab_message));
        final ListView list = main.findViewById(R.id.lv_listView);
        TestSupport.until("the list", () -> list.getAdapter().getCount() == 2);
        View first = row(list, 0);
        assertEquals("Cat", text(first, R.id.tv_name));
        assertEquals("hello from Cat", text(first, R.id.tv_message));
        View second = row(list, 1);
        assertEquals("are you there?", text(second, R.id.tv_message));
        assertEquals("2", text(second, R.id.tv_unread_message));
        // The date of a message from today is shown as hours and minutes, which the pattern checks
        // for.
        assertTrue(text(second, R.id.tv_date).matches("\\d\\d:\\d\\d"));

        second.findViewById(R.id.rl_item).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(IMChatActivity.class.getName(), started.getComponent().getClassName());
        // The chat is built from the exact intent the row started, so its extras are tested as
        // well.
        Activity chat = Robolectric.buildActivity(IMChatActivity.class, started).setup().get();
        TestSupport.until("the history", () -> shown(chat).size() == 2);
        assertEquals("are you there?", shown(chat).get(0).getText());
        assertEquals(IMessage.MessageType.RECEIVE_TEXT.ordinal(), shown(chat).get(0).getType());
        // Loading the conversation in the chat resets its unread count to 0.
        assertEquals(0, JMessageClient.getSingleConversation(bob.username, null).getUnReadMsgCnt());

        // a free member may reply from the list
        SharedPreferencesUtil.putData("memberLevel", 0);
        type(chat, "yes!");
        TestSupport.until("the reply sent", () -> shown(chat).get(0).getMessageStatus() == IMessage.MessageStatus.SEND_SUCCEED);
        assertEquals("yes!", bob.received().get(0).get("text").getAsString());
    }

    @Test
    public void deletingTheLastConversationShowsTheEmptyView() throws Exception {
        me = ImPeer.logInApp("Dan");
        // the welcome message sign-up asks the server for
        HttpUtils.getsendSingleTextByAdminData(me.username, "admin", "Welcome!", new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
            }

            @Override
            public void error(String error) {
            }
        });
        TestSupport.until("the welcome", () -> JMessageClient.getConversationList().size() == 1);
        MainTabActivity main = Robolectric.setupActivity(MainTabActivity.class);
        TestSupport.click(main.findViewById(R.id.tv_tab_message));
        final ListView list = main.findViewById(R.id.lv_listView);
        TestSupport.until("the list", () -> list.getAdapter().getCount() == 1);
        assertEquals("Welcome!", text(row(list, 0), R.id.tv_message));

        // Deleting removes the row from the adapter and the conversation from the client, and with
        // none left the empty view is shown.
        row(list, 0).findViewById(R.id.iv_delete).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_no_result).getVisibility());
        assertEquals(main.getString(R.string.im_message_empty), text(main.findViewById(R.id.ll_no_result), R.id.tv_no_result));
        assertTrue(JMessageClient.getConversationList().isEmpty());
    }

    @Test
    public void premiumMemberSendsTextAndFreeMemberIsOfferedTheUpgrade() throws Exception {
        me = ImPeer.logInApp("Fay");
        ImPeer gus = ImPeer.register("Gus").login();
        Activity chat = openChat(gus, false);

        // Level 0 with fromList false: the text is not sent, nothing is added to the list, and the
        // upgrade dialog opens.
        SharedPreferencesUtil.putData("memberLevel", 0);
        type(chat, "first try");
        Dialog upsell = ShadowDialog.getLatestDialog();
        assertEquals("Upgrade to Premium!", ((TextView) upsell.findViewById(com.evnezo.hookup.bdsm.R.id.tv_dialog_title)).getText().toString());
        assertTrue(shown(chat).isEmpty());
        upsell.dismiss();
        // The image button also opens a dialog once the upgrade dialog is dismissed; the test
        // checks that a new one is showing.
        chat.findViewById(R.id.iv_send_img).performClick();
        assertTrue(ShadowDialog.getLatestDialog() != upsell && ShadowDialog.getLatestDialog().isShowing());

        SharedPreferencesUtil.putData("memberLevel", 1);
        type(chat, "hello Gus");
        // Level 1: the message is listed at once as SEND_GOING and turns SEND_SUCCEED when the
        // server confirms. The receiving peer then sees the text with the sender's username in
        // "from".
        assertEquals(IMessage.MessageStatus.SEND_GOING, shown(chat).get(0).getMessageStatus());
        TestSupport.until("the send", () -> shown(chat).get(0).getMessageStatus() == IMessage.MessageStatus.SEND_SUCCEED);
        List<JsonObject> received = gus.received();
        assertEquals("hello Gus", received.get(0).get("text").getAsString());
        assertEquals(me.username, received.get(0).get("from").getAsString());
    }

    @Test
    public void aFreeMemberRepliesFromTheListToAsManyPeopleAsTheSettingsAllow() throws Exception {
        me = ImPeer.logInApp("Ada");
        SharedPreferencesUtil.putData("memberLevel", 0);
        List<ImPeer> peers = new ArrayList<>();
        // the stand-in's client settings allow five people (spare8th, field 6)
        for (int i = 0; i <= 5; i++) peers.add(ImPeer.register("Peer" + i));
        for (int i = 0; i < 5; i++) {
            Activity chat = openChat(peers.get(i), true);
            type(chat, "hello " + i);
            assertEquals(1, shown(chat).size());
        }
        Activity sixth = openChat(peers.get(5), true);
        type(sixth, "hello 5");
        assertEquals("Upgrade to Premium!", ((TextView) ShadowDialog.getLatestDialog().findViewById(com.evnezo.hookup.bdsm.R.id.tv_dialog_title)).getText().toString());
        assertTrue(shown(sixth).isEmpty());
        ShadowDialog.getLatestDialog().dismiss();

        // The limit counts people, not messages. Writing again to a peer already replied to is
        // allowed, and its chat then holds 2 messages: the earlier "hello 0" and "again".
        Activity first = openChat(peers.get(0), true);
        type(first, "again");
        TestSupport.until("the second message", () -> shown(first).size() == 2);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theListClosedBeforeItsAvatarsArriveLetsThemGo() throws Exception {
        me = ImPeer.logInApp("Bea");
        ImPeer.register("Cy").login().sendText(me.username, "hi");
        TestSupport.until("the conversation", () -> JMessageClient.getConversationList().size() == 1);
        ActivityController<IMMessageActivity> list = Robolectric.buildActivity(IMMessageActivity.class).setup();
        final ListView rows = list.get().findViewById(R.id.lv_listView);
        TestSupport.until("the list", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // Building a row starts loading its avatar. Destroying the activity and then idling the
        // main looper runs any late callbacks after the list is gone, and the test passes if none
        // of them throws.
        row(rows, 0);
        list.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theMessagesTabsViewMadeAnewListsEachConversationOnce() throws Exception {
        me = ImPeer.logInApp("Dee");
        ImPeer.register("Eve").login().sendText(me.username, "hi");
        ImPeer.register("Fay").login().sendText(me.username, "hello");
        TestSupport.until("both conversations", () -> JMessageClient.getConversationList().size() == 2);
        MainTabActivity main = Robolectric.setupActivity(MainTabActivity.class);
        TestSupport.click(main.findViewById(R.id.tv_tab_message));
        ListView rows = main.findViewById(R.id.lv_listView);
        TestSupport.until("the list", () -> rows.getAdapter().getCount() == 2);
        android.support.v4.app.Fragment tab = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof IMMessageFragment) tab = f;
        }
        // the view goes and comes back while the fragment itself stays
        main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        ListView again = main.findViewById(R.id.lv_listView);
        TestSupport.until("the list again", () -> again.getVisibility() == View.VISIBLE);
        assertEquals(2, again.getAdapter().getCount());
    }

    @Test
    public void myProfileUpdateFromTheServiceThreadRenamesMyMessages() throws Exception {
        me = ImPeer.logInApp("Gus");
        ImPeer hal = ImPeer.register("Hal").login();
        IMChatActivity chat = (IMChatActivity) openChat(hal, true);
        type(chat, "hello");
        TestSupport.until("sent", () -> shown(chat).get(0).getMessageStatus() == IMessage.MessageStatus.SEND_SUCCEED);
        cn.jpush.im.android.api.model.UserInfo mine = JMessageClient.getMyInfo();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // The event is delivered on a separate thread, as the messaging service would. Any
        // throwable is kept in failure, because an exception on that thread would not fail the
        // test by itself.
        Thread service = new Thread(() -> {
            try {
                chat.onEvent(new MyInfoUpdatedEvent(new cn.jpush.im.android.api.model.UserInfo(mine.getUserName(), "Gustav", null, mine.getAppKey())));
            } catch (Throwable e) {
                failure.set(e);
            }
        });
        service.start();
        service.join();
        // Runs whatever onEvent posted to the main thread before the renamed sender is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, failure.get());
        assertEquals("Gustav", shown(chat).get(0).getFromUser().getDisplayName());
    }

    static View item(Activity chat, int position, int id) {
        MessageList list = chat.findViewById(R.id.msg_list);
        // Scrolling and then idling lets the MessageList bind the holder at that position. Without
        // it findViewHolderForAdapterPosition could return null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank 40 by 30 bitmap encoded at quality 100 gives a small, valid PNG that both the
        // picker and the upload accept.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The album: image files the MediaStore query of the picker finds. */
    public static class Album extends ContentProvider {
        /**
         * Shared between the test and the provider. Tests clear it before filling it, because the
         * static list outlives a single test.
         */
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : paths) cursor.addRow(new Object[]{path, "1", "Camera"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void imagesFromTheAlbumAndTheCameraReachThePeer() throws Exception {
        me = ImPeer.logInApp("Hal");
        ImPeer ivy = ImPeer.register("Ivy").login();
        SharedPreferencesUtil.putData("memberLevel", 1);
        // Granting storage and camera up front keeps the picker from asking for permissions, which
        // would stop the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Album.paths.clear();
        // Six images are offered while the picker accepts five, so the sixth tap is expected to
        // leave the counter at "(5/5)".
        for (int i = 0; i < 6; i++) {
            File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo" + i + ".png");
            FileOutputStream out = new FileOutputStream(photo);
            out.write(png());
            out.close();
            Album.paths.add(photo.getPath());
        }
        // MediaStore URIs use the authority "media", so registering Album under it routes the
        // picker's MediaStore query to the paths above.
        Robolectric.buildContentProvider(Album.class).create("media");
        Activity chat = openChat(ivy, false);

        chat.findViewById(R.id.iv_send_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        // The chat starts the picker for a result. The test builds the picker from that intent and
        // later hands the picker's result intent back with receiveResult.
        Intent album = shadowOf(chat).getNextStartedActivityForResult().intent;
        FragmentActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, album).setup().get();
        final RecyclerView grid = picker.findViewById(rain.coder.library.R.id.recyclerView);
        TestSupport.until("the album", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 6);
        // Each thumbnail is scrolled into view and the looper idled before it is clicked, so its
        // view holder exists.
        for (int i = 0; i < 6; i++) {
            grid.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            grid.findViewHolderForAdapterPosition(i).itemView.findViewById(rain.coder.library.R.id.imageView).performClick();
        }
        TextView ok = picker.findViewById(rain.coder.library.R.id.tv_ok);
        assertTrue(ok.getText().toString().startsWith("(5/5)"));
        ok.performClick();
        assertTrue(picker.isFinishing());
        shadowOf(chat).receiveResult(album, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        TestSupport.until("five images sent", () -> shown(chat).size() == 5
                && shown(chat).get(0).getMessageStatus() == IMessage.MessageStatus.SEND_SUCCEED
                && shown(chat).get(4).getMessageStatus() == IMessage.MessageStatus.SEND_SUCCEED);

        chat.findViewById(R.id.iv_send_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        FragmentActivity cameraPicker = Robolectric.buildActivity(ImagePickerActivity.class, camera).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // On the camera path the picker itself starts an ACTION_IMAGE_CAPTURE activity for a
        // result, with the target file in EXTRA_OUTPUT.
        Intent capture = shadowOf(cameraPicker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera app writes the photo where EXTRA_OUTPUT points
        OutputStream shot = new FileOutputStream(new File(ImagePicker.getImagePickerConfig().getCacheDir(cameraPicker), output.getLastPathSegment()));
        shot.write(png());
        shot.close();
        // A camera that writes to EXTRA_OUTPUT returns no data, so the result is RESULT_OK with a
        // null intent. The picker then finishes with the captured file as its result.
        shadowOf(cameraPicker).receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(cameraPicker.isFinishing());
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, shadowOf(cameraPicker).getResultIntent());
        TestSupport.until("the photo sent", () -> shown(chat).size() == 6
                && shown(chat).get(0).getMessageStatus() == IMessage.MessageStatus.SEND_SUCCEED);

        List<JsonObject> received = ivy.received();
        // 5 album images plus 1 camera photo, each delivered to the peer as type "image".
        assertEquals(6, received.size());
        for (JsonObject image : received) assertEquals("image", image.get("type").getAsString());
    }

    @Test
    public void aReceivedImageOpensFullScreen() throws Exception {
        me = ImPeer.logInApp("Jay");
        ImPeer kim = ImPeer.register("Kim").login();
        kim.sendImage(me.username, png());
        TestSupport.until("the image", () -> JMessageClient.getConversationList().size() == 1);
        Activity chat = openChat(kim, true);
        // A received image is listed only after its file has been downloaded, so the test waits
        // for a media path, not just for the message.
        TestSupport.until("the image downloaded", () -> shown(chat).size() == 1 && shown(chat).get(0).getMediaFilePath() != null);
        assertEquals(IMessage.MessageType.RECEIVE_IMAGE.ordinal(), shown(chat).get(0).getType());
        item(chat, 0, R.id.imui_iv_photo).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer instanceof ImageViewerDialog && viewer.isShowing());
        // The viewer opened on a downloaded file that is not empty.
        assertTrue(new File(shown(chat).get(0).getMediaFilePath()).length() > 0);
    }

    @Test
    public void olderMessagesLoadTwentyAtATime() throws Exception {
        me = ImPeer.logInApp("Lea");
        ImPeer max = ImPeer.register("Max").login();
        // 25 messages are sent; the chat loads the newest 20 first. Index 0 is "message 25" and
        // index 19 is "message 6".
        for (int i = 1; i <= 25; i++) max.sendText(me.username, "message " + i);
        TestSupport.until("the messages", () -> JMessageClient.getConversationList().size() == 1
                && JMessageClient.getConversationList().get(0).getMessagesFromNewest(0, 30).size() == 25);
        Activity chat = openChat(max, true);
        TestSupport.until("the first page", () -> shown(chat).size() == 20);
        assertEquals("message 25", shown(chat).get(0).getText());
        assertEquals("message 6", shown(chat).get(19).getText());
        ((MessageList) chat.findViewById(R.id.msg_list)).scrollToPosition(19);
        TestSupport.until("the older page", () -> shown(chat).size() == 25);
        assertEquals("message 1", shown(chat).get(24).getText());
    }

    @Test
    public void aRefusedMessageCanBeResent() throws Exception {
        me = ImPeer.logInApp("Ned");
        ImPeer ola = ImPeer.register("Ola").login();
        SharedPreferencesUtil.putData("memberLevel", 1);
        // The peer blocks the app's user, so the send is refused, marked SEND_FAILED, and the
        // resend control on that item becomes visible.
        ola.block(me.username, true);
        Activity chat = openChat(ola, false);
        type(chat, "please answer");
        TestSupport.until("the refusal", () -> shown(chat).get(0).getMessageStatus() == IMessage.MessageStatus.SEND_FAILED);
        assertTrue(ola.received().isEmpty());
        View resend = item(chat, 0, R.id.imui_tv_resend);
        assertEquals(View.VISIBLE, resend.getVisibility());

        ola.block(me.username, false);
        // After the block is lifted, resending retries the same entry: the list stays at 1 message
        // and turns SEND_SUCCEED.
        resend.performClick();
        TestSupport.until("the resend", () -> shown(chat).get(0).getMessageStatus() == IMessage.MessageStatus.SEND_SUCCEED);
        assertEquals(1, shown(chat).size());
        assertEquals("please answer", ola.received().get(0).get("text").getAsString());
    }

    @Test
    public void aTextIsCopiedAndTheAvatarOpensThePeersProfile() throws Exception {
        me = ImPeer.logInApp("Pam");
        ImPeer quinn = ImPeer.register("Quinn").login();
        quinn.sendText(me.username, "copy me");
        TestSupport.until("the message", () -> JMessageClient.getConversationList().size() == 1);
        Activity chat = openChat(quinn, true);
        TestSupport.until("the history", () -> shown(chat).size() == 1);

        // A long click on a text item copies it to the clipboard and shows the copy toast.
        item(chat, 0, R.id.imui_tv_text).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("copy me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(chat.getString(R.string.im_copy_success), ShadowToast.getTextOfLatestToast());

        item(chat, 0, R.id.imui_iv_avatar).performClick();
        Intent profile = shadowOf(chat).getNextStartedActivity();
        assertEquals(PersonalDataActivity.class.getName(), profile.getComponent().getClassName());
        // The avatar opens PersonalDataActivity with the peer's username parsed as an int in
        // "VISITOR_ID". That requires usernames to be numeric; 0 would mean the extra was missing.
        assertEquals(Integer.parseInt(quinn.username), profile.getIntExtra("VISITOR_ID", 0));
    }

    @Test
    public void theMoreSheetReportsBlocksAndUnblocks() throws Exception {
        me = ImPeer.logInApp("Rex");
        ImPeer sue = ImPeer.register("Sue").login();
        Activity chat = openChat(sue, false);

        chat.findViewById(R.id.iv_top_more).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_report).performClick();
        // Report opens FeedBackActivity with type "1" and the peer's username as targetId.
        Intent report = shadowOf(chat).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("1", report.getStringExtra("type"));
        assertEquals(sue.username, report.getStringExtra("targetId"));

        chat.findViewById(R.id.iv_top_more).performClick();
        final TextView block = ShadowDialog.getLatestDialog().findViewById(R.id.tv_block);
        TestSupport.until("the blacklist", () -> true);
        // The sheet first offers to block. After the click its label switches to the unblock text,
        // and a message from the peer then returns code 1004 instead of 0.
        assertEquals(chat.getString(R.string.im_block), block.getText().toString());
        block.performClick();
        TestSupport.until("the block", () -> block.getText().toString().equals(chat.getString(R.string.im_remove_block)));
        assertEquals(1004, sue.sendText(me.username, "let me in").get("code").getAsInt());

        chat.findViewById(R.id.iv_top_more).performClick();
        final TextView unblock = ShadowDialog.getLatestDialog().findViewById(R.id.tv_block);
        // A newly opened sheet must show the unblock label, which means the blocked state is read
        // back, not just held by the previous sheet.
        TestSupport.until("the blacklist", () -> unblock.getText().toString().equals(chat.getString(R.string.im_remove_block)));
        unblock.performClick();
        TestSupport.until("the unblock", () -> unblock.getText().toString().equals(chat.getString(R.string.im_block)));
        assertEquals(0, sue.sendText(me.username, "thanks").get("code").getAsInt());
    }

    /**
     * Polls the notification manager for a notification whose title matches. If several match, the
     * last one listed wins. The one-element array lets the polling lambda hand it out, and its
     * content PendingIntent is then fired like a tap.
     */
    static void tapNotification(final String title) throws Exception {
        final NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        final Notification[] found = new Notification[1];
        TestSupport.until("the notification", () -> {
            for (Notification notification : shadowOf(manager).getAllNotifications()) {
                if (title.equals(shadowOf(notification).getContentTitle().toString())) found[0] = notification;
            }
            return found[0] != null;
        });
        found[0].contentIntent.send();
    }

    @Test
    public void aNotificationTapOpensTheChatWhileTheAppRuns() throws Exception {
        me = ImPeer.logInApp("Tom");
        ImPeer uma = ImPeer.register("Uma").login();
        // A live IMMessageActivity means the app is running, so the tap is expected to start
        // IMChatActivity directly for the sender.
        Robolectric.setupActivity(IMMessageActivity.class);
        uma.sendText(me.username, "look here");
        tapNotification("Uma");
        final Intent[] started = new Intent[1];
        TestSupport.until("the chat", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(IMChatActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(uma.username, started[0].getStringExtra("username"));
    }

    @Test
    public void aNotificationTapStartsTheAppColdAndTheMainScreenOpensTheChat() throws Exception {
        me = ImPeer.logInApp("Val");
        ImPeer wes = ImPeer.register("Wes").login();
        // a cold start: no activity of the app is alive
        Field count = IMHelper.class.getDeclaredField("acitivityCount");
        count.setAccessible(true);
        count.setInt(null, 0);
        wes.sendText(me.username, "wake up");
        tapNotification("Wes");
        final Intent[] started = new Intent[1];
        TestSupport.until("the launcher", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(SplashActivity.class.getName(), started[0].getComponent().getClassName());

        Robolectric.buildActivity(SplashActivity.class, started[0]).setup();
        MainTabActivity main = Robolectric.setupActivity(MainTabActivity.class);
        // Gives the main screen 600 ms to act on the pending chat. The loop then skips every other
        // activity it started until it finds IMChatActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent chat = shadowOf(main).getNextStartedActivity();
        while (chat != null && !chat.getComponent().getClassName().equals(IMChatActivity.class.getName())) {
            chat = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(wes.username, chat.getStringExtra("username"));
        assertEquals("Wes", chat.getStringExtra("nickname"));
    }

    @Test
    public void aLoginElsewhereEndsTheSessionWithADialogLeadingToLogin() throws Exception {
        me = ImPeer.logInApp("Xia");
        ImPeer yul = ImPeer.register("Yul");
        ActivityController<IMMessageActivity> list = Robolectric.buildActivity(IMMessageActivity.class).setup().pause().stop();
        // a chat opened and left: the notice goes to the screen the user is back on
        ActivityController<IMChatActivity> chat = Robolectric.buildActivity(IMChatActivity.class,
                new Intent().putExtra("username", yul.username).putExtra("nickname", "Yul")).setup().pause();
        // The list is restarted and resumed, and the chat is then destroyed, so the list is the
        // screen in front when the session ends.
        list.restart().resume();
        chat.stop().destroy();

        // Logging the same account in from another client ends the app's session. The app then
        // clears its own user info and shows UserStateChangeDialog, whose button opens
        // LoginActivity from the list.
        me.login();
        TestSupport.until("the notice", () -> ShadowDialog.getLatestDialog() instanceof UserStateChangeDialog);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(list.get().getString(R.string.im_dialog_logout), ((TextView) notice.findViewById(R.id.tv_tip_msg)).getText().toString());
        assertEquals(null, JMessageClient.getMyInfo());
        notice.findViewById(R.id.tv_btn).performClick();
        Intent login = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void theStandaloneListAndTheUserNameDialogOpenChats() throws Exception {
        me = ImPeer.logInApp("Yan");
        ImPeer zoe = ImPeer.register("Zoe").login();
        Activity list = Robolectric.setupActivity(IMMessageActivity.class);
        final ListView rows = list.findViewById(R.id.lv_listView);
        // The standalone list starts with its empty view, and it must add the conversation when
        // the first message arrives while it is open.
        TestSupport.until("the empty list", () -> list.findViewById(R.id.ll_no_result).getVisibility() == View.VISIBLE);
        zoe.sendText(me.username, "hi Yan");
        TestSupport.until("the new conversation", () -> rows.getVisibility() == View.VISIBLE && rows.getAdapter().getCount() == 1);
        assertEquals("hi Yan", text(row(rows, 0), R.id.tv_message));

        InputUserDialog dialog = new InputUserDialog(list);
        dialog.show();
        ((EditText) dialog.findViewById(R.id.et_msg)).setText(zoe.username);
        dialog.findViewById(R.id.tv_tip_right).performClick();
        final Intent[] started = new Intent[1];
        TestSupport.until("the chat", () -> (started[0] = shadowOf(list).getNextStartedActivity()) != null);
        assertEquals(IMChatActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("Zoe", started[0].getStringExtra("nickname"));
    }
}
