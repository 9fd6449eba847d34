/*
 * Each getter reads the remote config again under the root key, so nothing is cached here.
 * getThemes builds one ThemeInfo per entry map. findTheme scans that fresh list. The scalar
 * getters fall back to 0 and 2.
 */
package com.home.screen.live.HD.wallpaper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The online theme configuration (Application/Theme/Online): the themes, newest (highest id)
 * first, with their Featured and Live flags, the default top id, how many themes count as new, and the categories. Banner and icon
 * paths are taken under the content server's base URL.
 */
public class ThemeConfig {

    public static Map<String, ?> getOnlineConfig() {
        Map<String, ?> map = RemoteConfig.getMap(ConfigKeys.getRoot(), "Theme", "Online");
        // When the Online map is absent, callers get an empty immutable map instead of null.
        return map == null ? Collections.<String, Object>emptyMap() : map;
    }

    public static int getDefaultTopId() {
        return RemoteConfig.getInt(0, ConfigKeys.getRoot(), "Theme", "Online", "DefaultTopId");
    }

    public static int getNewThemeCount() {
        return RemoteConfig.getInt(2, ConfigKeys.getRoot(), "Theme", "Online", "NewThemeCount");
    }

    public static List<?> getCategoryConfig(String category) {
        return RemoteConfig.getList(ConfigKeys.getRoot(), "Theme", "Online", "Categories", category);
    }

    public static List<String> getCategoryNames() {
        Map<String, ?> map = RemoteConfig.getMap(ConfigKeys.getRoot(), "Theme", "Online", "Categories");
        // The names are the keys of the Categories map, copied into a new list in that map's
        // iteration order.
        return map == null ? new ArrayList<String>() : new ArrayList<>(map.keySet());
    }

    public static List<ThemeInfo> getThemes() {
        List<ThemeInfo> themes = new ArrayList<>();
        List<?> list = RemoteConfig.getList(ConfigKeys.getRoot(), "Theme", "Online", "Themes");
        if (list == null) {
            return themes;
        }
        // Each entry's Icon and Banner value is joined onto this base URL exactly as given.
        String base = RemoteConfig.getString("", "ContentServer", "BaseUrl");
        for (Object entry : list) {
            Map<?, ?> map = (Map<?, ?>) entry;
            ThemeInfo theme = new ThemeInfo();
            // Every entry must be a map with a numeric Id. A missing Id throws
            // NullPointerException, and a non-map entry throws ClassCastException.
            theme.id = ((Number) map.get("Id")).intValue();
            // String.valueOf makes a missing Package, Name or Description the text "null", not a
            // null reference.
            theme.packageName = String.valueOf(map.get("Package"));
            theme.name = String.valueOf(map.get("Name"));
            theme.description = String.valueOf(map.get("Description"));
            theme.iconUrl = base + map.get("Icon");
            theme.bannerUrl = base + map.get("Banner");
            // Only a Boolean true sets the flag. A missing value or the string "true" leaves it
            // false.
            theme.featured = Boolean.TRUE.equals(map.get("Featured"));
            theme.live = Boolean.TRUE.equals(map.get("Live"));
            themes.add(theme);
        }
        // Sorts descending by id, so ids 3, 7, 5 become 7, 5, 3.
        Collections.sort(themes, (a, b) -> b.id - a.id);
        return themes;
    }

    public static ThemeInfo findTheme(String packageName) {
        for (ThemeInfo theme : getThemes()) {
            // The newest theme with the package wins. A package absent from the config returns
            // null.
            if (theme.packageName.equals(packageName)) {
                return theme;
            }
        }
        return null;
    }
}
