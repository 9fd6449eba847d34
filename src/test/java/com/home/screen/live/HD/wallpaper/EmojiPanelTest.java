/*
 * Drives the conversation screen's emoji panel under Robolectric. The first test types emoji by
 * tapping cells of a two-page grid, removes one with the last cell, and saves a picture of the
 * panel. The second test sets up the default SMS app and a local content server, marks a sticker
 * pack as downloaded, and sends a sticker into an existing thread. It then polls until the served
 * image is on disk and checks that the message row shows that image and that tapping the row opens
 * the photo viewer at the first position.
 */
package com.home.screen.live.HD.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.messaging.datamodel.NoConfirmationSmsSendService;
import com.android.messaging.receiver.SmsTestPdus;
import com.android.messaging.ui.conversation.ConversationActivity;
import com.android.messaging.ui.emoji.ViewPagerDotIndicatorView;
import com.android.messaging.ui.photoviewer.BuglePhotoViewActivity;
import com.android.providers.contacts.ContactsStoreProvider;
import com.android.providers.telephony.SmsStoreProvider;
import com.home.sms.messages.emoji.R;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmojiPanelTest {

    @Test
    public void tapsTypeEmojisAndDeleteRemovesTheLast() throws Exception {
        // Set only when it is empty, so a context set earlier in the same run is kept.
        if (AppContext.context == null) {
            AppContext.context = RuntimeEnvironment.getApplication();
        }
        // Both providers are registered before the activity is built, because the screen's setup
        // may query them.
        SmsStoreProvider.register();
        ContactsStoreProvider.register();
        // The emoji key of the new-message screen opens the keyboard below the text field.
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class).setup().visible().get();
        EmojiPanel panel = activity.findViewById(R.id.conversation_emoji_panel);
        EditText input = activity.findViewById(R.id.conversation_input);
        activity.findViewById(R.id.conversation_emoji).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Idling lets the pager create and lay out its pages before they are searched.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = panel.findViewById(R.id.emoji_panel_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((ViewPagerDotIndicatorView) panel.findViewById(R.id.emoji_panel_dots)).getChildCount());
        // Pages are found by the text of their first cell rather than by child index, because the
        // pager's child order need not match page order.
        RecyclerView page = pageAt(pager, "\uD83D\uDE00");
        // 32 cells per page; the last one, index 31, is used as the delete key below.
        assertEquals(32, page.getAdapter().getItemCount());
        cell(page, 0).findViewById(R.id.ama).performClick();
        cell(page, 1).findViewById(R.id.ama).performClick();
        assertEquals("\uD83D\uDE00\uD83D\uDE01", input.getText().toString());
        // Delete removes one whole emoji, both chars of the surrogate pair, taking the text from 4
        // chars down to 2.
        cell(page, 31).findViewById(R.id.am_).performClick();
        assertEquals("\uD83D\uDE00", input.getText().toString());

        // The second page ends with blanks before its delete key.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView second = pageAt(pager, "\uD83E\uDD10");
        // Cell 30 is one of the blanks; it is invisible rather than gone, so it still takes up its
        // grid slot.
        assertEquals(View.INVISIBLE, cell(second, 30).findViewById(R.id.ama).getVisibility());
        // Back to the first page before drawing, so the saved picture shows it.
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap bitmap = Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), Bitmap.Config.ARGB_8888);
        panel.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/EmojiPanel.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A sticker tapped in a got pack's tab is sent into the open thread, shown as its image, and opens the viewer. */
    @Test
    public void aTappedStickerIsSentAndShownAsItsImage() throws Exception {
        Application app = SmsTestPdus.setUpDefaultSmsApp();
        ContentServer.start();
        // Marked before the activity opens, so the pack has a tab when the panel is built.
        EmojiUtils.markAsDownloaded("Cats");
        String thread = SmsTestPdus.storeIncoming(app, "+15550101", "Hi there");
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class,
                ConversationActivity.createIntent(app, thread)).setup().visible().get();
        activity.findViewById(R.id.conversation_emoji).performClick();
        LinearLayout tabs = activity.findViewById(R.id.emoji_panel_tabs);
        // The pack's tab is the child at index 1 of the tab strip.
        assertEquals("Cats", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView stickers = activity.findViewById(R.id.emoji_panel_stickers);
        stickers.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The send goes through a started service that Robolectric only records, so the test
        // builds that service from the recorded intent and runs one command to reach SmsManager.
        Robolectric.buildService(NoConfirmationSmsSendService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1);
        // The body sent is text that names the pack and the sticker number, not image data.
        assertEquals("magic://Cats/1", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());

        // With the keyboard closed, the thread shows the sticker's image, fetched from the content
        // server, in place of its text.
        activity.findViewById(R.id.conversation_emoji).performClick();
        ListView messages = activity.findViewById(R.id.conversation_messages);
        Bitmap served = null;
        // Polls up to 500 rounds of 20 ms looper time plus 10 ms real sleep, so the server thread
        // can write the thumbnail; served stays null if the file never appears.
        for (int i = 0; i < 500 && served == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
            served = BitmapFactory.decodeFile(new File(app.getFilesDir(), "stickers/magic/Cats/1/thumb.png").getPath());
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 is the sent sticker, after the incoming message at position 0.
        View row = messages.getAdapter().getView(1, null, messages);
        assertEquals(View.GONE, row.findViewById(android.R.id.text1).getVisibility());
        ImageView image = row.findViewById(R.id.conversation_message_sticker);
        // sameAs compares size, config and pixels, so the row must show an image identical to the
        // decoded file.
        assertTrue(served.sameAs(((BitmapDrawable) image.getDrawable()).getBitmap()));

        messages.performItemClick(row, 1, 1);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuglePhotoViewActivity.class.getName(), viewer.getComponent().getClassName());
        // Position 0 means the sticker is the first image handed to the viewer.
        assertEquals(0, viewer.getIntExtra(PhotoViewBaseActivity.EXTRA_POSITION, -1));
    }

    /**
     * Throws with the wanted emoji in the message when no laid-out page starts with it.
     */
    private static RecyclerView pageAt(ViewPager pager, String firstEmoji) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView page = (RecyclerView) pager.getChildAt(i);
            RecyclerView.ViewHolder holder = page.findViewHolderForAdapterPosition(0);
            if (holder != null && firstEmoji.equals(((TextView) holder.itemView.findViewById(R.id.ama)).getText().toString())) {
                return page;
            }
        }
        throw new AssertionError("no page starting with " + firstEmoji);
    }

    private static View cell(RecyclerView page, int position) {
        return page.findViewHolderForAdapterPosition(position).itemView;
    }
}
