package com.home.screen.live.HD.wallpaper;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * The mark on a desktop icon: nothing, a dot, a short text ("+1", a count) or a small picture.
 * It is also the theme feature's badge (ThemeBadge) that the badge workers set.
 */
public class Badge {

    public enum Type {
        NONE,
        DOT,
        TEXT,
        DRAWABLE
    }

    private final Type type;
    private final String text;
    private final Drawable background;
    private final int drawableRes;
    private boolean dismissible = true;
    private boolean highlighted;

    private Badge(Type type, String text, Drawable background, int drawableRes) {
        this.type = type;
        this.text = text;
        this.background = background;
        this.drawableRes = drawableRes;
    }

    public static Badge none() {
        return new Badge(Type.NONE, null, null, 0);
    }

    public static Badge dot() {
        return new Badge(Type.DOT, null, null, 0);
    }

    /** A text badge; background is drawn behind the text when given. */
    public static Badge withText(Drawable background, String text) {
        return new Badge(Type.TEXT, text, background, 0);
    }

    public static Badge withDrawable(int drawableRes) {
        return new Badge(Type.DRAWABLE, null, null, drawableRes);
    }

    public void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public Type getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public Drawable getBackground() {
        return background;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public boolean isDismissible() {
        return dismissible;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    /** The number a text badge shows, 1 for any other visible badge, 0 for none. */
    public int getCount() {
        if (type == Type.NONE) {
            return 0;
        }
        if (type == Type.TEXT && TextUtils.isDigitsOnly(text) && !TextUtils.isEmpty(text)) {
            return Integer.parseInt(text);
        }
        return 1;
    }

    @Override
    public String toString() {
        return "Badge(" + type + (text != null ? " " + text : "") + ")";
    }
}
