package com.android.messaging.ui.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.messaging.datamodel.data.ParticipantData;
import com.android.messaging.ui.ContactIconView;
import com.home.screen.live.HD.wallpaper.AvatarUriBuilder;
import com.home.screen.live.HD.wallpaper.ContactEntry;
import com.home.screen.live.HD.wallpaper.RecipientItem;
import com.home.sms.messages.emoji.R;

/**
 * One contact row: avatar, name and number. A tap goes to the host listener, which also says
 * whether the row is selected.
 */
public class ContactListItemView extends LinearLayout {

    /** The host of contact rows. */
    public interface HostInterface {
        /** Whether the contact of the entry is selected. */
        boolean isContactSelected(ContactEntry entry);

        /** The row of the entry was tapped. */
        void onContactListItemClicked(ContactEntry entry, ContactListItemView itemView);
    }

    private ContactEntry entry;
    private HostInterface listener;

    public ContactListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (listener != null && entry != null) {
                listener.onContactListItemClicked(entry, this);
            }
        });
    }

    /** Binds a recipient with its styled name and number. */
    public void bind(RecipientItem item, CharSequence styledName, CharSequence styledDestination, HostInterface listener,
            boolean singleRecipient, boolean self) {
        this.entry = new ContactEntry(item, styledName, styledDestination, singleRecipient, self);
        this.listener = listener;
        ((TextView) findViewById(R.id.contact_name)).setText(styledName);
        ((TextView) findViewById(R.id.contact_details)).setText(styledDestination);
        final ContactIconView icon = findViewById(R.id.contact_icon);
        icon.setImageResourceUri(AvatarUriBuilder.buildForParticipant(ParticipantData.fromRecipient(item)));
        setSelected(listener != null && listener.isContactSelected(entry));
    }

    public void setImageClickHandlerDisabled(boolean disabled) {
        ((ContactIconView) findViewById(R.id.contact_icon)).setImageClickHandlerDisabled(disabled);
    }

    public ContactEntry getEntry() {
        return entry;
    }
}
