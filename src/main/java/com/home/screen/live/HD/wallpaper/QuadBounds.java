/*
 * Treats an 8-float array as four x,y corner pairs, with x at even and y at odd indexes, and
 * returns the min or max across corners. Shorter arrays throw. The two static rects are shared
 * scratch instances.
 */
package com.home.screen.live.HD.wallpaper;

import android.graphics.Rect;
import android.graphics.RectF;

public final class QuadBounds {
   public static final Rect tempRect = new Rect();
   static final RectF tempRectF = new RectF();

   public static float minX(float[] quad) {
      return Math.min(Math.min(Math.min(quad[0], quad[2]), quad[4]), quad[6]);
   }

   public static float minY(float[] quad) {
      return Math.min(Math.min(Math.min(quad[1], quad[3]), quad[5]), quad[7]);
   }

   public static float maxX(float[] quad) {
      return Math.max(Math.max(Math.max(quad[0], quad[2]), quad[4]), quad[6]);
   }

   public static float maxY(float[] quad) {
      return Math.max(Math.max(Math.max(quad[1], quad[3]), quad[5]), quad[7]);
   }
}
