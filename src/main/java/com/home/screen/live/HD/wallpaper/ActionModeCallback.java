package com.home.screen.live.HD.wallpaper;

import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.android.messaging.datamodel.action.UpdateConversationOptionsAction;
import com.android.messaging.ui.conversationlist.ConversationListFragment;
import com.home.sms.messages.emoji.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The selection of the conversation list's edit mode and its actions: select all, delete, mute,
 * add contact, block and more. Actions go to the listener; when the selection empties the listener
 * hears onSelectionChanged and leaves edit mode.
 */
public class ActionModeCallback {

    public static final String ACTION_SELECT_ALL = "select_all";
    public static final String ACTION_DELETE = "delete";
    public static final String ACTION_MUTE = "mute";
    public static final String ACTION_ADD_CONTACT = "add_contact";
    public static final String ACTION_BLOCK = "block";
    public static final String ACTION_MORE = "more";

    /** Receives the edit-mode actions. */
    public interface Listener {
        void onDeleteSelected(Collection<SelectedConversation> conversations);

        void onMuteSelected(Iterable<SelectedConversation> conversations, boolean mute);

        void onAddContactSelected(SelectedConversation conversation);

        void onBlockSelected(SelectedConversation conversation);

        void onSelectionChanged();
    }

    /** A selected conversation as the actions need it. */
    public static class SelectedConversation {
        public final String conversationId;
        public final String selfId;
        public final String destination;
        public final String photoUri;

        SelectedConversation(ConversationEntry entry) {
            this.conversationId = entry.conversationId;
            this.selfId = entry.selfId;
            this.destination = entry.destination;
            this.photoUri = entry.photoUri;
        }
    }

    private final Listener listener;
    private final View view;
    private final Map<String, SelectedConversation> selected = new LinkedHashMap<>();

    /** The view is the page holding the list; the callback is kept on it until the next one. */
    public ActionModeCallback(Listener listener, View view) {
        this.listener = listener;
        this.view = view;
        view.setTag(R.id.action_mode_callback, this);
    }

    /** The callback of the edit mode last entered on this page, or null. */
    public static ActionModeCallback of(View view) {
        final Object tag = view.getTag(R.id.action_mode_callback);
        return tag instanceof ActionModeCallback ? (ActionModeCallback) tag : null;
    }

    public boolean isSelected(String conversationId) {
        return selected.containsKey(conversationId);
    }

    public int getSelectedCount() {
        return selected.size();
    }

    public void toggleSelection(ConversationEntry entry, ConversationKey key) {
        if (selected.remove(key.getId()) == null) {
            selected.put(key.getId(), new SelectedConversation(entry));
        }
        if (selected.isEmpty()) {
            listener.onSelectionChanged();
        }
    }

    public boolean handleActionItem(String actionId) {
        switch (actionId) {
            case ACTION_SELECT_ALL:
                selectAll();
                return true;
            case ACTION_DELETE:
                deleteSelected();
                return true;
            case ACTION_MUTE:
                muteSelected();
                return true;
            case ACTION_ADD_CONTACT:
                addContact();
                return true;
            case ACTION_BLOCK:
                blockSelected();
                return true;
            case ACTION_MORE:
                showMore();
                return true;
            default:
                return false;
        }
    }

    /** Selects every conversation of the list shown in the page. */
    public void selectAll() {
        final RecyclerView list = view.findViewById(android.R.id.list);
        final ConversationListFragment fragment = findFragment();
        if (fragment != null) {
            for (ConversationEntry entry : fragment.getEntries()) {
                if (!selected.containsKey(entry.conversationId)) {
                    selected.put(entry.conversationId, new SelectedConversation(entry));
                }
            }
        }
        if (list != null && list.getAdapter() != null) {
            list.getAdapter().notifyDataSetChanged();
        }
    }

    private ConversationListFragment findFragment() {
        final android.app.Activity activity = ActivityUtils.getActivity(view.getContext());
        if (activity == null) {
            return null;
        }
        final android.app.Fragment fragment = activity.getFragmentManager().findFragmentById(R.id.afc);
        return fragment instanceof ConversationListFragment ? (ConversationListFragment) fragment : null;
    }

    public void deleteSelected() {
        if (!selected.isEmpty()) {
            listener.onDeleteSelected(new ArrayList<>(selected.values()));
        }
    }

    /** Mutes the selection, or unmutes it when every selected conversation is already muted. */
    public void muteSelected() {
        if (selected.isEmpty()) {
            return;
        }
        boolean allMuted = true;
        for (SelectedConversation conversation : selected.values()) {
            if (UpdateConversationOptionsAction.isNotificationEnabled(view.getContext(),
                    conversation.conversationId)) {
                allMuted = false;
            }
        }
        listener.onMuteSelected(new ArrayList<>(selected.values()), !allMuted);
    }

    /** Adding a contact takes a single selected conversation. */
    public void addContact() {
        if (selected.size() == 1) {
            listener.onAddContactSelected(selected.values().iterator().next());
        }
    }

    /** Blocking takes a single selected conversation. */
    public void blockSelected() {
        if (selected.size() == 1) {
            listener.onBlockSelected(selected.values().iterator().next());
        }
    }

    /** Offers the single-conversation actions in a menu anchored to the more button. */
    public void showMore() {
        final View anchor = view.findViewById(R.id.afp);
        final PopupMenu menu = new PopupMenu(view.getContext(), anchor != null ? anchor : view);
        menu.getMenu().add(Menu.NONE, 1, Menu.NONE, R.string.edit_add_contact);
        menu.getMenu().add(Menu.NONE, 2, Menu.NONE, R.string.edit_block);
        menu.setOnMenuItemClickListener(item -> handleActionItem(
                item.getItemId() == 1 ? ACTION_ADD_CONTACT : ACTION_BLOCK));
        menu.show();
    }

    List<SelectedConversation> getSelected() {
        return new ArrayList<>(selected.values());
    }
}
