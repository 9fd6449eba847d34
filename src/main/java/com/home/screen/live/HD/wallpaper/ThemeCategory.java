package com.home.screen.live.HD.wallpaper;

import android.util.SparseArray;

import java.util.List;

/**
 * A theme category: its themes' packages keyed by their order in the category.
 */
public class ThemeCategory {
    public final SparseArray<String> themes = new SparseArray<>();

    /** The config gives a category as the list of its theme packages, in order. */
    public static ThemeCategory parse(List<?> packages) {
        ThemeCategory category = new ThemeCategory();
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                category.themes.put(i, String.valueOf(packages.get(i)));
            }
        }
        return category;
    }
}
