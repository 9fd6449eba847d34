package com.home.screen.live.HD.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.messaging.ui.conversation.ConversationActivity;
import com.android.messaging.ui.emoji.ViewPagerDotIndicatorView;
import com.android.providers.contacts.ContactsStoreProvider;
import com.android.providers.telephony.SmsStoreProvider;
import com.home.sms.messages.emoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmojiPanelTest {

    @Test
    public void tapsTypeEmojisAndDeleteRemovesTheLast() throws Exception {
        if (AppContext.context == null) {
            AppContext.context = RuntimeEnvironment.getApplication();
        }
        SmsStoreProvider.register();
        ContactsStoreProvider.register();
        // The emoji key of the new-message screen opens the keyboard below the text field.
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class).setup().visible().get();
        EmojiPanel panel = activity.findViewById(R.id.conversation_emoji_panel);
        EditText input = activity.findViewById(R.id.conversation_input);
        activity.findViewById(R.id.conversation_emoji).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = panel.findViewById(R.id.emoji_panel_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((ViewPagerDotIndicatorView) panel.findViewById(R.id.emoji_panel_dots)).getChildCount());
        RecyclerView page = pageAt(pager, "\uD83D\uDE00");
        assertEquals(32, page.getAdapter().getItemCount());
        cell(page, 0).findViewById(R.id.ama).performClick();
        cell(page, 1).findViewById(R.id.ama).performClick();
        assertEquals("\uD83D\uDE00\uD83D\uDE01", input.getText().toString());
        cell(page, 31).findViewById(R.id.am_).performClick();
        assertEquals("\uD83D\uDE00", input.getText().toString());

        // The second page ends with blanks before its delete key.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView second = pageAt(pager, "\uD83E\uDD10");
        assertEquals(View.INVISIBLE, cell(second, 30).findViewById(R.id.ama).getVisibility());
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap bitmap = Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), Bitmap.Config.ARGB_8888);
        panel.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/EmojiPanel.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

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
