/*
 * Keeps wallpaper paths in a PrefsStore, one per agent plus a default, and holds a static list of
 * listeners that notifyChanged and notifyCleared call in registration order. getWallpaperPath
 * reads the agent key and falls back to the default key. getWallpaperItems builds the fixed list
 * of selectable items.
 */
package com.home.screen.live.HD.wallpaper;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LocalWallpaperManager {
   public static final String localDir = "wallpapers" + File.separator + "local";
   /**
    * Set once in the static block when the class is first used; every path method relies on it.
    */
   private static PrefsStore prefs;
   /**
    * Created lazily by addListener and set back to null once emptied; no synchronization guards
    * it.
    */
   private static List<LocalWallpaperManager.WallpaperListener> listeners;

   public static void addListener(LocalWallpaperManager.WallpaperListener listener) {
      if (listeners == null) {
         listeners = new ArrayList();
      }

      // Duplicates are not checked, so a listener added twice is called twice per notification.
      listeners.add(listener);
   }

   public static void removeListener(LocalWallpaperManager.WallpaperListener listener) {
      if (listeners != null) {
         // Removes a single occurrence; when none remain the list is dropped, and the next add
         // creates a new one.
         listeners.remove(listener);

         if (listeners.size() == 0) {
            listeners.clear();
            listeners = null;
         }
      }

   }

   public static void notifyChanged() {
      if (listeners != null && listeners.size() != 0) {
         Iterator iterator = listeners.iterator();

         while(iterator.hasNext()) {
            LocalWallpaperManager.WallpaperListener listener = (LocalWallpaperManager.WallpaperListener)iterator.next();
            listener.onWallpaperChanged();
         }
      }

   }

   public static void notifyCleared() {
      if (listeners != null && listeners.size() != 0) {
         Iterator iterator = listeners.iterator();

         while(iterator.hasNext()) {
            LocalWallpaperManager.WallpaperListener listener = (LocalWallpaperManager.WallpaperListener)iterator.next();
            listener.onWallpaperCleared();
         }
      }

   }

   /**
    * The key is "pref_key_wallpaper_path_" + agentId. A stored "empty" returns null, meaning no
    * wallpaper; an empty or missing value falls back to getDefaultPath; any other value is
    * returned as stored.
    */
   public static String getWallpaperPath(String agentId) {
      String path = prefs.getString("pref_key_wallpaper_path_" + agentId, "");
      if (!TextUtils.isEmpty(path)) {
         if (path.equals("empty")) {
            path = null;
         }
      } else {
         path = getDefaultPath();
      }

      return path;
   }

   private static String getDefaultPath() {
      String path = prefs.getString("pref_key_wallpaper_path", "");
      if (path == null || path.equals("")) {
         path = null;
      }

      return path;
   }

   /**
    * An empty or null agentId writes the shared default key that getWallpaperPath falls back to.
    */
   public static void setWallpaperPath(String agentId, String path) {
      if (!TextUtils.isEmpty(agentId)) {
         prefs.putString("pref_key_wallpaper_path_" + agentId, path);
      } else {
         prefs.putString("pref_key_wallpaper_path", path);
      }

   }

   /**
    * Order is one type-0 item, one type-1 item, then one type-2 item per NAMES entry with index i;
    * three names give five items.
    */
   public static List<WallpaperItem> getWallpaperItems() {
      List<WallpaperItem> wallpaperItems = new ArrayList();
      WallpaperItem item = new WallpaperItem();
      item.setType(0);
      wallpaperItems.add(item);
      item = new WallpaperItem();
      item.setType(1);
      wallpaperItems.add(item);

      for(int i = 0; i < WallpaperItem.NAMES.length; ++i) {
         item = new WallpaperItem();
         item.setType(2);
         item.setIndex(i);
         wallpaperItems.add(item);
      }

      return wallpaperItems;
   }

   static {
      prefs = AppComponent.getInstance().getCustomizePrefs();
   }

   public interface WallpaperListener {
      void onWallpaperChanged();

      void onWallpaperCleared();
   }
}
