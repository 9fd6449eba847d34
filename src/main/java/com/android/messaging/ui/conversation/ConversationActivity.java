/*
 * Runs one SMS thread screen on the Telephony content provider and switches between two modes on
 * conversationId: with no id it shows the recipient field, the contact picker tab and typed
 * suggestions, and with an id it shows the thread's rows through a SimpleCursorAdapter. The first
 * send in new-message mode fills conversationId from the typed address, and showThread then moves
 * the screen into thread mode. Each message row goes through bindBubble and then bindSticker. A
 * content observer swaps in a fresh cursor whenever the SMS store changes. Sends go through
 * onSendClicked, which sends at once only when the device is ready to send as the default SMS app
 * and otherwise goes through SmsActionHandler, whose results come back through onActivityResult.
 */
package com.android.messaging.ui.conversation;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Telephony;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.android.messaging.datamodel.ConversationMediaProvider;
import com.android.messaging.datamodel.NoConfirmationSmsSendService;
import com.android.messaging.ui.appsettings.ChangeFontActivity;
import com.android.messaging.ui.contact.ContactListItemView;
import com.android.messaging.ui.photoviewer.BuglePhotoViewActivity;
import com.android.messaging.ui.wallpaper.BackgroundImageView;
import com.home.screen.live.HD.wallpaper.AppConfig;
import com.home.screen.live.HD.wallpaper.BubbleCatalog;
import com.home.screen.live.HD.wallpaper.BubbleDrawableFactory;
import com.home.screen.live.HD.wallpaper.ContactEntry;
import com.home.screen.live.HD.wallpaper.ContactPickerTab;
import com.home.screen.live.HD.wallpaper.DefaultAppHelper;
import com.home.screen.live.HD.wallpaper.EmojiPanel;
import com.home.screen.live.HD.wallpaper.EmojiUtils;
import com.home.screen.live.HD.wallpaper.ItemType;
import com.home.screen.live.HD.wallpaper.LocalWallpaperManager;
import com.home.screen.live.HD.wallpaper.RecipientAdapter;
import com.home.screen.live.HD.wallpaper.RecipientItem;
import com.home.screen.live.HD.wallpaper.MessagingBaseActivity;
import com.home.screen.live.HD.wallpaper.ParticipantUtils;
import com.home.screen.live.HD.wallpaper.PhotoViewBaseActivity;
import com.home.screen.live.HD.wallpaper.SmsActionHandler;
import com.home.screen.live.HD.wallpaper.ThemeColors;
import com.home.sms.messages.emoji.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The app's screen for one conversation (the thread's messages, oldest first, and a field to send
 * one more) and, without a conversation id, for a new message to a typed recipient. Sending needs
 * the SMS role: SmsActionHandler asks for it first and sends once it is granted. The messages are
 * drawn in the chosen bubbles and font over the chosen chat wallpaper; a sticker message shows as
 * its image and a tap on it opens the media viewer; the emoji key opens the emoji keyboard, where a
 * tapped sticker is sent.
 */
public class ConversationActivity extends MessagingBaseActivity {

    /**
     * Carries the thread id as a string; an intent without it opens the new-message mode.
     */
    public static final String EXTRA_CONVERSATION_ID = "conversation_id";

    /**
     * One handler for the activity's lifetime, so the result that onActivityResult forwards
     * reaches the same instance that was given the send runnable.
     */
    private final SmsActionHandler smsActionHandler = new SmsActionHandler();
    /**
     * Null in new-message mode until the first send sets it; the wallpaper, bubble, message query
     * and media viewer all key on it.
     */
    private String conversationId;
    /**
     * Visible only in new-message mode; its text is the destination that send() uses and that the
     * contact tab compares for selection.
     */
    private AutoCompleteTextView recipient;
    /**
     * Built only by showContacts; the suggestion filter reads its items, so suggestions exist only
     * in new-message mode.
     */
    private ContactPickerTab contactsTab;
    private EditText input;
    private ListView messages;
    /** Shows the thread's messages again whenever the SMS store changes, such as after a send. */
    private final ContentObserver refresher = new ContentObserver(new Handler(Looper.getMainLooper())) {
        // Runs on the main looper, so touching the adapter here is on the UI thread; changeCursor
        // also closes the previous cursor.
        @Override
        public void onChange(boolean selfChange) {
            ((SimpleCursorAdapter) messages.getAdapter()).changeCursor(queryMessages());
        }
    };

    /**
     * A null id leaves the extra out, which opens the new-message mode; FLAG_ACTIVITY_NEW_TASK
     * lets callers start it from a context that is not an activity.
     */
    public static Intent createIntent(Context context, String conversationId) {
        final Intent intent = new Intent(context, ConversationActivity.class);
        if (conversationId != null) {
            intent.putExtra(EXTRA_CONVERSATION_ID, conversationId);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation_activity);
        // The shape of the screen is fixed by this extra: null goes to the contact picker,
        // anything else is treated as a thread id.
        conversationId = getIntent().getStringExtra(EXTRA_CONVERSATION_ID);
        recipient = findViewById(R.id.conversation_recipient);
        input = findViewById(R.id.conversation_input);
        messages = findViewById(R.id.conversation_messages);
        final TextView title = findViewById(R.id.conversation_title);
        title.setBackgroundColor(ThemeColors.getPrimaryColor());
        if (conversationId == null) {
            title.setText(R.string.conversation_new_message);
            recipient.setVisibility(View.VISIBLE);
            showContacts();
        } else {
            // The title is the display name of the thread's address; the extra must be a decimal
            // number, since Long.parseLong throws NumberFormatException otherwise.
            title.setText(ParticipantUtils.getDisplayName(this,
                    NoConfirmationSmsSendService.addressOfThread(this, Long.parseLong(conversationId))));
            recipient.setVisibility(View.GONE);
            showMessages();
        }
        // The send button passes no sticker, so send() takes the typed text.
        findViewById(R.id.conversation_send).setOnClickListener(v -> onSendClicked(v, null));
        input.setTypeface(ChangeFontActivity.getTypeface(Typeface.NORMAL));
        final EmojiPanel emojiPanel = findViewById(R.id.conversation_emoji_panel);
        emojiPanel.setEditText(input);
        // A tapped sticker is sent at once as a body made of the sticker prefix and its id; the
        // typed text stays in the field because send() clears it only for text sends.
        emojiPanel.setOnStickerClickListener(sticker ->
                onSendClicked(emojiPanel, EmojiUtils.MAGIC_PREFIX + sticker.stickerId));
        // The emoji key only toggles the panel between visible and gone.
        findViewById(R.id.conversation_emoji).setOnClickListener(v -> emojiPanel.setVisibility(
                emojiPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read on every start so a wallpaper picked on another screen shows on return; a null path
        // clears the background, and a null conversationId in new-message mode is passed through
        // as is.
        final String wallpaper = LocalWallpaperManager.getWallpaperPath(conversationId);
        ((BackgroundImageView) findViewById(R.id.conversation_background))
                .setImageURI(wallpaper == null ? null : Uri.parse(wallpaper));
    }

    /** The "All contacts" tab below the recipient field; a tapped contact becomes the recipient. */
    private void showContacts() {
        final FrameLayout container = findViewById(R.id.conversation_contacts);
        // A row counts as selected only when its destination equals the field's text exactly,
        // untrimmed; a tap copies the destination into the field and swaps the picker for the
        // message list.
        contactsTab = new ContactPickerTab(this, new ContactListItemView.HostInterface() {
            @Override
            public boolean isContactSelected(ContactEntry entry) {
                return entry.getRecipient().getDestination().equals(recipient.getText().toString());
            }

            @Override
            public void onContactListItemClicked(ContactEntry entry, ContactListItemView itemView) {
                recipient.setText(entry.getRecipient().getDestination());
                container.setVisibility(View.GONE);
                messages.setVisibility(View.VISIBLE);
            }
        });
        // The tab's view is put in the container and shown, with the message list hidden, before
        // onPageShown is called on the tab.
        container.addView(contactsTab.getView(container));
        container.setVisibility(View.VISIBLE);
        messages.setVisibility(View.GONE);
        contactsTab.onPageShown();
        // Set after contactsTab exists, because the filter reads that tab's items on every
        // keystroke.
        recipient.setAdapter(new RecipientSuggestions(new RecipientAdapter(getLayoutInflater(), this, null)));
    }

    /** Contacts whose name or number holds the typed text, laid out by RecipientAdapter. */
    private class RecipientSuggestions extends BaseAdapter implements Filterable {
        /**
         * Used only to lay out each row; the matching is done by this class's filter.
         */
        private final RecipientAdapter layouter;
        /**
         * Replaced as a whole by publishResults; empty at first, so getCount is 0 until the first
         * filter pass.
         */
        private List<RecipientItem> shown = new ArrayList<>();
        /**
         * The last typed text, handed to RecipientAdapter for each row; null when the constraint
         * was null.
         */
        private String prefix;

        RecipientSuggestions(RecipientAdapter layouter) {
            this.layouter = layouter;
        }

        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public String getItem(int position) {
            // Returns the destination, and Filter's default convertResultToString calls toString
            // on it, so picking a suggestion puts the number in the field.
            return shown.get(position).getDestination();
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids hold only within one filter result.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return layouter.getView(convertView, parent, shown.get(position), position,
                    ItemType.BASE_RECIPIENT, prefix, null);
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // Runs on the Filter's worker thread and builds a new list rather than
                    // touching shown, which only publishResults replaces.
                    final List<RecipientItem> found = new ArrayList<>();
                    // A null constraint becomes the empty string, which every name contains, so
                    // all contacts match.
                    final String typed = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
                    for (RecipientItem item : contactsTab.getItems()) {
                        // A null display name counts as empty, so such a contact matches only by
                        // number. Names are compared lowercased; the destination is searched for
                        // the lowercased text as it stands: "ann" matches the name "Joanna", and
                        // "555" matches the destination "+1 555 0100".
                        final String name = item.getDisplayName() == null ? "" : item.getDisplayName();
                        if (name.toLowerCase(Locale.ROOT).contains(typed) || item.getDestination().contains(typed)) {
                            found.add(item);
                        }
                    }
                    final FilterResults results = new FilterResults();
                    results.values = found;
                    results.count = found.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Runs on the UI thread; null values give an empty list, and
                    // notifyDataSetChanged redraws the dropdown.
                    prefix = constraint == null ? null : constraint.toString();
                    shown = results.values == null ? new ArrayList<>() : (List<RecipientItem>) results.values;
                    notifyDataSetChanged();
                }
            };
        }
    }

    /**
     * Reads one thread's rows, oldest first, from the threads URI with the id appended. It needs
     * conversationId set, so it is only called in thread mode. The _id column is required by
     * SimpleCursorAdapter.
     */
    private Cursor queryMessages() {
        return getContentResolver().query(
                Uri.withAppendedPath(Telephony.Threads.CONTENT_URI, conversationId),
                new String[]{Telephony.Sms._ID, Telephony.Sms.BODY, Telephony.Sms.TYPE}, null, null,
                Telephony.Sms.DATE + " ASC");
    }

    private void showMessages() {
        // Only the body column is mapped, to text1, so the view binder below runs once per row.
        final SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, R.layout.conversation_message_item, queryMessages(),
                new String[]{Telephony.Sms.BODY}, new int[]{android.R.id.text1}, 0);
        // Returns bindSticker's result: false lets SimpleCursorAdapter put the body text in the
        // view itself, and true means the row now shows a sticker.
        adapter.setViewBinder((view, row, column) -> {
            // Every type other than inbox (sent, outbox, draft, failed, queued) is drawn as an
            // outgoing bubble.
            final boolean sent = row.getInt(row.getColumnIndex(Telephony.Sms.TYPE)) != Telephony.Sms.MESSAGE_TYPE_INBOX;
            bindBubble((TextView) view, sent);
            return bindSticker((TextView) view, row.getString(column), sent);
        });
        messages.setAdapter(adapter);
        // Reads the adapter's current cursor at tap time, so it sees any cursor the refresher
        // swapped in.
        messages.setOnItemClickListener((parent, view, position, id) -> openMedia(adapter.getCursor(), position));
        // Listens to all descendants of the SMS URI, so new messages and status changes both
        // reload the list.
        getContentResolver().registerContentObserver(Telephony.Sms.CONTENT_URI, true, refresher);
    }

    /** After the first send from a new message the screen shows that thread. */
    private void showThread(String address) {
        ((TextView) findViewById(R.id.conversation_title)).setText(ParticipantUtils.getDisplayName(this, address));
        // Hides the new-message views; send() has set conversationId before this, which
        // showMessages needs for its query.
        recipient.setVisibility(View.GONE);
        findViewById(R.id.conversation_contacts).setVisibility(View.GONE);
        messages.setVisibility(View.VISIBLE);
        showMessages();
    }

    /**
     * A sticker message ("magic://" path) shows its thumbnail in place of its text; its files are
     * fetched from the content server when they are not here yet.
     */
    private boolean bindSticker(TextView text, String body, boolean sent) {
        // The sticker image sits next to the text in the row layout, so it is found through the
        // text's parent.
        final ImageView sticker = ((View) text.getParent()).findViewById(R.id.conversation_message_sticker);
        // A null path means a plain text message.
        final String folder = EmojiUtils.getRealPath(body);
        // Both views are set on every bind because rows are recycled: a row that last showed a
        // sticker must show its text again.
        text.setVisibility(folder == null ? View.VISIBLE : View.GONE);
        sticker.setVisibility(folder == null ? View.GONE : View.VISIBLE);
        if (folder == null) {
            return false;
        }
        ((FrameLayout.LayoutParams) sticker.getLayoutParams()).gravity = sent ? Gravity.END : Gravity.START;
        // decodeFile returns null while the thumbnail file is absent or cannot be decoded, and the
        // placeholder is shown then.
        final Bitmap thumb = BitmapFactory.decodeFile(
                AppConfig.getInstance().toAbsolutePath(EmojiUtils.getThumbRelative(folder)));
        if (thumb != null) {
            sticker.setImageBitmap(thumb);
        } else {
            sticker.setImageResource(R.drawable.sticker_placeholder);
        }
        // Once the files arrive, the adapter is told to redraw, and the next bind finds the
        // thumbnail on disk.
        EmojiUtils.fetchMagicFiles(body, ((SimpleCursorAdapter) messages.getAdapter())::notifyDataSetChanged);
        return true;
    }

    /** A tapped sticker opens the viewer of this conversation's stickers (ConversationMediaProvider) at that one. */
    private void openMedia(Cursor cursor, int position) {
        final int body = cursor.getColumnIndex(Telephony.Sms.BODY);
        // Counts sticker rows before the tapped one, giving its place among the thread's stickers.
        // For rows text, sticker, text, sticker with position 3 tapped, index ends at 1. The loop
        // stops early if the cursor cannot move.
        int index = 0;
        for (int i = 0; i < position && cursor.moveToPosition(i); i++) {
            index += EmojiUtils.getRealPath(cursor.getString(body)) != null ? 1 : 0;
        }
        // A tap on a plain text row opens nothing.
        if (cursor.moveToPosition(position) && EmojiUtils.getRealPath(cursor.getString(body)) != null) {
            startActivity(new Intent(this, BuglePhotoViewActivity.class)
                    .putExtra(PhotoViewBaseActivity.EXTRA_PHOTOS_URI,
                            ConversationMediaProvider.uriFor(this, conversationId).toString())
                    .putExtra(PhotoViewBaseActivity.EXTRA_POSITION, index));
        }
    }

    /** Draws a message in the bubble shape and colours chosen in CustomBubblesActivity, in the chosen font. */
    private void bindBubble(TextView text, boolean sent) {
        // The catalog's lookups are keyed by conversationId. The true form of the bubble colour
        // call is used as the background colour and the false form as the text colour.
        final BubbleCatalog catalog = BubbleCatalog.getInstance();
        text.setBackground(BubbleDrawableFactory.create(this,
                getResources().getDrawable(catalog.getBubbleDrawable(sent, conversationId)),
                sent ? catalog.getSentBubble(true, conversationId) : catalog.getReceivedBubble(true, conversationId)));
        // Font and gravity are set on every bind, like the background, so recycled rows take the
        // current side and font.
        text.setTextColor(sent ? catalog.getSentBubble(false, conversationId)
                : catalog.getReceivedBubble(false, conversationId));
        text.setTypeface(ChangeFontActivity.getTypeface(Typeface.NORMAL));
        ((FrameLayout.LayoutParams) text.getLayoutParams()).gravity = sent ? Gravity.END : Gravity.START;
    }

    /**
     * The runnable captures the sticker, so a send delayed by the role request still sends the
     * same content.
     */
    private void onSendClicked(View button, String sticker) {
        final Runnable send = () -> send(sticker);
        final DefaultAppHelper helper = DefaultAppHelper.getInstance();
        // All three checks must pass for a direct send; if any fails, the runnable and the tapped
        // view go to SmsActionHandler.
        if (helper.isSmsCapable() && helper.hasPreferredSmsSim() && helper.isDefaultSmsApp()) {
            send.run();
        } else {
            smsActionHandler.performAction(true, send, button, null, this, null);
        }
    }

    /** Hands the typed text, or a tapped sticker, to the send service, for this thread or the typed recipient. */
    private void send(String sticker) {
        // The send service gets the content as EXTRA_TEXT, and its target is either the thread id
        // or an smsto URI.
        final Intent intent = new Intent(this, NoConfirmationSmsSendService.class);
        intent.setAction(TelephonyManager.ACTION_RESPOND_VIA_MESSAGE);
        intent.putExtra(Intent.EXTRA_TEXT, sticker != null ? sticker : input.getText().toString());
        // In thread mode the id is passed on. In new-message mode a blank recipient returns
        // without sending and keeps the typed text.
        if (conversationId != null) {
            intent.putExtra(NoConfirmationSmsSendService.EXTRA_CONVERSATION_ID, conversationId);
        } else {
            final String to = recipient.getText().toString().trim();
            if (TextUtils.isEmpty(to)) {
                return;
            }
            intent.setData(Uri.fromParts("smsto", to, null));
            // getOrCreateThreadId gives the thread id before the service runs, so the screen can
            // switch to thread mode and query that thread right away.
            conversationId = String.valueOf(Telephony.Threads.getOrCreateThreadId(this, to));
            showThread(to);
        }
        // The service is started only after the target is set, whichever mode the screen is in.
        startService(intent);
        // Only text sends clear the field; a sticker send leaves the draft in place.
        if (sticker == null) {
            input.setText("");
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the refresher that showMessages registered.
        getContentResolver().unregisterContentObserver(refresher);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is passed on to the handler with its request and result codes; the returned
        // intent is not passed on.
        smsActionHandler.onDialogResult(requestCode, resultCode, null);
    }
}
