package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.home.sms.messages.emoji.R;

/**
 * A tab of the contact picker: a list of contacts from its data source, a header with their
 * number, and an empty message with an icon when there are none. Subclasses give the layout, the
 * ids and the texts.
 */
public abstract class ContactPickerBase {

    protected final Context context;
    protected final ContactPickerDataSource dataSource;
    private View view;

    public ContactPickerBase(Context context, ContactPickerDataSource dataSource) {
        this.context = context;
        this.dataSource = dataSource;
    }

    /** Builds the tab's view once and loads the contacts. */
    public View getView(ViewGroup container) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(getLayoutResId(), container, false);
            final ListView list = view.findViewById(getListId());
            list.setAdapter(dataSource);
            ((TextView) view.findViewById(R.id.contact_picker_empty_text)).setText(getEmptyMessageResId());
            ((ImageView) view.findViewById(R.id.contact_picker_empty_icon)).setImageResource(getEmptyIconResId());
            onPrepared();
        }
        refresh();
        return view;
    }

    /** Reloads the contacts and shows the list, or the empty message when there are none. */
    public void refresh() {
        dataSource.load(context);
        final boolean empty = dataSource.getCount() == 0;
        view.findViewById(getListId()).setVisibility(empty ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.contact_picker_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
        final TextView header = view.findViewById(getHeaderId());
        header.setVisibility(dataSource.showsHeader() && !empty ? View.VISIBLE : View.GONE);
        header.setText(context.getString(getTitleResId()) + " (" + dataSource.getCount() + ")");
    }

    public java.util.List<RecipientItem> getItems() {
        return dataSource.getItems();
    }

    public CharSequence getTitle(Context context) {
        return context.getString(getTitleResId());
    }

    protected abstract int getLayoutResId();

    protected abstract int getTitleResId();

    protected abstract int getListId();

    protected abstract int getHeaderId();

    protected abstract int getEmptyMessageResId();

    protected abstract int getEmptyIconResId();

    protected abstract void onPrepared();

    public abstract void onPageShown();
}
