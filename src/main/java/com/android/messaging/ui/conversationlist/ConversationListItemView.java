/*
 * Fills one conversation row's three text views from a ConversationEntry and keeps the entry so
 * click handlers can read back the row's current conversation.
 */
package com.android.messaging.ui.conversationlist;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.home.screen.live.HD.wallpaper.ConversationEntry;
import com.home.screen.live.HD.wallpaper.TimeFormatter;
import com.home.sms.messages.emoji.R;

/**
 * One row of the conversation list: name or number, the latest message and its time. Unread
 * conversations are bold; selected ones are tinted.
 */
public class ConversationListItemView extends LinearLayout {

    private ConversationEntry entry;

    public ConversationListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(ConversationEntry entry, boolean selected) {
        this.entry = entry;
        final TextView name = findViewById(R.id.conversation_name);
        final TextView snippet = findViewById(R.id.conversation_snippet);
        final TextView time = findViewById(R.id.conversation_timestamp);
        name.setText(entry.name);
        snippet.setText(entry.snippet);
        time.setText(TimeFormatter.formatTime(entry.timestamp));
        // Name and snippet share one style, bold while the thread is unread.
        final int style = entry.read ? Typeface.NORMAL : Typeface.BOLD;
        name.setTypeface(null, style);
        snippet.setTypeface(null, style);
        setSelected(selected);
        // The background is set together with the selected state, so a recycled row loses the tint
        // when it is rebound unselected.
        setBackgroundColor(selected ? 0xFFD6E4F5 : 0xFFFFFFFF);
    }

    public ConversationEntry getEntry() {
        return entry;
    }
}
