package com.home.screen.live.HD.wallpaper;

/**
 * A call-flash theme as the theme cards show it: its title and type, how its preview is drawn,
 * and the image to load for it.
 */
public class Theme {

    private final int id;
    private final String title;
    private final int type;
    private final boolean card;
    private final boolean cover;
    private final String imageUrl;
    private final boolean autoLoad;
    private final int placeholder;
    private final int style;
    private final int iconRes;
    private final boolean credit;

    public Theme(int id, String title, int type, boolean card, boolean cover, String imageUrl,
            boolean autoLoad, int placeholder, int style, int iconRes, boolean credit) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.card = card;
        this.cover = cover;
        this.imageUrl = imageUrl;
        this.autoLoad = autoLoad;
        this.placeholder = placeholder;
        this.style = style;
        this.iconRes = iconRes;
        this.credit = credit;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /** 0 plain, 1 and 2 the two preset backgrounds. */
    public int getType() {
        return type;
    }

    public boolean isCard() {
        return card;
    }

    public boolean isCover() {
        return cover;
    }

    public boolean hasImage() {
        return imageUrl != null && !imageUrl.isEmpty();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /** True when the call preview replaces the image as soon as the load ends. */
    public boolean isAutoLoad() {
        return autoLoad;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public int getStyle() {
        return style;
    }

    public int getIconRes() {
        return iconRes;
    }

    /** True when the theme shows its credit badge. */
    public boolean getCredit() {
        return credit;
    }

    @Override
    public String toString() {
        return "Theme{" + id + ", " + title + ", type=" + type + "}";
    }
}
