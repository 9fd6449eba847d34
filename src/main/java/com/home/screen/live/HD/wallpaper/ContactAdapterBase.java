package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

/**
 * Lays out the rows of a recipient dropdown: the name and number of a recipient, with the typed
 * prefix in bold, and its avatar. Subclasses choose the layout of each row type.
 */
public abstract class ContactAdapterBase {

    protected final LayoutInflater layoutInflater;
    protected final Context context;

    public ContactAdapterBase(LayoutInflater layoutInflater, Context context) {
        this.layoutInflater = layoutInflater;
        this.context = context;
    }

    /**
     * The row of one recipient. The other numbers of a contact (RECIPIENT_ALTERNATES) show the
     * name and avatar only on their first row; the delete drawable, when given, is the row's
     * background.
     */
    public View getView(View convertView, ViewGroup parent, RecipientItem item, int position,
            ItemType type, String filterPrefix, StateListDrawable drawable) {
        final View view = createView(convertView, parent, type);
        final CharSequence[] names = buildNameSequences(filterPrefix,
                ParticipantUtils.getDisplayName(item), ParticipantUtils.getSecondaryName(item));
        final boolean firstOfContact = type != ItemType.RECIPIENT_ALTERNATES || position == 0;
        final TextView title = view.findViewById(android.R.id.title);
        if (title != null) {
            title.setText(names[0]);
            title.setVisibility(firstOfContact ? View.VISIBLE : View.GONE);
        }
        final TextView destination = view.findViewById(android.R.id.text1);
        if (destination != null) {
            destination.setText(names[1]);
        }
        bindAvatar(firstOfContact, item, view.findViewById(android.R.id.icon), type);
        if (drawable != null) {
            view.setBackground(drawable);
        }
        return view;
    }

    protected View createView(View convertView, ViewGroup parent, ItemType type) {
        if (convertView != null) {
            return convertView;
        }
        return layoutInflater.inflate(getLayoutResId(type), parent, false);
    }

    /** The name and the number, with the typed prefix in bold where either starts with it. */
    protected CharSequence[] buildNameSequences(String filterPrefix, String name, String info) {
        return new CharSequence[]{boldPrefix(filterPrefix, name), boldPrefix(filterPrefix, info)};
    }

    private static CharSequence boldPrefix(String prefix, String text) {
        if (text == null || TextUtils.isEmpty(prefix)) {
            return text;
        }
        final int start = text.toLowerCase(Locale.ROOT).indexOf(prefix.toLowerCase(Locale.ROOT));
        if (start < 0) {
            return text;
        }
        final SpannableString styled = new SpannableString(text);
        styled.setSpan(new StyleSpan(Typeface.BOLD), start, start + prefix.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styled;
    }

    /** Shows the recipient's avatar, or hides the image view when no avatar is to show. */
    protected void bindAvatar(boolean showAvatar, RecipientItem item, ImageView imageView, ItemType itemType) {
        if (imageView == null) {
            return;
        }
        if (!showAvatar) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        final ImageResult result = new ImageRequestBuilder(
                AvatarUriBuilder.buildForContact(null, ParticipantUtils.getDisplayName(item), null,
                        item.getDestination()),
                DensityUtils.dpToPx(40f), DensityUtils.dpToPx(40f), null).build(context).call();
        if (result != null) {
            imageView.setImageBitmap(result.getBitmap());
        }
    }

    protected abstract int layoutForType(ItemType type);

    protected abstract int getLayoutResId(ItemType type);
}
