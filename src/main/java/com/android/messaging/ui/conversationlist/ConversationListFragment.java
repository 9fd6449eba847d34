/*
 * Loads the phone's SMS threads into an in-memory list and shows them in a RecyclerView whose
 * adapter reads that list by position. A content observer on the SMS and threads URIs rebuilds the
 * whole list on any change. Clicks reach the host by walking up the view's parents. Whether a row
 * is drawn as selected comes from the ActionModeCallback of that host view, and only while
 * selectionMode is on. onCreateView must run first: refreshList does nothing until the list view
 * exists.
 */
package com.android.messaging.ui.conversationlist;

import android.Manifest;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Telephony;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.android.messaging.datamodel.action.UpdateDestinationBlockedAction;
import com.home.screen.live.HD.wallpaper.ActionModeCallback;
import com.home.screen.live.HD.wallpaper.ConversationEntry;
import com.home.screen.live.HD.wallpaper.ConversationKey;
import com.home.screen.live.HD.wallpaper.ConversationParticipant;
import com.home.screen.live.HD.wallpaper.ThemeColors;
import com.home.sms.messages.emoji.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The list of conversations: the threads of the phone's SMS store, newest first, leaving out
 * blocked destinations. Taps, long presses and the compose button go to the host, the view this
 * fragment sits in.
 */
public class ConversationListFragment extends Fragment {

    /** What the hosting view does with the list's clicks. */
    public interface ConversationListFragmentHost {
        void onConversationClicked(ConversationEntry conversationEntry, ConversationKey key, boolean longClick,
                ConversationListItemView itemView);

        void onComposeClicked();

        boolean onActionItemClicked(String actionId);
    }

    /**
     * The simple form of the threads URI serves the summary columns that loadConversations asks
     * for, including recipient_ids.
     */
    private static final Uri THREADS_URI = Telephony.Threads.CONTENT_URI.buildUpon()
            .appendQueryParameter("simple", "true").build();

    /**
     * Rebuilt in place by loadConversations and always followed by notifyDataSetChanged, so the
     * adapter never reads a half-filled list on the UI thread.
     */
    private final List<ConversationEntry> entries = new ArrayList<>();
    private final Adapter adapter = new Adapter();
    private RecyclerView listView;
    private TextView emptyView;
    private View composeButton;
    /**
     * Starts on; exitSelectionMode turns it off and a long press turns it back on.
     */
    private boolean selectionMode = true;

    /**
     * The handler is on the main looper, so refreshList and the adapter update run on the UI
     * thread.
     */
    private final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            refreshList();
        }
    };

    public ConversationListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.conversation_list_fragment, container, false);
        listView = root.findViewById(android.R.id.list);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setAdapter(adapter);
        emptyView = root.findViewById(R.id.conversation_list_empty);
        composeButton = root.findViewById(R.id.conversation_list_compose);
        composeButton.setOnClickListener(v -> {
            final ConversationListFragmentHost host = getHost(v);
            if (host != null) {
                host.onComposeClicked();
            }
        });
        // Both URIs feed one observer; registered here and unregistered in onDestroyView, so the
        // pair follows the view's life.
        getActivity().getContentResolver().registerContentObserver(Uri.parse("content://sms"), true, observer);
        getActivity().getContentResolver().registerContentObserver(Telephony.Threads.CONTENT_URI, true, observer);
        // Colours the compose button before the first load, since composeButton has only just been
        // found.
        onThemeChanged();
        loadConversations();
        return root;
    }

    @Override
    public void onDestroyView() {
        getActivity().getContentResolver().unregisterContentObserver(observer);
        super.onDestroyView();
    }

    /** The host is the nearest ancestor view that takes the list's clicks. */
    private static ConversationListFragmentHost getHost(View view) {
        // Walks parents, not children: the first ancestor that implements the interface wins, and
        // null comes back when there is none.
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent instanceof ConversationListFragmentHost) {
                return (ConversationListFragmentHost) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    /** Rows are no longer drawn as selected. */
    public void exitSelectionMode() {
        selectionMode = false;
    }

    /** Reloads the threads and redraws the rows. */
    public void refreshList() {
        // Before onCreateView there is no list or empty view, so calls from the host that early
        // are ignored.
        if (listView != null) {
            loadConversations();
        }
    }

    /**
     * Empty until the view is created, since the compose button is the only entry.
     */
    public List<ConversationParticipant> getSnackbarInteractions() {
        final List<ConversationParticipant> interactions = new ArrayList<>();
        if (composeButton != null) {
            interactions.add(new ConversationParticipant(composeButton));
        }
        return interactions;
    }

    /**
     * Reloads on every call, whatever shown is.
     */
    public void onPageShown(boolean shown) {
        refreshList();
    }

    public void onThemeChanged() {
        if (composeButton != null) {
            composeButton.setBackgroundColor(ThemeColors.getPrimaryColor());
        }
    }

    public List<ConversationEntry> getEntries() {
        // A read-only view of the live list, so it reflects later reloads.
        return Collections.unmodifiableList(entries);
    }

    private void loadConversations() {
        entries.clear();
        // Without READ_SMS the list stays empty and the empty view is shown.
        if (getActivity().checkSelfPermission(Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
            try (Cursor cursor = getActivity().getContentResolver().query(THREADS_URI,
                    new String[]{"_id", "date", "snippet", "read", "recipient_ids"}, null, null, "date DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    final String threadId = cursor.getString(0);
                    final String address = addressOf(cursor.getString(4));
                    // Threads whose first address is blocked are skipped, so they appear nowhere
                    // in the list or in getEntries.
                    if (UpdateDestinationBlockedAction.isBlocked(getActivity(), address)) {
                        continue;
                    }
                    // The thread id stands in as the name when no address was found. The read
                    // column is a number, nonzero meaning read.
                    entries.add(new ConversationEntry(threadId, "-1", address,
                            TextUtils.isEmpty(address) ? threadId : address, cursor.getString(2),
                            cursor.getLong(1), cursor.getInt(3) != 0, null));
                }
            }
        }
        // Set on every load, so the empty view follows the blocked filter and the permission check
        // too.
        emptyView.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /** The address of the first recipient id of a thread. */
    private String addressOf(String recipientIds) {
        if (TextUtils.isEmpty(recipientIds)) {
            return null;
        }
        // recipient_ids is space-separated and only the first id is looked up, so a group thread
        // is named after its first recipient: "12 34" queries canonical-address/12.
        final String first = recipientIds.split(" ")[0];
        try (Cursor cursor = getActivity().getContentResolver().query(
                Uri.parse("content://mms-sms/canonical-address/" + first), new String[]{"address"},
                null, null, null)) {
            // A missing or empty cursor gives null, which later falls back to the thread id.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    private boolean isSelected(View hostChild, ConversationEntry entry) {
        // Outside selection mode every row is drawn unselected, whatever the callback holds.
        if (!selectionMode) {
            return false;
        }
        final ConversationListFragmentHost host = getHost(hostChild);
        final ActionModeCallback callback = host instanceof View
                ? ActionModeCallback.of((View) host) : null;
        // Selection is matched by conversationId, so it follows the thread across reloads and
        // reordering.
        return callback != null && callback.isSelected(entry.conversationId);
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.conversation_list_item, parent, false);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ConversationListItemView itemView = (ConversationListItemView) holder.itemView;
            final ConversationEntry entry = entries.get(position);
            // listView is passed as the starting view, so the host is found from the
            // RecyclerView's ancestors.
            itemView.bind(entry, isSelected(listView, entry));
            // Listeners are set again on each bind because rows are recycled; they read the row's
            // entry at tap time.
            itemView.setOnClickListener(v -> click(itemView, false));
            itemView.setOnLongClickListener(v -> {
                click(itemView, true);
                // Returning true consumes the long press, so a normal click does not also fire.
                return true;
            });
        }

        private void click(ConversationListItemView itemView, boolean longClick) {
            final ConversationListFragmentHost host = getHost(itemView);
            if (host != null) {
                if (longClick) {
                    // Selection mode is turned on before the host is told, so redraws the host
                    // triggers show the selection.
                    selectionMode = true;
                }
                // Takes the entry last bound to this row, not a position, so it matches what the
                // user saw.
                final ConversationEntry entry = itemView.getEntry();
                host.onConversationClicked(entry, entry.getKey(), longClick, itemView);
            }
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }
    }
}
