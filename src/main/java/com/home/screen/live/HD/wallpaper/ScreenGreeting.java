/*
 * Decides whether a screen greeting may be shown and which kind, keeps its show history in app
 * preferences, and maintains one downloaded gallery image. getGreetingType starts a new day's
 * counters when the day changes, then picks a time-of-day greeting, else a weather type checked
 * through isTypeValid, and applies a remote daily cap. recordShow should follow an actual show,
 * because it writes the per-type timestamps and counters that getGreetingType, isIntervalElapsed
 * and the cap read back. prepareGallery downloads into getGalleryFile when that file is missing or
 * unreadable, and rotateGallery advances the URL index and deletes the file so the next prepare
 * fetches the next URL.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.List;
import java.util.Random;

public class ScreenGreeting {

    private static final String TAG = ScreenGreeting.class.getSimpleName();
    /**
     * Besides the gating checks and remote enable flags, it makes getGreetingType return a random
     * type without reading or writing any preference.
     */
    public static boolean debug = false; // when true, all checks pass and a random type is picked

    /**
     * The label is the value sent with analytics and recorder events. Outside debug,
     * getGreetingType only returns NONE, the four time-of-day types or the two weather types.
     */
    public enum GreetingType {
        NONE("NONE"),
        MORNING("GoodMorning"),
        AFTERNOON("GoodAfternoon"),
        EVENING("GoodEvening"),
        NIGHT("GoodNight"),
        TODAY_WEATHER("TodayWeather"),
        FORECAST_WEATHER("WeatherForecast"),
        HEALTH_TIP("HealthTip"),
        DAILY_GALLERY("DailyGallery");


        private String label;

        GreetingType(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * Check if greeting type is valid now.
     */
    public static boolean isTypeValid(GreetingType type) {
        // NONE stands for nothing to show, so it is never valid.
        if (GreetingType.NONE == type) {
            Logger.d(TAG, "invalid type = " + type.getLabel());
            return false;
        }
        // Weather types need the provider to report valid data and to hold a current weather
        // object; on failure its listener is cleared before returning false.
        if (GreetingType.TODAY_WEATHER == type || GreetingType.FORECAST_WEATHER == type) {
            if (WeatherDataProvider.getInstance().isDataValid() && WeatherDataProvider.getInstance().getCurrentWeather() != null) {
                return true;
            } else {
                Logger.d(TAG, "no valid weather data, type = " + type.getLabel());
                WeatherDataProvider.getInstance().setListener(null); // clean up
                return false;
            }
        }
        // isGalleryValid can delete an empty or undecodable gallery file as a side effect, so this
        // check may remove the file. Every other type passes unconditionally.
        if (type == GreetingType.DAILY_GALLERY && !isGalleryValid()) {
            Logger.d(TAG, "no valid gallery, type = " + type.getLabel());
            return false;
        }
        return true;
    }

    /**
     * disable Screen greeting settings
     */
    public static void disableGreeting(GreetingType type) {
        // Writes the same key isUserEnabled reads, so greetings stay blocked until the key is set
        // true again; the type argument only feeds the analytics event.
        AppPrefs.getInstance(AppContext.context).putBoolean("pref_screen_greeting_setting_enable", false);
        Logger.d(TAG, "disable screen greeting settings");
        Analytics.logEvent("ScreenGreeting_Disable_Success", true, "Type", type.getLabel());
    }

    /**
     * @return false if user disabled it through settings
     */
    public static boolean isUserEnabled() {
        if (debug) return true;

        AppPrefs prefs = AppPrefs.getInstance(AppContext.context);
        // Defaults to true, so a user who never touched the setting counts as enabled.
        boolean enable = prefs.getBoolean("pref_screen_greeting_setting_enable", true);
        Logger.d(TAG, "user settings enable = " + enable);
        return enable;
    }

    /**
     * @return true if ready to show Screen Greeting.
     */
    public static boolean isGreetingAllowed() {
        if (debug) return true;

        if (!isUserEnabled()) {
            return false;
        }
        long lastGreetingTime = UsageRecorder.getLastRecordTime();
        // 3 * 60 * 60 * 1000 is 10,800,000 ms and fits in int. Example: last record at 10:00, now
        // 12:59 gives false; at 13:00 it gives true.
        boolean enable = System.currentTimeMillis() - lastGreetingTime >= 3 * 60 * 60 * 1000; // 3h
        Logger.d(TAG, "user enable = " + enable );
        return enable;
    }

    /**
     * @return false if show too frequently, default 60 min.
     */
    public static boolean isIntervalElapsed() {
        if (debug) return true;

        // Defaults to 0, so before the first recordShow the elapsed time is huge and the check
        // passes.
        long lastShow = AppPrefs.getInstance(AppContext.context).getLong("pref_screen_greeting_show", 0L);
        int minIntervalSeconds = RemoteConfig.getInt(3600, "Application", "ScreenGreeting", "IntervalTimeSeconds");
        long intervalTime = (System.currentTimeMillis() - lastShow);
        // Multiplying by 1000L keeps the product in long; with the default 3600 seconds the
        // threshold is 3,600,000 ms, one hour after the last recordShow.
        boolean isIntervalEnable = intervalTime >= minIntervalSeconds * 1000L;
        Log.d(TAG, "isIntervalEnable = " + isIntervalEnable);
        return isIntervalEnable;
    }

    public static GreetingType getGreetingType() {
        GreetingType type;
        if (debug) {
            GreetingType[] types = GreetingType.values();
            // values() has 9 entries, so index is 7 to 10. Index 7 gives HEALTH_TIP and 8 gives
            // DAILY_GALLERY; 9 and 10 fall back to index 0, NONE. Each special type comes up a
            // quarter of the time and NONE half.
            int index = new Random().nextInt(4) + types.length - 2;
            type = types[index == types.length - 1 || index == types.length - 2 ? index : 0];
            Logger.d(TAG, "debug type is " + type.getLabel());
            return type;
        }

        AppPrefs prefs = AppPrefs.getInstance(AppContext.context);
        long currentTime = System.currentTimeMillis();
        long lastCleanTime = prefs.getLong("pref_screen_greeting_clean_count_time", 0L);
        long showCount = prefs.getLong("pref_screen_greeting_show_count", 0L);

        // On first run lastCleanTime is 0, so this is true and the counters start clean. Storing
        // the current time makes later calls on the same day skip the reset.
        boolean isNeedCleanCount = !DateUtil.isSameDay(currentTime, lastCleanTime);
        if (isNeedCleanCount) {
            prefs.putLong("pref_screen_greeting_clean_count_time", currentTime);
            if (showCount != 0) {
                // The local showCount is zeroed too, so the daily cap below sees the reset value
                // in this same call.
                showCount = 0;
                prefs.putLong("pref_screen_greeting_show_count", showCount);
            }

            // clean SCREEN GREETING ITEM COUNT
            prefs.putLong("pref_health_tip_show_count", 0L);
            prefs.putLong("pref_daily_gallery_show_count", 0L);
        }

        boolean isCanShow = false;
        type = GreetingType.NONE;
        // Slots are tried in a fixed order: morning, afternoon, evening, night, then today's
        // weather and forecast. The first slot that is active now and whose last show was not
        // today wins, so each slot shows at most once per day.
        boolean isGreetingEnable = isGreetingEnabled();
        boolean isWeatherEnable = isWeatherEnabled();

        // if good morning enable,  has not shown in today, then we display good morning content
        if (isGreetingEnable) {
            if (isMorning()) {
                long lastGoodMorningShow = prefs.getLong("pref_morning_show_time", 0L);
                if (!DateUtil.isSameDay(currentTime, lastGoodMorningShow)) {
                    type = GreetingType.MORNING;
                    isCanShow = true;
                }
            }

            if (!isCanShow && DayPeriod.isAfternoon()) {
                long lastGoodNoonShow = prefs.getLong("pref_afternoon_show_time", 0L);
                if (!DateUtil.isSameDay(currentTime, lastGoodNoonShow)) {
                    type = GreetingType.AFTERNOON;
                    isCanShow = true;
                }
            }

            if (!isCanShow && DayPeriod.isEvening()) {
                long lastGoodEveningShow = prefs.getLong("pref_evening_show_time", 0L);
                if (!DateUtil.isSameDay(currentTime, lastGoodEveningShow)) {
                    type = GreetingType.EVENING;
                    isCanShow = true;
                }
            }

            if (!isCanShow && DayPeriod.isNight()) {
                long lastGoodNightShow = prefs.getLong("pref_night_show_time", 0L);
                if (!DateUtil.isSameDay(currentTime, lastGoodNightShow)) {
                    type = GreetingType.NIGHT;
                    isCanShow = true;
                }
            }
        }

        // Weather only runs when no greeting slot won. Example: at 9:00 with morning already shown
        // today, TODAY_WEATHER can win inside its 7 to 13 window if it was not shown today and the
        // weather data passes isTypeValid.
        if (!isCanShow && isWeatherEnable) {

            if (isTodayWeather()) {
                long lastWeatherShow = prefs.getLong("pref_weather_show_time", 0L);
                // The day check comes first, so the weather data is only checked when the slot is
                // still open today.
                if (!DateUtil.isSameDay(currentTime, lastWeatherShow) && isTypeValid(GreetingType.TODAY_WEATHER)) {
                    type = GreetingType.TODAY_WEATHER;
                    isCanShow = true;
                }
            }

            if (!isCanShow && isWeatherForecast()) {
                long lastForecastShow = prefs.getLong("pref_forecast_show_time", 0L);
                if (!DateUtil.isSameDay(currentTime, lastForecastShow) && isTypeValid(GreetingType.FORECAST_WEATHER)) {
                    type = GreetingType.FORECAST_WEATHER;
                    isCanShow = true;
                }
            }
        }

        // limit how many greetings are shown per day
        if (isCanShow) {
            // showCount counts every recordShow since the last reset, of any type. With the
            // default 4, a fifth pick on the same day returns NONE even though a slot is free. The
            // cap is only checked once a type has been chosen.
            int maxDailyCount = RemoteConfig.getInt(4, "Application", "ScreenGreeting", "MaxTimesPerDay");
            if (showCount >= maxDailyCount) {
                Logger.d(TAG, "current count is " + showCount + " in today! we should not show any screen greeting.");
                type = GreetingType.NONE;
                return type;
            }
        }
        Logger.d(TAG, "GreetingType = " + type);

        return type;
    }

    static public void recordUserPresent(long timeOffset) {
        Logger.d(TAG, "recordUserPresentStateAndTime");
        AppPrefs prefs = AppPrefs.getInstance(AppContext.context);
        // Stores the current time plus the offset under the key isLongEnoughSinceLastUserPresent
        // reads; a positive offset pushes the stored time forward and delays when that check turns
        // true.
        prefs.putLong(PREF_LAST_USER_PRESENT_TIME, System.currentTimeMillis() + timeOffset);
    }

    /**
     * @param type GreetingType to record show time
     */
    public static void recordShow(GreetingType type) {
        // Every write goes through one editor applied at the end. Even NONE updates the last-show
        // time and the daily total, so passing NONE still counts toward the interval and the cap.
        long currentTime = System.currentTimeMillis();
        AppPrefs prefs = AppPrefs.getInstance(AppContext.context);
        SharedPreferences.Editor editor = prefs.edit();
        switch (type) {
            case NONE:
                break;
            case MORNING:
                editor.putLong("pref_morning_show_time", currentTime);
                break;
            case AFTERNOON:
                editor.putLong("pref_afternoon_show_time", currentTime);
                break;
            case EVENING:
                editor.putLong("pref_evening_show_time", currentTime);
                break;
            case NIGHT:
                editor.putLong("pref_night_show_time", currentTime);
                break;
            case TODAY_WEATHER:
                editor.putLong("pref_weather_show_time", currentTime);
                break;
            case FORECAST_WEATHER:
                editor.putLong("pref_forecast_show_time", currentTime);
                break;
            case HEALTH_TIP:
                Analytics.logEvent("ScreenGreeting_HealthTips_Show", true);
                // The count is read from the stored preferences and incremented here, and it is
                // reset at day rollover in getGreetingType.
                long healthTipShowCount = prefs.getLong("pref_health_tip_show_count", 0L);
                editor.putLong("pref_health_tip_show_count", healthTipShowCount + 1);
                break;
            case DAILY_GALLERY:
                Analytics.logEvent("ScreenGreeting_Wallpaper_Show", true);
                long dailyGalleryShowCount = prefs.getLong("pref_daily_gallery_show_count", 0L);
                editor.putLong("pref_daily_gallery_show_count", dailyGalleryShowCount + 1);
                break;

        }

        // This timestamp drives isIntervalElapsed, and the total below drives the daily cap in
        // getGreetingType.
        editor.putLong("pref_screen_greeting_show", currentTime);
        long showCount = prefs.getLong("pref_screen_greeting_show_count", 0L);
        editor.putLong("pref_screen_greeting_show_count", showCount + 1);
        editor.apply();

        Analytics.logEvent("ScreenGreeting_Show", true, "Type", type.getLabel());
        EventRecorder.logEvent("DesktopTips_Show", "ContentType", type.getLabel());
        UsageTracker.record("screengreeting_show");
        if (AppContextHolder.getVersionInfo().versionCode >= 239) {
            Analytics.logEvent("ScreenGreeting_ShowWithDesktopTipEnabled");
        }
    }

    /**
     * The remote flags in these four methods default to false, so each feature stays off unless
     * remote config turns it on.
     */
    private static boolean isGreetingEnabled() {
        if (debug) return true;

        boolean enable = RemoteConfig.getBoolean(false, "Application", "ScreenGreeting", "GreetingEnable");
        Logger.d(TAG, "GreetingEnable enable = " + enable);
        return enable;
    }

    private static boolean isWeatherEnabled() {
        if (debug) return true;

        boolean enable = RemoteConfig.getBoolean(false, "Application", "ScreenGreeting", "WeatherEnable");
        Logger.d(TAG, "WeatherEnable enable = " + enable);
        return enable;
    }

    /**
     * Unlike the two private flags above, this one is not consulted by getGreetingType;
     * prepareGallery uses the gallery flag.
     */
    public static boolean isHealthTipsEnabled() {
        if (debug) return true;

        boolean enable = RemoteConfig.getBoolean(false, "Application", "ScreenGreeting", "HealthTipsEnable");
        Logger.d(TAG, "HealthTipsEnable enable = " + enable);
        return enable;
    }

    public static boolean isDailyGalleryEnabled() {
        if (debug) return true;

        boolean enable = RemoteConfig.getBoolean(false, "Application", "ScreenGreeting", "DailyGalleryEnable");
        Logger.d(TAG, "DailyGalleryEnable enable = " + enable);
        return enable;
    }

    private static boolean isMorning() {
        int hourOfDay = DayPeriod.getHourOfDay();
        // Inclusive 5 to 11: hour 11 is still morning and hour 12 is not.
        boolean enable =  hourOfDay >= 5 && hourOfDay <= 11;
        Logger.d(TAG, "isMorning enable = " + enable);
        return enable;
    }

    private static boolean isTodayWeather() {
        int hourOfDay = DayPeriod.getHourOfDay();
        // Inclusive 7 to 13, which overlaps the morning window. Because greetings are tried first,
        // today's weather shows in that overlap only if morning was already shown or greetings are
        // disabled.
        boolean enable = hourOfDay >= 7 && hourOfDay <= 13;
        Logger.d(TAG, "isTodayWeather enable = " + enable);
        return enable;
    }

    private static boolean isWeatherForecast() {
        int hourOfDay = DayPeriod.getHourOfDay();
        // Inclusive 18 to 22.
        boolean enable = hourOfDay >= 18 && hourOfDay <= 22;
        Logger.d(TAG, "isWeatherForecast enable = " + enable);
        return enable;
    }

    public static boolean isGalleryValid() {
        // Valid only when the file exists, is non-empty and its header decodes to positive
        // dimensions. An empty or undecodable file is deleted so the next prepareGallery downloads
        // a new one.
        boolean isValid = false;
        File fileDownload = getGalleryFile();
        if (!fileDownload.exists()) {
            Logger.d(TAG, "gallery file does not exist" );
        } else if (fileDownload.length() <= 0) {
            boolean result = fileDownload.delete();
            // The logged length is read after the delete attempt.
            Logger.d(TAG, "gallery file size == " + fileDownload.length() + "  and delete file = " + result);
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding reads the image dimensions without allocating pixels; an
            // undecodable file leaves outWidth and outHeight non-positive.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(fileDownload.getAbsolutePath(), options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                boolean result = fileDownload.delete();
                Logger.d(TAG, "gallery file width == " + options.outWidth + " height = " + options.outHeight
                        + "  and delete file = " + result);
            } else {
                isValid = true;
            }
        }
        return isValid;
    }

    static File getGalleryFile() {
        // Uses the external pictures directory, falls back to the app's internal files directory,
        // and creates it if absent. Download, validation and rotation all use this same path, so
        // each download overwrites the one gallery file.
        File outDir = StorageUtils.getExternalDir(Environment.DIRECTORY_PICTURES);
        if (outDir == null) {
            Logger.d(TAG, "getGalleryDownloadItem  DIRECTORY_PICTURES is null ");
            outDir = AppContext.context.getFilesDir();
        }
        if (!outDir.exists()) {
            outDir.mkdirs();
            Logger.d(TAG, "getGalleryDownloadItem  mkdirs ");
        }

        String path;
        if (outDir.exists()) {
            path = outDir.getAbsolutePath() + File.separator + "daily_gallery";
        } else {
            // If the directory still cannot be created, the bare relative name is used and
            // resolves against the process working directory.
            path = "daily_gallery";
        }

        return new File(path);
    }

    static void rotateGallery() {
        // Runs off the calling thread. It increments the index and then deletes the file, so the
        // next prepareGallery finds the gallery invalid and downloadGallery picks the URL at the
        // new index.
        TaskRunner.runInBackground(() -> {
            int index = AppPrefs.getInstance(AppContext.context).getInt("pref_daily_gallery_last_used_index", 0);
            AppPrefs.getInstance(AppContext.context).putInt("pref_daily_gallery_last_used_index", ++index);

            getGalleryFile().delete();
        });
    }

    private static void downloadGallery() {
        int index = AppPrefs.getInstance(AppContext.context).getInt("pref_daily_gallery_last_used_index", 0);
        List<?> downloadItems = RemoteConfig.getList("Application", "ScreenGreeting", "DailyGalleryURL");
        Logger.d(TAG, "getGalleryDownloadItem urls.size == " + (downloadItems == null ? "-1" : downloadItems.size()));
        if (downloadItems != null && downloadItems.size() > 0) {
            // The modulo wraps the stored index onto the list: index 5 with 3 URLs gives 2. A null
            // or empty list downloads nothing.
            int realIndex = index % downloadItems.size();
            Logger.d(TAG, "getGalleryDownloadItem  index == " + realIndex);
            String url = String.valueOf(downloadItems.get(realIndex));

            // Skips a URL that is already in progress, so repeated prepareGallery calls do not
            // start duplicate downloads.
            if (Downloader.getInstance().isDownloading(url)) {
                return;
            }

            startDownload(url);
        }
    }

    static private void startDownload(String url) {
        // The target path is the shared gallery file. The item and task callbacks only log, and
        // validity is judged later by isGalleryValid rather than here.
        String path = getGalleryFile().getAbsolutePath();

        Downloader.Item downloadItem = new Downloader.Item(url, path,
                new Downloader.Item.Listener() {
                    @Override
                    public void onStart(Downloader.Item download) {
                        Logger.d(TAG, "DownloadItemListener  onStart");
                    }

                    @Override
                    public void onProgress(Downloader.Item download, float progress) {
                    }

                    @Override
                    public void onComplete(Downloader.Item download) {
                        Logger.d(TAG, "DownloadItemListener  onComplete == " + download);
                    }

                    @Override
                    public void onCancel(Downloader.Item download, CancelReason cancelReason) {
                        Logger.d(TAG, "DownloadItemListener  onCancel == " + cancelReason);
                    }

                    @Override
                    public void onFailed(Downloader.Item download, String failReason) {
                        Logger.d(TAG, "DownloadItemListener  onFailed == " + failReason);
                    }
                });
        DownloadTask downloadTask = new DownloadTask(
                new Downloader.TaskListener() {

                    @Override
                    public void onStart() {
                        Logger.d(TAG, "DownloadTask  onStart");
                    }

                    @Override
                    public void onProgress(int total, int current, boolean currentSuccess, Downloader.Item item) {
                        Logger.d(TAG, "DownloadTask onProgress  total == " + total + "  current == "
                                + current + "  currentSuccess == " + currentSuccess);
                    }

                    @Override
                    public void onComplete(int success) {
                        Logger.d(TAG, "DownloadTask onComplete  total == " + success);

                        // A completed task can still leave no file at the path; that case is only
                        // logged.
                        File downloadFile = new File(downloadItem.getPath());
                        if (!downloadFile.exists()) {
                            Logger.d(TAG, "DownloadTask onComplete  not exist == " + downloadItem.getPath());
                        }
                    }
                });

        downloadTask.addItem(downloadItem);
        Downloader.getInstance().start(downloadTask, null);
        Logger.d(TAG, "galleryItem   item == " + downloadItem);
    }

    /**
     * Written by recordUserPresent and read by isLongEnoughSinceLastUserPresent.
     */
    private static final String PREF_LAST_USER_PRESENT_TIME = "pref_last_user_present_time";

    public static boolean isLongEnoughSinceLastUserPresent() {
        AppPrefs prefs = AppPrefs.getInstance(AppContext.context);
        // Defaulting to now makes the interval about 0 before the first record, so the method
        // returns false until recordUserPresent has run.
        long lastPresent = prefs.getLong(PREF_LAST_USER_PRESENT_TIME, System.currentTimeMillis());
        long thresholdMillis = RemoteConfig.getInt(600, "Application", "ScreenGreeting", "HealthTipsUsePhoneTimeSeconds") * 1000L;
        long interval = System.currentTimeMillis() - lastPresent;
        // Default 600 seconds gives 600,000 ms and the comparison is strict. A stored time in the
        // future, from a positive offset, makes the interval negative and the result false.
        boolean ret = interval > thresholdMillis;

        Logger.d(TAG, "isLongEnoughSinceLastUserPresent: " + ret + ", " + interval);
        return ret;
    }

    public static void prepareGallery() {
        // isGalleryValid may delete a bad file before the download is requested, and nothing is
        // downloaded while a decodable gallery file is present.
        if (ScreenGreeting.isDailyGalleryEnabled() && !ScreenGreeting.isGalleryValid()) {
            downloadGallery();
        }
    }
}
