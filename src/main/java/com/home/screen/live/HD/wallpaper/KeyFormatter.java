package com.home.screen.live.HD.wallpaper;

/**
 * Builds CamelCase config keys from lower-case names: "gif" gives "Gif", and "all.apps" split at
 * "\\." gives "AllApps".
 */
public class KeyFormatter {
    public static String format(String name) {
        if (name == null || name.isEmpty()) {
            return name;
        }
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    /**
     * Splits the name at the separator (a regular expression) and joins the parts capitalized.
     */
    public static String format(String name, String separatorRegex) {
        if (name == null) {
            return null;
        }
        StringBuilder key = new StringBuilder();
        for (String part : name.split(separatorRegex)) {
            key.append(format(part));
        }
        return key.toString();
    }
}
