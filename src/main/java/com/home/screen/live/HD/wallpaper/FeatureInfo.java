/*
 * Describes the launcher's built-in features as items that can be placed and launched, using three
 * parallel static tables of ids, names and intent actions in which one index describes one
 * feature. Lookups between id, name and action find the index by linear search, then read the
 * other tables at that index. Instances come from create, fromName and fromId, from an incoming
 * Intent, by copy, or in bulk from getAllFeatures; each gets its badge through
 * applyFeatureDefaults and builds its intent from the action table. Titles and icons are chosen by
 * name, and icons come from an icon-pack cache, a theme drawable or the app's own resource.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.home.sms.messages.emoji.R;
import com.fenrarex.launcher.LauncherApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FeatureInfo extends ItemInfo implements LaunchableItem {
    /**
     * Ids, names and actions are parallel: entry i in each list describes the same feature, e.g.
     * index 7 is id 8, "update" and ACTION_FEATURE_UPDATE. Any edit must keep all three lists in
     * the same order and length.
     */
    private static final List<Integer> featureIds;
    private static final List<String> featureNames;
    private static final List<String> featureActions;
    public static List<String> featurePaths;

    static {
        featureIds = new ArrayList<>();
        featureNames = new ArrayList<>();
        featureActions = new ArrayList<>();
        // 29 ids, matching the 29 names and 29 actions below. Id 35 sits at index 22, the same
        // index as "antivirus" and its action, so the three guarded removals drop that one entry
        // together and the tables stay aligned.
        Collections.addAll(featureIds, 0, 1, 2, 4, 5, 6, 7, 8, 10, 11, 12, 14, 15, 16, 18, 19, 20, 22, 29, 31, 33, 34, 35, 36, 37, 38, 42, 43, 44);
        if (!LauncherApplication.isSecurityOrPowerful()) {
            // The Integer cast selects remove(Object), which deletes the value 35; remove(int)
            // would treat 35 as an index, past the end of this 29-entry list.
            featureIds.remove((Integer) 35);
        }

        Collections.addAll(featureNames, "boost", "settings", "wallpaper", "flashlight", "data.usage", "battery", "app.manager", "update", "effects", "theme", "screen.manager", "widgets", "sys.settings", "launcher.settings", "lucky", "all.apps", "boost.plus", "junk.cleaner", "emoji", "app.lock", "solitaire.promotion", "zmoji", "antivirus", "horoscope", "counter", "game.center", "charging.show", "magic.finger", "sms");
        if (!LauncherApplication.isSecurityOrPowerful()) {
            featureNames.remove("antivirus");
        }

        Collections.addAll(featureActions, "com.fenrarex.launcher.ACTION_FEATURE_BOOST", "com.fenrarex.launcher.ACTION_FEATURE_SETTINGS", "com.fenrarex.launcher.ACTION_FEATURE_HD_WALLPAPER", "com.fenrarex.launcher.ACTION_FEATURE_FLASHLIGHT", "com.fenrarex.launcher.ACTION_FEATURE_DATA_USAGE", "com.fenrarex.launcher.ACTION_FEATURE_BATTERY", "com.fenrarex.launcher.ACTION_FEATURE_APP_MANAGER", "com.fenrarex.launcher.ACTION_FEATURE_UPDATE", "com.fenrarex.launcher.ACTION_FEATURE_EFFECTS", "com.fenrarex.launcher.ACTION_FEATURE_THEME", "com.fenrarex.launcher.ACTION_FEATURE_SCREEN_MANAGER", "com.fenrarex.launcher.ACTION_FEATURE_WIDGETS", "com.fenrarex.launcher.ACTION_FEATURE_SYSTEM_SETTINGS", "com.fenrarex.launcher.ACTION_FEATURE_LAUNCHER_SETTINGS", "com.fenrarex.launcher.ACTION_FEATURE_LUCKY", "com.fenrarex.launcher.ACTION_FEATURE_ALL_APPS", "com.fenrarex.launcher.ACTION_FEATURE_BOOST_PLUS", "com.fenrarex.launcher.ACTION_FEATURE_JUNK_CLEANER", "com.fenrarex.launcher.ACTION_FEATURE_EMOJI", "com.fenrarex.launcher.ACTION_FEATURE_APP_LOCK", "com.fenrarex.launcher.ACTION_FEATURE_SOLITAIRE_PROMOTION", "com.fenrarex.launcher.ACTION_FEATURE_ZMOJI", "com.fenrarex.launcher.ACTION_FEATURE_ANTIVIRUS", "com.fenrarex.launcher.ACTION_FEATURE_HOROSCOPE", "com.fenrarex.launcher.ACTION_FEATURE_COUNTER", "com.fenrarex.launcher.ACTION_FEATURE_GAME_CENTER", "com.fenrarex.launcher.ACTION_FEATURE_CHARGING_SHOW", "com.fenrarex.launcher.ACTION_FEATURE_MAGIC_FINGER", "com.fenrarex.launcher.ACTION_FEATURE_SMS");
        if (!LauncherApplication.isSecurityOrPowerful()) {
            featureActions.remove("com.fenrarex.launcher.ACTION_FEATURE_ANTIVIRUS");
        }

        // A separate list that is not indexed like the three tables: it holds "call.theme", which
        // has no id or action, and keeps "antivirus" whatever the check above returns.
        FeatureInfo.featurePaths = new ArrayList<>();
        FeatureInfo.featurePaths.add("feature/wallpaper");
        FeatureInfo.featurePaths.add("feature/theme");
        FeatureInfo.featurePaths.add("feature/lucky");
        FeatureInfo.featurePaths.add("feature/battery");
        FeatureInfo.featurePaths.add("feature/boost.plus");
        FeatureInfo.featurePaths.add("feature/app.manager");
        FeatureInfo.featurePaths.add("feature/effects");
        FeatureInfo.featurePaths.add("feature/flashlight");
        FeatureInfo.featurePaths.add("feature/data.usage");
        FeatureInfo.featurePaths.add("feature/update");
        FeatureInfo.featurePaths.add("feature/junk.cleaner");
        FeatureInfo.featurePaths.add("feature/emoji");
        FeatureInfo.featurePaths.add("feature/call.theme");
        FeatureInfo.featurePaths.add("feature/app.lock");
        FeatureInfo.featurePaths.add("feature/solitaire.promotion");
        FeatureInfo.featurePaths.add("feature/zmoji");
        FeatureInfo.featurePaths.add("feature/antivirus");
        FeatureInfo.featurePaths.add("feature/horoscope");
        FeatureInfo.featurePaths.add("feature/counter");
        FeatureInfo.featurePaths.add("feature/game.center");
        FeatureInfo.featurePaths.add("feature/charging.show");
        FeatureInfo.featurePaths.add("feature/magic.finger");
        FeatureInfo.featurePaths.add("feature/sms");
    }

    public int featureId;
    public String featureName;
    private ComponentName componentName;

    /**
     * Shared by create and getAllFeatures, which fill in the name and id afterwards. The context
     * is used only in the log line.
     */
    private FeatureInfo(Context context, ItemProfile theme) {
        Logger.debug("Themes", "Custom feature info context " + context + " on " + this);
        itemType = 6;
        container = -100L;
        profile = theme;
    }

    public FeatureInfo(Intent intent) {
        // The action is matched exactly against the action table, and the index is read from the
        // id and name tables; an empty, null or unknown action gives -1, so get throws
        // IndexOutOfBoundsException. Unlike create, this path sets no title or icon.
        int featureIndex = FeatureInfo.indexOfName(intent.getAction(), FeatureInfo.featureActions);
        this.featureId = FeatureInfo.featureIds.get(featureIndex);
        this.featureName = FeatureInfo.featureNames.get(featureIndex);
        FeatureInfo.applyFeatureDefaults(this.featureName, this);
        this.componentName = new ComponentName("feature", this.featureName);
    }

    /**
     * Exact, case-sensitive match that returns the first matching index, or -1 for a null or empty
     * key or when nothing matches. It serves both the name table and the action table.
     */
    private static int indexOfName(String action, List<String> prefixes) {
        if (!TextUtils.isEmpty(action)) {
            for (int i = 0; i < prefixes.size(); ++i) {
                if (action.equals(prefixes.get(i))) {
                    return i;
                }
            }

            return -1;
        } else {
            return -1;
        }
    }

    /**
     * Linear search for the first index holding id, or -1; each list entry is unboxed to int for
     * the comparison.
     */
    private static int indexOfId(int id, List<Integer> featureIds) {
        int index = -1;

        for (int i = 0; i < featureIds.size(); ++i) {
            if (id == featureIds.get(i)) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Copies id and name and builds a new component name rather than sharing the source's; all
     * other fields are left to the ItemInfo copy constructor.
     */
    public FeatureInfo(FeatureInfo featureInfo) {
        super(featureInfo);
        this.featureId = featureInfo.featureId;
        this.featureName = featureInfo.featureName;
        this.componentName = new ComponentName("feature", this.featureName);
    }

    /**
     * Goes id to name to create with mode 1, so an id absent from the table makes nameForId throw
     * before create is reached.
     */
    public static FeatureInfo fromId(int id) {
        String featureName = FeatureInfo.nameForId(id);
        return FeatureInfo.fromName(featureName);
    }

    public static FeatureInfo fromName(String featureName) {
        return FeatureInfo.create(featureName, 1);
    }

    /**
     * Precondition: featureName must be in the name table, or the index is -1 and the id lookup
     * throws IndexOutOfBoundsException. Any mode other than 1 or 2 leaves title and icon unset.
     * Badges are applied after the icon step, and getIntent runs last so the intent is built and
     * cached before the item is returned.
     */
    public static FeatureInfo create(String featureName, int mode) {
        Context context = AppContextHolder.getContext();
        FeatureInfo feature = new FeatureInfo(context, ItemProfile.current());

        int featureIndex = FeatureInfo.indexOfName(featureName, FeatureInfo.featureNames);
        feature.featureName = featureName;
        feature.featureId = FeatureInfo.featureIds.get(featureIndex);
        // mode 1 takes the icon from the icon provider, mode 2 builds title and icon here
        if (mode == 1) {
            feature.getIcon(LauncherState.getInstance().getIconProvider());
        } else if (mode == 2) {
            feature.title = FeatureInfo.getFeatureTitle(context, featureName);
            feature.customIcon = false;
            feature.fallbackIcon = false;
            feature.setIcon(FeatureInfo.getFeatureIcon(context, featureName, ItemProfile.current()));
        }

        FeatureInfo.applyFeatureDefaults(featureName, feature);

        // The return value is dropped; the call only fills the cached intent field.
        feature.getIntent();
        return feature;
    }

    /**
     * An id not in the table gives index -1, so get throws IndexOutOfBoundsException. Example: 8
     * gives index 7, which is "update".
     */
    public static String nameForId(int id) {
        int featureIndex = FeatureInfo.indexOfId(id, FeatureInfo.featureIds);
        return FeatureInfo.featureNames.get(featureIndex);
    }

    /**
     * Unlike nameForId, returns -1 for an unknown, null or empty name instead of throwing.
     * Example: "sms" gives index 28 (27 once antivirus is removed), which holds 44.
     */
    public static int idForName(String name) {
        int index = FeatureInfo.indexOfName(name, FeatureInfo.featureNames);
        return index >= 0 && index < FeatureInfo.featureIds.size() ? FeatureInfo.featureIds.get(index) : -1;
    }

    /**
     * Throws for the same unknown ids as nameForId.
     */
    public static String packagePathForId(int id) {
        String name = FeatureInfo.nameForId(id);
        return FeatureInfo.toPackagePath(name);
    }

    public static String toPackagePath(String id) {
        return KeyFormatter.format(id, "\\.");
    }

    /**
     * Matches when the action equals a listed action, so the boost plus action is not taken for
     * boost. The match goes through toPackagePath rather than returning the raw name. Returns
     * "Unknown" when nothing matches.
     */
    public static String nameForAction(String action) {
        String name;
        // action.equals is called directly, so a null action throws NullPointerException, whereas
        // indexOfName returns -1 for null.
        for (int i = 0; i < FeatureInfo.featureActions.size(); ++i) {
            if (action.equals(FeatureInfo.featureActions.get(i))) {
                name = FeatureInfo.featureNames.get(i);
                return FeatureInfo.toPackagePath(name);
            }
        }

        name = "Unknown";
        return name;
    }

    /**
     * Builds a new mutable list on each call, so a caller can change it without affecting other
     * callers.
     */
    public static List<String> defaultFeatureNames() {
        List<String> defaultFeatureNames = new ArrayList<>();

        defaultFeatureNames.add("game.center");
        defaultFeatureNames.add("sms");
        return defaultFeatureNames;
    }

    /**
     * False for ids 0, 1, 19 and 44, which the tables pair with "boost", "settings", "all.apps"
     * and "sms"; true for every other id, including one that is not in the table.
     */
    public boolean isConfigurable() {
        return this.featureId != 0 && this.featureId != 1 && this.featureId != 19 && this.featureId != 44;
    }

    /**
     * False only for id 19, "all.apps".
     */
    public boolean isEnabledFeature() {
        return this.featureId != 19;
    }

    @Override
    public void accept(ItemVisitor visitor) {
        // The visitor receives the feature name, through toString, and ItemProfile.current()
        // together with this item.
        visitor.visit(this, this.toString(), ItemProfile.current());
    }

    @Override
    public Intent getIntent() {
        // Built once, then cached. The action is found through the id, not the name, so the id
        // must be in the table: id 8 gives index 7 and ACTION_FEATURE_UPDATE, while an id missing
        // from the table throws IllegalArgumentException.
        if (this.intent == null) {
            int featureIndex = FeatureInfo.indexOfId(this.featureId, FeatureInfo.featureIds);
            if (featureIndex < 0) {
                throw new IllegalArgumentException("No such feature:" + this.featureName);
            }

            String action = FeatureInfo.featureActions.get(featureIndex);
            this.intent = new Intent(action);

        }

        return this.intent;
    }

    public FeatureShortcutInfo createShortcut() {
        return new FeatureShortcutInfo(this);
    }

    @Override
    public String toString() {
        return this.featureName;
    }

    public static String getFeatureTitle(Context context, String featureName) {
        // Maps each known name to a string resource, including "call.theme", which is not in the
        // name table. Any other name returns an empty string, and a null name throws
        // NullPointerException because a String switch calls hashCode.
        switch (featureName) {
            case "boost":
                return context.getString(R.string.a2x);
            case "battery":
                return context.getString(R.string.a2v);
            case "app.manager":
                return context.getString(R.string.a2u);
            case "flashlight":
                return context.getString(R.string.a34);
            case "data.usage":
                return context.getString(R.string.a2y);
            case "all.apps":
                return context.getString(R.string.gq);
            case "boost.plus":
                return context.getString(R.string.a2w);
            case "junk.cleaner":
                return context.getString(R.string.s0);
            case "settings":
                return context.getString(R.string.a3a);
            case "sys.settings":
                return context.getString(R.string.a3b);
            case "launcher.settings":
                return context.getString(R.string.a36);
            case "emoji":
                return context.getString(R.string.a31);
            case "call.theme":
                return context.getString(R.string.eb);
            case "app.lock":
                return context.getString(R.string.a2t);
            case "solitaire.promotion":
                return context.getString(R.string.cu8);
            case "zmoji":
                return context.getString(R.string.as9);
            case "screen.manager":
                return context.getString(R.string.a3_);
            case "theme":
                return context.getString(R.string.a3c);
            case "effects":
                return context.getString(R.string.a30);
            case "update":
                return context.getString(R.string.a3e);
            case "wallpaper":
                return context.getString(R.string.a3f);
            case "widgets":
                return context.getString(R.string.a3g);
            case "charging.show":
                return context.getString(R.string.wt);
            case "lucky":
                return context.getString(R.string.a37);
            case "antivirus":
                // Looked up by resource name in the given package at runtime; getIdentifier
                // returns 0 when no such string exists.
                int id = context.getResources().getIdentifier("settings_header_antivirus", "string", "com.home.sms.messages.emoji");
                return context.getString(id);
            case "horoscope":
                return context.getString(R.string.a1b);
            case "counter":
                return context.getString(R.string.tk);
            case "game.center":
                return context.getString(R.string.zq);
            case "magic.finger":
                return context.getString(R.string.crr);
            case "sms":
                return context.getString(R.string.cvx);
            default:
                return "";
        }
    }

    /**
     * Most names map to a resource id and then go through getIconFromPackOrTheme. Four names
     * return early and skip the pack and theme steps: "boost" returns null, "battery" returns a
     * generated icon, and "all.apps" and "zmoji" return a bitmap decoded from a saved file path
     * when one is stored.
     */
    public static Bitmap getFeatureIcon(Context context, String featureName, ItemProfile theme) {
        int resourceId = 0;
        Bitmap icon = null;
        ThemeSelector themeSelector = LauncherState.getInstance().getThemeSelector();
        // Null when no theme is applied, so the later steps return the plain resource or icon-pack
        // bitmap without theming.
        ThemePackage themePackage = themeSelector.isThemeApplied() ? themeSelector.getThemePackage(context) : null;
        switch (featureName) {
            // default is written first, but a Java switch matches by label, not position. An
            // unknown name leaves resourceId at 0 and still reaches the pack and theme lookup
            // below.
            default:
                break;
            case "boost":
                return icon;
            case "battery":
                icon = BatteryIcon.create(true);

                return icon;
            case "app.manager":
                resourceId = R.drawable.ic_appmgr;
                break;
            case "flashlight":
                resourceId = R.drawable.ic_flashlight;
                break;
            case "data.usage":
                resourceId = R.drawable.ic_data;
                break;
            case "all.apps":
                resourceId = R.drawable.ic_allapps;
                // An empty preference, which is the default, means no custom icon, so the built-in
                // drawable is used.
                String customAvatarPath = AppPrefs.getInstance(AppContext.PREFS_MAIN).getString("all_apps_avatar_icon", "");
                if (!customAvatarPath.isEmpty()) {
                    icon = BitmapFactory.decodeFile(customAvatarPath);
                    return DefaultHomeChecker.createIconFromBitmap(icon, context);
                }
                break;
            case "boost.plus":
                resourceId = R.drawable.ic_boost_plus;
                break;
            case "junk.cleaner":
                resourceId = R.drawable.ic_junk_cleaner;
                break;
            case "settings":
                resourceId = R.drawable.ic_settings;
                break;
            case "sys.settings":
                resourceId = R.drawable.ic_settings;
                break;
            case "launcher.settings":
                resourceId = R.drawable.ad8;
                break;
            case "emoji":
                resourceId = R.drawable.ic_emoji;
                break;
            case "call.theme":
                resourceId = R.drawable.ic_flash_screen;
                break;
            case "app.lock":
                resourceId = R.drawable.ic_app_lock;
                break;
            case "zmoji":
                customAvatarPath = AppPrefs.getInstance(AppContext.PREFS_ZMOJI).getString("com.futurebits.zmoji.lib.extra.WIDGET_ICON", "");
                if (!customAvatarPath.isEmpty()) {
                    icon = BitmapFactory.decodeFile(customAvatarPath);
                    return DefaultHomeChecker.createIconFromBitmap(icon, context);
                }
                // Resolved by name in this app's own package, whereas the antivirus case below
                // resolves in a fixed package name.
                resourceId = context.getResources().getIdentifier("ic_zmoji", "drawable", context.getPackageName());
                break;
            case "antivirus":
                resourceId = context.getResources().getIdentifier("ic_antivirus", "drawable", "com.home.sms.messages.emoji");
                break;
            case "horoscope":
                resourceId = context.getResources().getIdentifier("ic_horoscope", "drawable", context.getPackageName());
                break;
            case "update":
                // Uses the same update check that applyFeatureDefaults uses to decide on the dot
                // badge.
                if (DefaultHomeChecker.hasUpdate()) {
                    resourceId = R.drawable.ic_update_new;
                } else {
                    resourceId = R.drawable.ic_update;
                }
                break;
            case "effects":
                resourceId = R.drawable.ic_effect;
                break;
            case "theme":
                resourceId = R.drawable.ic_theme;
                break;
            case "screen.manager":
                resourceId = R.drawable.ad9;
                break;
            case "widgets":
                resourceId = R.drawable.adf;
                break;
            case "charging.show":
                resourceId = R.drawable.ic_charging_show;
                break;
            case "wallpaper":
                resourceId = R.drawable.ic_wallpaper;
                break;
            case "lucky":
                resourceId = R.drawable.ic_lucky;
                break;
            case "counter":
                resourceId = R.drawable.ic_settings;
                break;
            case "game.center":
                resourceId = R.drawable.ic_game_center;
                break;
            case "magic.finger":
                resourceId = R.drawable.ic_magic_finger;
                break;
            case "sms":
                resourceId = R.drawable.ic_messages;
                break;
        }
        // Wraps the chosen bitmap in a drawable so createIconFromDrawable can produce the returned
        // icon.
        Drawable icondrawable = new BitmapDrawable(context.getResources(), FeatureInfo.getIconFromPackOrTheme(context, featureName, themePackage, resourceId, theme));
        icon = DefaultHomeChecker.createIconFromDrawable(icondrawable, context);
        return icon;
    }

    private static Bitmap getIconFromPackOrTheme(Context context, String name, ThemePackage pkg, int resId, ItemProfile theme) {
        ComponentName compName = new ComponentName("feature", name);
        ComponentKey key = new ComponentKey(compName, theme);
        Bitmap icon = LauncherState.getInstance().getIconPackCache().getCachedIcon(key, false);
        if (icon == null) {
            //Theme
            Logger.warn("IconPack", name + " feature icon not exists or prepared from icon pack");
            icon = loadResourceIcon(context, name, pkg, resId);
        } else {
            //IconPack
            Logger.debug("IconPack", name + " feature icon loaded from icon pack");
            icon = applyThemeIcon(name, pkg, icon);
        }
        return icon;
    }

    @Override
    public ComponentName getComponentName() {
        // Built lazily when null. create never sets this field, so its items depend on this path.
        if (this.componentName == null) {
            this.componentName = new ComponentName("feature", this.featureName);
        }

        return this.componentName;
    }

    @Override
    public String getFullName() {
        // Example: for "data.usage" this yields the app package name followed by ".data.usage".
        return AppContextHolder.getContext().getPackageName() + "." + this.featureName;
    }

    @Override
    public ComponentName getComponent() {
        return getComponentName();
    }

    @Override
    public CharSequence getLabel() {
        // Looked up from the name on each call, not read from the title field.
        return getFeatureTitle(AppContextHolder.getContext(), featureName);
    }

    @Override
    public ItemProfile getTheme() {
        // Always the current profile, whatever profile was stored when the item was created.
        return ItemProfile.current();
    }

    @Override
    public Drawable getIconDrawable(Context context, int iconDensity) {
        // Ignores both arguments; the bitmap comes from the inherited getIcon called with a null
        // visitor.
        return new BitmapDrawable(getIcon((ItemVisitor) null));
    }

    public String getPathName() {
        // Same conversion as toPackagePath, applied to this item's name.
        return FeatureInfo.toPackagePath(this.featureName);
    }

    /**
     * With no theme, the resource is decoded as is; with a theme, the decoded bitmap goes through
     * applyThemeIcon, which may replace it with the theme's drawable or style it.
     */
    private static Bitmap loadResourceIcon(Context context, String feature, ThemePackage pkg, int resId) {
        Bitmap icon;
        if (pkg == null) {
            Logger.debug("Themes", "Getting resource for feature " + feature + " from current package");
            icon = BitmapFactory.decodeResource(context.getResources(), resId);
        } else {
            Bitmap img = BitmapFactory.decodeResource(context.getResources(), resId);
            icon = FeatureInfo.applyThemeIcon(feature, pkg, img);
        }
        return icon;
    }

    private static Bitmap applyThemeIcon(String feature, ThemePackage pkg, Bitmap img) {
        Bitmap icon = img;
        Drawable themedIcon;
        if (pkg != null) {
            themedIcon = pkg.getDrawable("feature://" + feature);
            if (themedIcon != null) {
                Logger.debug("Themes", "Getting resource for feature " + feature + " from theme " + pkg.getName());
                // Precondition: the theme's drawable must be a BitmapDrawable, since any other
                // Drawable type throws ClassCastException at this cast.
                icon = ((BitmapDrawable) themedIcon).getBitmap();
            } else {
                Logger.debug("Themes", "No themed icon, getting resource for feature " + feature + " from current package");
                if (img != null) {
                    icon = LauncherState.getInstance().getIconStyler().style(img);
                } else {
                    icon = null;
                }
            }
        }
        return icon;
    }

    /**
     * Creates one item per entry in the current name table, in table order, so antivirus is absent
     * when it was removed. No title or icon is set, and each intent is built only on its first
     * getIntent call.
     */
    public static List<FeatureInfo> getAllFeatures() {
        List<FeatureInfo> result = new ArrayList<>();

        for (int i = 0; i < FeatureInfo.featureNames.size(); ++i) {
            FeatureInfo feature = new FeatureInfo(AppContextHolder.getContext(), ItemProfile.current());
            String name = FeatureInfo.featureNames.get(i);
            feature.featureName = name;
            feature.featureId = FeatureInfo.featureIds.get(i);
            FeatureInfo.applyFeatureDefaults(name, feature);
            feature.componentName = new ComponentName("feature", name);
            result.add(feature);
        }

        return result;
    }

    /**
     * Badges depend on live state: update gets a dot when an update exists, theme gets "+1" when
     * new themes exist, lucky gets its count when available, and wallpaper always gets an empty
     * badge before falling into the "sms" break. The sell-point check runs after the switch, so a
     * feature that matches both gets a second setBadge call with the sell-point badge.
     */
    private static void applyFeatureDefaults(String feature, FeatureInfo info) {
        switch (feature) {
            case "update":
                if (DefaultHomeChecker.hasUpdate()) {
                    info.setBadge(Badge.dot());
                }
                break;
            case "theme":
                if (ThemeStore.hasNewThemes()) {
                    info.setBadge(FeatureInfo.createPlusOneTile());
                }
                break;
            case "lucky":
                if (LuckyFeature.isAvailable()) {
                    info.setBadge(FeatureInfo.createLuckyTile());
                }
                break;
            case "wallpaper":
                info.setBadge(FeatureInfo.createWallpaperTile());
            case "sms":
                break;
        }

        if (FeatureInfo.shouldShowSellPoint(feature)) {
            info.setBadge(FeatureInfo.createSellPointTile());
        }

    }

    /**
     * All three conditions must hold: the remote config value equals this feature name, the stored
     * clicked flag is still false (its default), and the welcome screen is needed. isClicked holds
     * the negation of the stored flag.
     */
    private static boolean shouldShowSellPoint(String feature) {
        boolean isSellPointFeature = feature.equals(RemoteConfig.getString("theme", new String[]{"Application", "SellingPointFeature"}));
        boolean isClicked = !AppPrefs.getInstance(AppContext.PREFS_MAIN).getBoolean("pref_key_sell_point_feature_clicked", false);
        boolean isWelcomeNeeded = WelcomeScreen.isWelcomeNeeded();
        return isSellPointFeature && isClicked && isWelcomeNeeded;
    }

    private static Badge createLuckyTile() {
        // Shows the current chance count as text, e.g. 3 becomes "3"; like the other text badges
        // it is highlighted and cannot be dismissed.
        Badge luckyTile = Badge.withText(null, "" + LuckyChances.getCount());
        luckyTile.setDismissible(false);
        luckyTile.setHighlighted(true);
        return luckyTile;
    }

    public static Badge createSellPointTile() {
        Badge tile = Badge.withDrawable(R.drawable.a2k);
        tile.setDismissible(false);
        tile.setHighlighted(true);
        return tile;
    }

    public static Badge createPlusOneTile() {
        Badge plusoneTile = Badge.withText(null, "+1");
        plusoneTile.setDismissible(false);
        plusoneTile.setHighlighted(true);
        return plusoneTile;
    }

    private static Badge createWallpaperTile() {
        // An empty badge, so wallpaper shows nothing even though applyFeatureDefaults always sets
        // one.
        return Badge.none();
    }

    private static Badge createTextTile() {
        // The badge text is a string resource read through the application context.
        Badge textTile = Badge.withText(null, AppContextHolder.getContext().getString(R.string.tw));
        textTile.setDismissible(false);
        textTile.setHighlighted(true);
        return textTile;
    }

    /**
     * Maps ids to badges using the id table: 2 wallpaper (empty), 8 update (dot), 11 theme (+1),
     * 18 lucky (count), and 31 app.lock and 37 counter (text); any other id gets no badge. Unlike
     * applyFeatureDefaults, no live state is checked.
     */
    public static Badge createTileForId(int id) {
        switch (id) {
            case 2:
                return FeatureInfo.createWallpaperTile();
            case 8:
                return Badge.dot();
            case 11:
                return FeatureInfo.createPlusOneTile();
            case 18:
                return FeatureInfo.createLuckyTile();
            case 31:
            case 37:
                return FeatureInfo.createTextTile();
            default:
                return Badge.none();
        }
    }
}
