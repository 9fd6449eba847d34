/*
 * Holds integer resource ids in nested Attr, Style and Styleable classes. Each Styleable array
 * lists attribute ids, and the Styleable int constants named after an array are positions within
 * it. Array order and these indexes must stay aligned.
 */
package com.home.screen.live.HD.wallpaper;

public final class ResourceIds {

   /**
    * Several of these ids reappear as elements of the Styleable arrays below.
    */
   public static final class Attr {
      public static final int coordinatorLayoutStyle = 2130771978;
      public static final int font = 2130772397;
      public static final int fontProviderAuthority = 2130772390;
      public static final int fontProviderCerts = 2130772393;
      public static final int fontProviderFetchStrategy = 2130772394;
      public static final int fontProviderFetchTimeout = 2130772395;
      public static final int fontProviderPackage = 2130772391;
      public static final int fontProviderQuery = 2130772392;
      public static final int fontStyle = 2130772396;
      public static final int fontWeight = 2130772398;
      public static final int keylines = 2130772291;
      public static final int layout_anchor = 2130772294;
      public static final int layout_anchorGravity = 2130772296;
      public static final int layout_behavior = 2130772293;
      public static final int layout_dodgeInsetEdges = 2130772298;
      public static final int layout_insetEdge = 2130772297;
      public static final int layout_keyline = 2130772295;
      public static final int statusBarBackground = 2130772292;
   }

   /**
    * Style ids stand alone; nothing in this class refers to them.
    */
   public static final class Style {
      public static final int TextAppearance_Compat_Notification = 2131624074;
      public static final int TextAppearance_Compat_Notification_Info = 2131624075;
      public static final int TextAppearance_Compat_Notification_Line2 = 2131624497;
      public static final int TextAppearance_Compat_Notification_Time = 2131624078;
      public static final int TextAppearance_Compat_Notification_Title = 2131624080;
      public static final int Widget_Compat_NotificationActionContainer = 2131624092;
      public static final int Widget_Compat_NotificationActionText = 2131624093;
      public static final int Widget_Support_CoordinatorLayout = 2131624647;
   }

   public static final class Styleable {
      /**
       * These index CoordinatorLayout_Layout: layout_anchor = 2 selects 2130772294, the value of
       * Attr.layout_anchor. Index 0 holds an id with no Attr constant.
       */
      public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
      public static final int CoordinatorLayout_Layout_layout_anchor = 2;
      public static final int CoordinatorLayout_Layout_layout_anchorGravity = 4;
      public static final int CoordinatorLayout_Layout_layout_behavior = 1;
      public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 6;
      public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
      public static final int CoordinatorLayout_Layout_layout_keyline = 3;
      /**
       * These index CoordinatorLayout: 0 selects Attr.keylines and 1 selects
       * Attr.statusBarBackground.
       */
      public static final int CoordinatorLayout_keylines = 0;
      public static final int CoordinatorLayout_statusBarBackground = 1;
      /**
       * Reordering any array without renumbering its index constants would make an index select a
       * different attribute.
       */
      public static final int[] CoordinatorLayout = new int[]{2130772291, 2130772292};
      public static final int[] CoordinatorLayout_Layout = new int[]{16842931, 2130772293, 2130772294, 2130772295, 2130772296, 2130772297, 2130772298};
      /**
       * Six entries; FontFamily_fontProviderPackage = 1 selects 2130772391, the value of
       * Attr.fontProviderPackage.
       */
      public static final int[] FontFamily = new int[]{2130772390, 2130772391, 2130772392, 2130772393, 2130772394, 2130772395};
      /**
       * These index FontFamilyFont: positions 0 to 2 hold ids with no Attr constant, and 3, 4 and
       * 5 hold Attr.fontStyle, Attr.font and Attr.fontWeight.
       */
      public static final int FontFamilyFont_android_font = 0;
      public static final int FontFamilyFont_android_fontStyle = 2;
      public static final int FontFamilyFont_android_fontWeight = 1;
      public static final int FontFamilyFont_font = 4;
      public static final int FontFamilyFont_fontStyle = 3;
      public static final int FontFamilyFont_fontWeight = 5;
      public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 2130772396, 2130772397, 2130772398};
      /**
       * For example, fontProviderCerts = 3 selects 2130772393 and fontProviderFetchStrategy = 4
       * selects 2130772394, both matching Attr.
       */
      public static final int FontFamily_fontProviderAuthority = 0;
      public static final int FontFamily_fontProviderCerts = 3;
      public static final int FontFamily_fontProviderFetchStrategy = 4;
      public static final int FontFamily_fontProviderFetchTimeout = 5;
      public static final int FontFamily_fontProviderPackage = 1;
      public static final int FontFamily_fontProviderQuery = 2;
   }
}
