package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * The desktop's shared icon state: the provider that loads item titles and icons, the icon-pack
 * cache, the styler applied to plain icons under a theme, and the theme selector.
 */
public class LauncherState {
    private static LauncherState instance;

    private final IconProvider iconProvider = new IconProvider();
    private final IconPackCache iconPackCache = new IconPackCache();
    private final IconStyler iconStyler = new IconStyler();
    private final ThemeSelector themeSelector = new ThemeSelector();

    public static synchronized LauncherState getInstance() {
        if (instance == null) {
            instance = new LauncherState();
        }
        return instance;
    }

    public IconProvider getIconProvider() {
        return iconProvider;
    }

    public IconPackCache getIconPackCache() {
        return iconPackCache;
    }

    public IconStyler getIconStyler() {
        return iconStyler;
    }

    public ThemeSelector getThemeSelector() {
        return themeSelector;
    }

    /**
     * Loads an item's title and icon. Feature items get their feature title and icon; other items
     * keep what they have.
     */
    public static class IconProvider {

        public Bitmap loadIcon(ItemInfo item) {
            if (item instanceof FeatureInfo) {
                FeatureInfo feature = (FeatureInfo) item;
                Context context = AppContextHolder.getContext();
                feature.title = FeatureInfo.getFeatureTitle(context, feature.featureName);
                return FeatureInfo.getFeatureIcon(context, feature.featureName, feature.profile);
            }
            return null;
        }
    }

    /**
     * Icons an applied icon pack has prepared, by component. Empty until a pack puts icons in.
     */
    public static class IconPackCache {
        private final Map<ComponentKey, Bitmap> icons = new HashMap<>();

        /** Returns the prepared icon, or null; with remove true the entry is taken out. */
        public synchronized Bitmap getCachedIcon(ComponentKey key, boolean remove) {
            return remove ? icons.remove(key) : icons.get(key);
        }

        public synchronized void putIcon(ComponentKey key, Bitmap icon) {
            icons.put(key, icon);
        }
    }

    /**
     * Fits a plain icon to the theme's icon shape. With no shape to apply, the icon is returned
     * unchanged.
     */
    public static class IconStyler {

        public Bitmap style(Bitmap icon) {
            return icon;
        }
    }
}
