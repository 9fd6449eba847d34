/*
 * Checks two behaviours of InterceptBackKeyEditText inside a Robolectric activity. First, the back
 * key goes to a listener before the input method sees it. Second, a paste drops the clip's
 * styling. The back-key part depends on call order: with no listener set, dispatchKeyEventPreIme
 * returns false and the key goes on.
 */
package com.android.messaging.ui.signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterceptBackKeyEditTextTest {

    @Test
    public void backReachesTheListenerAndPasteIsPlain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterceptBackKeyEditText editor = new InterceptBackKeyEditText(activity, null);
        activity.setContentView(editor);
        List<String> backs = new ArrayList<>();
        // Sent before any listener is set, so the editor must let the key pass and report false.
        assertFalse(editor.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        editor.setBackKeyListener(() -> backs.add("back"));
        // With a listener set, only the key-up is consumed; the key-down still passes through and
        // adds nothing to the list.
        assertFalse(editor.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(editor.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, backs.size());

        // A styled clip is pasted as plain text.
        SpannableString styled = new SpannableString("Regards");
        // Style 1 is Typeface.BOLD, and the span covers all seven characters of "Regards", so any
        // styling kept by the paste would show as a StyleSpan.
        styled.setSpan(new StyleSpan(1), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("signature", styled));
        editor.setText("Best ");
        // The caret sits after "Best " (5 characters), so the paste inserts there instead of
        // replacing anything.
        editor.setSelection(5);
        editor.onTextContextMenuItem(android.R.id.paste);
        assertEquals("Best Regards", editor.getText().toString());
        assertEquals(0, editor.getText().getSpans(0, editor.length(), StyleSpan.class).length);
        // 5 existing characters plus 7 pasted gives 12, so the caret ends right after the pasted
        // text.
        assertEquals(12, editor.getSelectionStart());
    }
}
