/*
 * Gives its base contact picker a data source built from the row listener with the flag true, plus
 * the layout, title, list, header and empty-state resources it draws with; showing the page logs
 * an analytics event.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;

import com.android.messaging.ui.contact.ContactListItemView;
import com.home.sms.messages.emoji.R;

public class ContactPickerTab extends ContactPickerBase {

    public ContactPickerTab(final Context context, final ContactListItemView.HostInterface listener) {
        // The listener is not kept by this class; only the data source receives it.
        super(context, new ContactPickerDataSource(listener, true));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ep;
    }

    @Override
    protected int getTitleResId() {
        return R.string.st;
    }

    @Override
    protected int getListId() {
        return R.id.jw;
    }

    @Override
    protected int getHeaderId() {
        return R.id.a5c;
    }

    @Override
    protected int getEmptyMessageResId() {
        return R.string.sr;
    }

    @Override
    protected int getEmptyIconResId() {
        return R.drawable.ic_oobe_freq_list;
    }

    @Override
    protected void onPrepared() {
        // No special settings
    }

    @Override
    public void onPageShown() {
        // The event is logged with the flag true and one key/value pair, type = AllContacts.
        Analytics.logEvent("B1Screen_ContactsTabPage_Show", true, new String[]{"type", "AllContacts"});
    }

}
