package com.home.screen.live.HD.wallpaper;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * An item of the launcher's model: where it sits (container, screen, cell, span), what it shows
 * (title, icon, badge) and what it launches (intent). Its columns are saved through
 * fillContentValues.
 */
public class ItemInfo {
    public static final long NO_ID = -1L;

    public long id = NO_ID;
    /** 0 application, 1 shortcut, 2 folder, 6 feature. */
    public int itemType;
    /** -100 the desktop, -101 the hotseat, or the id of a folder. */
    public long container = NO_ID;
    public long screenId = -1L;
    public int cellX = -1;
    public int cellY = -1;
    public int spanX = 1;
    public int spanY = 1;
    public long folderId = NO_ID;
    public long addedTime;
    public int[] dropPos;
    public ItemProfile profile;
    public CharSequence title;
    public boolean customIcon;
    public boolean fallbackIcon;
    protected Intent intent;

    private Bitmap icon;
    private Badge badge;

    public ItemInfo() {
        profile = ItemProfile.current();
    }

    public ItemInfo(ItemInfo info) {
        id = info.id;
        itemType = info.itemType;
        container = info.container;
        screenId = info.screenId;
        cellX = info.cellX;
        cellY = info.cellY;
        spanX = info.spanX;
        spanY = info.spanY;
        folderId = info.folderId;
        addedTime = info.addedTime;
        profile = info.profile;
        title = info.title;
        customIcon = info.customIcon;
        fallbackIcon = info.fallbackIcon;
        intent = info.intent;
        icon = info.icon;
        badge = info.badge;
    }

    /**
     * Loads title and icon through the provider and keeps the icon. Returns the icon.
     */
    public Bitmap getIcon(LauncherState.IconProvider iconProvider) {
        Bitmap loaded = iconProvider.loadIcon(this);
        if (loaded != null) {
            icon = loaded;
        }
        return icon;
    }

    /** Returns the icon kept on this item; a visitor, when given, visits the item first. */
    public Bitmap getIcon(ItemVisitor visitor) {
        if (visitor != null) {
            accept(visitor);
        }
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public Badge getBadge() {
        return badge;
    }

    public void setBadge(Badge badge) {
        this.badge = badge;
    }

    public int getBadgeCount() {
        return badge == null ? 0 : badge.getCount();
    }

    public void accept(ItemVisitor visitor) {
        visitor.visit(this, toString(), profile);
    }

    public Intent getIntent() {
        return intent;
    }

    public void fillContentValues(Context context, ContentValues values) {
        values.put("itemType", itemType);
        values.put("container", container);
        values.put("screen", screenId);
        values.put("cellX", cellX);
        values.put("cellY", cellY);
        values.put("spanX", spanX);
        values.put("spanY", spanY);
        Intent launchIntent = getIntent();
        if (launchIntent != null) {
            values.put("intent", launchIntent.toUri(0));
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(id=" + id + " type=" + itemType + " container=" + container
                + " screen=" + screenId + " cellX=" + cellX + " cellY=" + cellY + " spanX=" + spanX
                + " spanY=" + spanY + " title=" + title + ")";
    }
}
