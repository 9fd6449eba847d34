/*
 * Holds a folder's child items and notifies registered listeners when children are added or
 * removed and when the title changes, with an extra onChanged after every add or remove. A cached
 * flag records whether any child has a positive badge count; it is recomputed from all children
 * after each add, insert or remove. fillContentValues writes the title and category alongside the
 * base fields.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.ContentValues;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

public class FolderInfo extends ContainerItemInfo {
    /**
     * Public and mutable; changing it directly skips the listener calls and leaves the badge flag
     * stale until the next add or remove.
     */
    public final ArrayList<ItemInfo> children = new ArrayList<>();
    private final ArrayList<FolderListener> listeners = new ArrayList<>();
    public int sortOrder;
    public String category;
    private boolean containsItems;

    public FolderInfo() {
        itemType = 2;
        profile = ItemProfile.current();
    }

    /**
     * Each listener gets onItemAdded, then, through updateContainsItems, onChanged.
     */
    public void add(ItemInfo item) {
        item.addedTime = System.currentTimeMillis();
        this.children.add(item);

        for (int i = 0; i < this.listeners.size(); ++i) {
            this.listeners.get(i).onItemAdded(this, item);
        }

        this.updateContainsItems(item);
    }

    public void addAt(int index, ItemInfo item) {
        item.addedTime = System.currentTimeMillis();
        // An index equal to size appends. Any index outside 0..size also appends instead of
        // throwing, e.g. -1 or 9 in a 3-item folder.
        if (index >= 0 && index <= this.children.size()) {
            this.children.add(index, item);
        } else {
            this.children.add(item);
        }

        for (int i = 0; i < this.listeners.size(); ++i) {
            this.listeners.get(i).onItemAdded(this, item);
        }

        this.updateContainsItems(item);
    }

    public void remove(ItemInfo item) {
        // Removes the first equal child. When the item is absent, nothing is removed, but folderId
        // is still reset and every listener is still notified.
        this.children.remove(item);
        item.folderId = -1L;

        for (int i = 0; i < this.listeners.size(); ++i) {
            this.listeners.get(i).onItemRemoved(this, item);
        }

        this.updateContainsItems(item);
    }

    /**
     * Only onTitleChanged fires here; onChanged does not.
     */
    public void setTitle(CharSequence newTitle) {
        this.title = newTitle;

        for (int i = 0; i < this.listeners.size(); ++i) {
            this.listeners.get(i).onTitleChanged(this, newTitle);
        }

    }

    /**
     * True when any current child has a positive badge count. Every listener then gets onChanged.
     */
    void updateContainsItems(ItemInfo item) {
        // Reset, then OR over all children, so an empty folder reads false.
        this.containsItems = false;
        for (ItemInfo child : this.children) {
            this.containsItems |= child.getBadgeCount() > 0;
        }

        for (int i = 0; i < this.listeners.size(); ++i) {
            this.listeners.get(i).onChanged(this);
        }

    }

    @Override
    public void fillContentValues(Context context, ContentValues values) {
        super.fillContentValues(context, values);
        // title must be non-null at this point, or toString throws NullPointerException.
        values.put("title", this.title.toString());
        values.put("category", this.category);
    }

    public void addListener(FolderInfo.FolderListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void clear() {
        // Drops every listener after the base clear.
        super.clear();
        this.listeners.clear();
    }

    /**
     * A null category returns false. The match is exact and case-sensitive, and the list is
     * rebuilt on every call.
     */
    public boolean isGame() {
        // Matches when the category is one of these comma-separated names.
        return this.category != null && Arrays.asList("ENTERTAINMENT,GAME,GAME_ACTION,GAME_ADVENTURE,GAME_ARCADE,GAME_BOARD,GAME_CARD,GAME_CASINO,GAME_CASUAL,GAME_EDUCATIONAL,GAME_MUSIC,GAME_PUZZLE,GAME_RACING,GAME_ROLE_PLAYING,GAME_SIMULATION,GAME_SPORTS,GAME_STRATEGY,GAME_TRIVIA,GAME_WORD,BEAUTY".split(",")).contains(this.category);
    }

    /**
     * Whether any child has a badge, as set by updateContainsItems, not a count of children.
     */
    public boolean hasItems() {
        return this.containsItems;
    }

    @Override
    public String toString() {
        return "FolderInfo(id=" + this.id + " type=" + this.itemType + " container=" + this.container + " screen=" + this.screenId + " cellX=" + this.cellX + " cellY=" + this.cellY + " spanX=" + this.spanX + " spanY=" + this.spanY + " dropPos=" + Arrays.toString(this.dropPos) + ")";
    }

    /**
     * Callbacks run on the thread that changed the folder, in the order the listeners were added.
     */
    public interface FolderListener {
        void onChanged(FolderInfo folder);

        void onItemAdded(FolderInfo folder, ItemInfo item);

        void onTitleChanged(FolderInfo folder, CharSequence title);

        void onItemRemoved(FolderInfo folder, ItemInfo item);
    }
}
