/*
 * Tracks the desktop content-tip feature: its remote settings, which content types and games the
 * user still allows, and how often content was shown today. Static helpers store per-game best
 * grades, per-game show times, user opt-outs and per-type weights in app preferences, each keyed
 * by an enum constant's name. The instance reads the Content section of the config once at
 * construction and again whenever loadConfig is called. A game counts as available only when its
 * remote switch and the user flag are both on, and GAME is enabled while any game is available.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContentTipsManager {

    private static final String TAG = ContentTipsManager.class.getSimpleName();

    private final AppPrefs prefs;
    private final ContentTipsController contentController;

    private boolean enabled;
    private int maxTimes;
    private long intervalMillis;
    /**
     * Either the configured order of type names, or every ContentType name when the config has no
     * list.
     */
    private List<String> contentPriority;

    public ContentTipsManager(ContentTipsController contentController) {
        this.contentController = contentController;
        prefs = AppPrefs.getInstance(AppContext.context);
        loadConfig();
    }

    public static void setGameBestGrade(GameType type, int bestGrade) {
        Context context = AppContext.context;
        // Keys end in the enum name, so renaming a constant leaves values stored under the old
        // name unread.
        AppPrefs.getInstance(context).putInt("content_game_best_grade_" + type.name(), bestGrade);
    }

    public static int getGameBestGrade(GameType type) {
        Context context = AppContext.context;
        return AppPrefs.getInstance(context).getInt("content_game_best_grade_" + type.name(), 0);
    }

    public static void recordGameShowTime(GameType type) {
        Context context = AppContext.context;
        AppPrefs.getInstance(context)
            .putLong("content_game_show_time_" + type.name(), System.currentTimeMillis());
    }

    public static void disableContentType(ContentType type) {
        Context context = AppContext.context;
        AppPrefs.getInstance(context)
            .putBoolean("desktop_tips_content_user_enabled_" + type.name(), false);
    }

    public static void disableGame(GameType type) {
        Context context = AppContext.context;
        AppPrefs.getInstance(context)
                .putBoolean("content_game_user_enabled_" + type.name(), false);
    }

    /**
     * Returns 0 for a type that has never had a weight stored.
     */
    public static int getContentWeight(ContentType type) {
        int weight = AppPrefs.getInstance(AppContext.context)
                .getInt("desktop_tips_content_weight_" + type.name(), 0);
        Logger.log(TAG, "content type weight: type = " + type.name() + ", weight = " + weight);
        return weight;
    }

    public static void setContentWeight(ContentType type, int weight) {
        Logger.log(TAG, "record content type weight: type = " + type.name() + ", weight = " + weight);
        AppPrefs.getInstance(AppContext.context)
                .putInt("desktop_tips_content_weight_" + type.name(), weight);
    }

    public void loadConfig() {
        Map<String, ?> configs =
                RemoteConfig.getMap("Application", "DesktopTips", "Content");
        enabled = RemoteConfig.getBoolean(configs, false, "Enabled");
        maxTimes = RemoteConfig.getInt(configs, 3, "MaxTimes");
        // The config value is in seconds; the default 10800 becomes 10,800,000 ms, three hours.
        intervalMillis = 1000L * RemoteConfig.getInt(configs, 10800, "IntervalTime");
        // The list's element type is not checked by the cast itself, so a non-string element would
        // only fail when read as a String.
        contentPriority = (List<String>) RemoteConfig.getList(configs, "ContentPriority");
        if (contentPriority == null) {
            contentPriority = new ArrayList<>();
            for (ContentType type : ContentType.values()) {
                contentPriority.add(type.name());
            }
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Other types default to enabled until disableContentType stores false for them.
     */
    public boolean isContentTypeEnabled(ContentType type) {
        if (type == ContentType.GAME) {
            for (GameType game : GameType.values()) {
                if (isGameAvailable(game)) {
                    return true;
                }
            }
            return false;
        }
        return prefs.getBoolean("desktop_tips_content_user_enabled_" + type.name(), true);
    }

    /**
     * The previous show time is read before being overwritten, so the day comparison uses the
     * earlier show. On a new day the editor writes 1; on the same day the count is raised through
     * incrementAndGet, separately from the editor.
     */
    public void recordContentShown(ContentType type) {
        SharedPreferences.Editor editor = prefs.edit();
        long lastShowTime = prefs.getLong("desktop_tips_content_last_show_time", 0L);
        long now = System.currentTimeMillis();
        if (DateUtil.isSameDay(lastShowTime, now)) {
            prefs.incrementAndGet("desktop_tips_content_today_show_times");
        } else {
            editor.putInt("desktop_tips_content_today_show_times", 1);
        }
        editor.putLong("desktop_tips_content_last_show_time", now);
        editor.apply();
        Logger.log(TAG, "content type: " + type.name());
    }

    public static boolean isGameAvailable(GameType game) {
        return isGameSwitchOn(game) && isGameUserEnabled(game);
    }

    private static boolean isGameUserEnabled(GameType game) {
        return AppPrefs.getInstance(AppContext.context)
                .getBoolean("content_game_user_enabled_" + game.name(), true);
    }

    /**
     * Maps each game to its config key. A missing switch counts as on, and a GameType added
     * without a case here throws.
     */
    private static boolean isGameSwitchOn(GameType game) {
        String key;
        switch (game) {
        case ARITHMETIC:
            key = "Arithmetic";
            break;
        case COLOR:
            key = "Color";
            break;
        case CHALLENGE:
            key = "Challenge";
            break;
        default:
            throw new IllegalStateException("there is no " + game.name() + " game!!!");
        }
        return RemoteConfig.getBoolean(true, "Application", "DesktopTips", "Content",
                "Game", key, "Enable");
    }

    /**
     * Each type carries a fixed numeric code.
     */
    public enum ContentType {
        FUN_FACTS(0),
        WOULD_YOU_RATHER(1),
        TRIVIA_QUIZ(2),
        GAME(3);

        private int code;

        ContentType(int code) {
            this.code = code;
        }
    }

    public enum GameType {
        ARITHMETIC,
        COLOR,
        CHALLENGE
    }
}
