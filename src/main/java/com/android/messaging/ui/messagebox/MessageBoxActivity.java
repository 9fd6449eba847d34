package com.android.messaging.ui.messagebox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.android.messaging.datamodel.data.MessageBoxItemData;
import com.home.screen.live.HD.wallpaper.Event;
import com.home.screen.live.HD.wallpaper.EventBus;
import com.home.screen.live.HD.wallpaper.EventObserver;
import com.home.screen.live.HD.wallpaper.MenuPagerAdapter;
import com.home.screen.live.HD.wallpaper.MessageItemView;
import com.home.sms.messages.emoji.R;

/**
 * The message box: a pop-up that pages the new messages, one page per conversation, with a
 * quick-reply field. It closes on the "finish_message_box" event.
 */
public class MessageBoxActivity extends Activity implements EventObserver {

    public static final String EXTRA_ITEM = "message_box_item";

    private ViewPager pager;
    private MenuPagerAdapter adapter;
    private EditText input;

    public static void start(Context context, MessageBoxItemData item) {
        final Intent intent = new Intent(context, MessageBoxActivity.class);
        intent.putExtra(EXTRA_ITEM, item);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_box);
        pager = findViewById(R.id.message_box_pager);
        input = findViewById(R.id.message_box_input);
        adapter = new MenuPagerAdapter();
        pager.setAdapter(adapter);
        findViewById(R.id.message_box_close).setOnClickListener(v -> finish());
        findViewById(R.id.message_box_send).setOnClickListener(v -> sendReply());
        EventBus.addObserver("finish_message_box", this);
        addItem(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        addItem(intent);
    }

    /** A message of a conversation already shown joins its page; another conversation gets a new page. */
    private void addItem(Intent intent) {
        final MessageBoxItemData item = intent.getParcelableExtra(EXTRA_ITEM);
        if (item == null) {
            return;
        }
        for (MessageItemView page : adapter.getPages()) {
            if (item.getConversationId().equals(page.getTag())) {
                page.addMessage(item.getText());
                pager.setCurrentItem(adapter.getPages().indexOf(page));
                return;
            }
        }
        final int position = adapter.addPage(new MessageItemView(this, item));
        adapter.notifyDataSetChanged();
        pager.setCurrentItem(position);
    }

    /** Sends the typed text as a reply in the conversation of the current page, then closes. */
    private void sendReply() {
        if (adapter.getCount() == 0) {
            return;
        }
        final MessageItemView page = adapter.getPage(pager.getCurrentItem());
        final String text = input.getText().toString();
        page.sendReply(text);
        // The send service refuses an empty reply; the box then stays open.
        if (text.trim().length() > 0) {
            input.setText("");
            finish();
        }
    }

    @Override
    public void onEvent(String action, Event event) {
        if ("finish_message_box".equals(action)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.removeObserver(this);
        super.onDestroy();
    }

    public MenuPagerAdapter getAdapter() {
        return adapter;
    }
}
