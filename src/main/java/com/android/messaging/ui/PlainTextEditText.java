/*
 * Makes paste insert plain text instead of styled or object content. For the paste menu item, it
 * first lets the normal paste run, then checks whether that paste left exactly one object
 * replacement character (U+FFFC) just before the cursor. If so, it swaps that character for the
 * text of the clipboard's first item. In every paste case, the whole content is then set again as
 * a plain string and the selection is restored. Other menu items go straight to the parent
 * unchanged.
 */
package com.android.messaging.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.superapps.view.EditTextFixed;

/**
 * An EditText that always pastes plain text.
 */
public class PlainTextEditText extends EditTextFixed {
    public PlainTextEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTextContextMenuItem(final int id) {
        boolean handled = false;
        if (id == android.R.id.paste) {
            // Cursor position before the paste, used to measure how many characters the paste
            // inserted.
            final int oldStart = getSelectionStart();
            // Grab the text right after we paste it; if a single object replacement character
            // was inserted, replace it with the plain text of the clipboard
            handled = super.onTextContextMenuItem(id);
            CharSequence text = getText();
            int start = getSelectionStart();
            int end = getSelectionEnd();
            // Example: the cursor was at 5 and is at 6 after the paste, and the character at index
            // 5 is U+FFFC, so the paste inserted a single object placeholder.
            if (start - oldStart == 1 && text.charAt(start - 1) == '\uFFFC') {
                final ClipboardManager clipboard =
                        (ClipboardManager) getContext().getSystemService(
                                Context.CLIPBOARD_SERVICE);
                final ClipData clip = clipboard.getPrimaryClip();
                if (clip != null) {
                    final ClipData.Item item = clip.getItemAt(0);
                    final StringBuilder sb = new StringBuilder(text);
                    final String pasted = item.getText().toString();
                    // Replaces only the range from oldStart to start, which is the one placeholder
                    // character; with oldStart 5 and pasted "abc", the cursor ends at 8.
                    sb.replace(oldStart, start, pasted);
                    text = sb.toString();
                    start = oldStart + pasted.length();
                    end = start;
                }
            }
            // Converting to String drops every span, so styling from the paste does not survive,
            // even when no placeholder was replaced.
            setText(text.toString(), TextView.BufferType.EDITABLE);
            setSelection(start, end);
        } else {
            handled = super.onTextContextMenuItem(id);
        }
        return handled;
    }

}
