/*
 * Holds integer resource identifiers for views and view tags in the nested ViewIds class, for code
 * that looks up views or stores tags by these numbers. Most fields get their value in the
 * declaration. Nine are blank finals assigned in the static initializer, which the language runs
 * exactly once before any of them is read.
 */
package com.home.screen.live.HD.wallpaper;

public final class AppResources {
    /**
     * Every member is a public static final int. Those with constant initializers are compile-time
     * constants that the compiler copies into calling code, so changing one means callers must be
     * rebuilt.
     */
    public static final class ViewIds {
        public static final int blocking = 2131951828;
        public static final int forever = 2131951829;
        public static final int async = 2131951827;
        public static final int italic = 2131951723;
        public static final int normal = 2131951724;
        public static final int line1 = 2131951662;
        public static final int line3 = 2131951663;
        public static final int icon = 2131951897;
        /**
         * This field is declared without a value, so it is not a compile-time constant; reading it
         * goes through this class and triggers the static block below.
         */
        public static final int transition_current_scene;
        public static final int transition_layout_save;
        public static final int transition_position;
        public static final int transition_transform;
        public static final int parent_matrix;
        public static final int save_image_matrix;
        public static final int save_non_transition_alpha;
        public static final int save_scale_type;
        public static final int ghost_view;
        public static final int transition_scene_layoutid_cache = 2131951705;
        public static final int tag_transition_group = 2131951695;
        public static final int text = 2131951696;
        public static final int text2 = 2131951697;
        public static final int title = 2131951700;
        public static final int action_container = 2131953977;
        public static final int action_divider = 2131954032;
        public static final int action_image = 2131953978;
        public static final int action_text = 2131953979;
        public static final int actions = 2131954041;
        public static final int notification_background = 2131954039;
        public static final int notification_main_column = 2131954034;
        public static final int notification_main_column_container = 2131954033;
        public static final int right_icon = 2131954040;
        public static final int right_side = 2131954035;
        public static final int time = 2131954036;
        public static final int chronometer = 2131954037;
        public static final int icon_group = 2131954042;
        public static final int info = 2131954038;

        static {
            // Each blank final must be assigned exactly once here, or the class fails to compile.
            ghost_view = 2131951645;
            parent_matrix = 2131951685;
            save_image_matrix = 2131951688;
            save_non_transition_alpha = 2131951689;
            save_scale_type = 2131951690;
            transition_current_scene = 2131951702;
            transition_layout_save = 2131951703;
            transition_position = 2131951704;
            transition_transform = 2131951706;
        }
    }
}
