/*
 * Builds dropdown rows for recipient items. BASE_RECIPIENT rows are built here: names are
 * formatted and the row is bound to a ContactListItemView with a listener that ignores clicks and
 * selection, and avatar clicks are turned off. Every other type goes to the base adapter, with
 * SINGLE_RECIPIENT passed on as RECIPIENT_ALTERNATES. bindAvatar loads avatars from a participant
 * URI, and layoutForType picks the row layout by type.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.messaging.datamodel.data.ParticipantData;
import com.android.messaging.ui.ContactIconView;
import com.android.messaging.ui.contact.ContactListItemView;
import com.home.sms.messages.emoji.R;

public class RecipientAdapter extends ContactAdapterBase {

    /**
     * isContactSelected(entry) always returns false and onContactListItemClicked(entry, view)
     * does nothing, so rows bound with this listener react to neither.
     */
    private final ContactListItemView.HostInterface noOpItemListener = new ContactListItemView.HostInterface() {
        @Override
        public boolean isContactSelected(final ContactEntry entry) {
            return false;
        }

        @Override
        public void onContactListItemClicked(final ContactEntry entry, final ContactListItemView itemView) {
        }
    };

    @Override
    public View getView(View convertView, ViewGroup parent, RecipientItem item, int position,
                        ItemType type, String filterPrefix, StateListDrawable drawable) {
        View view;
        // Only this branch uses the formatter and the no-op listener; other types keep the base
        // class's binding.
        if (type == ItemType.BASE_RECIPIENT) {
            NumberFormatter formatter = NumberFormatter.getInstance();
            final String name = formatter.format(ParticipantUtils.getDisplayName(item),
                    FormatOptions.DEFAULT_OPTIONS);
            final String info = formatter.format(ParticipantUtils.getSecondaryName(item),
                    FormatOptions.DEFAULT_OPTIONS);
            view = createView(convertView, parent, type);
            // Index 0 supplies the first text bound to the row, from the display name, and index 1
            // the second, from the secondary name. filterPrefix is passed in with them.
            final CharSequence contactName[] = buildNameSequences(filterPrefix, name, info);

            // Fails at once if the view built for this type is not a ContactListItemView, before
            // the cast below.
            Preconditions.checkState(view instanceof ContactListItemView);
            final ContactListItemView contactListItemView = (ContactListItemView) view;
            contactListItemView.setImageClickHandlerDisabled(true);
            final boolean isSelf = ParticipantChecker.isSelf(item.getParticipantId());
            contactListItemView.bind(item, contactName[0], contactName[1], noOpItemListener,
                    type == ItemType.SINGLE_RECIPIENT, isSelf);
        } else {
            // The base class is never asked for SINGLE_RECIPIENT; it gets RECIPIENT_ALTERNATES in
            // its place, and any other type unchanged.
            view = super.getView(convertView, parent, item, position,
                    type == ItemType.SINGLE_RECIPIENT ? ItemType.RECIPIENT_ALTERNATES : type,
                    filterPrefix, drawable);
        }
        return view;
    }

    public RecipientAdapter(LayoutInflater layoutInflater, Context context,
                            ContactListItemView.HostInterface listener) {
        super(layoutInflater, context);
    }

    /**
     * With showAvatar true and a ContactIconView, the icon comes from a URI built from the item as
     * participant data, and tapping it does nothing.
     */
    @Override
    protected void bindAvatar(boolean showAvatar, RecipientItem item, ImageView imageView, ItemType itemType) {
        // Falls back to the base binding unless showAvatar is true and the view is a ContactIconView.
        if (!showAvatar || !(imageView instanceof ContactIconView)) {
            super.bindAvatar(showAvatar, item, imageView, itemType);
        } else {
            final ContactIconView contactIconView = (ContactIconView) imageView;
            contactIconView.setImageClickHandlerDisabled(true);
            contactIconView.setImageResourceUri(
                    AvatarUriBuilder.buildForParticipant(ParticipantData.fromRecipient(item)));
        }
    }

    @Override
    protected int layoutForType(ItemType type) {
        // Every type gets h_ except BASE_RECIPIENT, which gets hz.
        int layoutId = R.layout.h_;
        switch(type) {
            case BASE_RECIPIENT:
                layoutId = R.layout.hz;
                break;
        }
        return layoutId;
    }

    @Override
    protected int getLayoutResId(ItemType type) {
        // Delegating keeps both layout lookups returning the same id for each type.
        return layoutForType(type);
    }
}
