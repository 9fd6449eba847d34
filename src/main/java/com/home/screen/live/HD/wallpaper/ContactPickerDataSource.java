/*
 * Loads every phone-number row of the Contacts provider, ordered by display name, into an
 * in-memory list and serves it to a ListView as an adapter. load must run before counts or rows
 * mean anything: it clears the list, refills it from a cursor and then notifies observers so the
 * list redraws. Each row binds a reused ContactListItemView to formatted primary and secondary
 * names and to the host interface that hears taps.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.messaging.ui.contact.ContactListItemView;
import com.home.sms.messages.emoji.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts with phone numbers, sorted by name, from the Contacts provider; one row per number.
 * Rows tell the listener about taps.
 */
public class ContactPickerDataSource extends BaseAdapter {

    /**
     * Order matters: load reads these columns by index 0 to 6 in exactly this order, so inserting
     * or reordering an entry shifts every read there.
     */
    private static final String[] PROJECTION = {
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.TYPE,
            ContactsContract.CommonDataKinds.Phone.LABEL,
            ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY,
            ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI,
    };

    private final ContactListItemView.HostInterface listener;
    private final boolean showHeader;
    /**
     * Rebuilt wholesale on each load; getItems returns this same list, so holders of it see later
     * reloads.
     */
    private final List<RecipientItem> items = new ArrayList<>();

    public ContactPickerDataSource(ContactListItemView.HostInterface listener, boolean showHeader) {
        this.listener = listener;
        this.showHeader = showHeader;
    }

    /** True when the list shows a header with the number of contacts. */
    public boolean showsHeader() {
        return showHeader;
    }

    public void load(Context context) {
        items.clear();
        // A null cursor from the provider leaves the list empty, since the loop checks for it and
        // try-with-resources skips closing null.
        try (Cursor cursor = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION, null, null,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Turns the TYPE code into a readable label; the LABEL text is the one used for a
                // custom type.
                final CharSequence label = ContactsContract.CommonDataKinds.Phone.getTypeLabel(
                        context.getResources(), cursor.getInt(3), cursor.getString(4));
                items.add(new RecipientItem(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                        label == null ? null : label.toString(), cursor.getString(5), cursor.getString(6), null));
            }
        }
        // Runs even when nothing was found, so an emptied list also redraws.
        notifyDataSetChanged();
    }

    public List<RecipientItem> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public RecipientItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across reloads.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A convertView is reused only when it is already a ContactListItemView; anything else is
        // replaced by a freshly inflated row.
        final ContactListItemView view = convertView instanceof ContactListItemView
                ? (ContactListItemView) convertView
                : (ContactListItemView) LayoutInflater.from(parent.getContext()).inflate(R.layout.hz, parent, false);
        final RecipientItem item = items.get(position);
        final NumberFormatter formatter = NumberFormatter.getInstance();
        view.bind(item, formatter.format(ParticipantUtils.getDisplayName(item), FormatOptions.DEFAULT_OPTIONS),
                formatter.format(ParticipantUtils.getSecondaryName(item), FormatOptions.DEFAULT_OPTIONS),
                listener, false, ParticipantChecker.isSelf(item.getParticipantId()));
        return view;
    }
}
