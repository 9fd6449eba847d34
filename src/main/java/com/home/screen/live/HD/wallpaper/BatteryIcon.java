/*
 * Renders a 144-pixel square bitmap: a rounded green tile, a white battery outline with a terminal
 * cap, and a white bar whose height follows the charge fraction from the sticky battery broadcast.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.BatteryManager;

/**
 * Draws the battery feature's icon: a battery outline filled to the current charge level.
 */
public class BatteryIcon {
    private static final int SIZE = 144;

    /**
     * withLevel true fills the outline to the level the last battery broadcast reported; false
     * draws an empty outline.
     */
    public static Bitmap create(boolean withLevel) {
        Context context = AppContextHolder.getContext();
        float level = 0f;
        if (withLevel) {
            // Registering a null receiver registers nothing and only returns the last sticky
            // ACTION_BATTERY_CHANGED intent, or null when there is none, in which case level stays
            // 0.
            Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (battery != null) {
                int value = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                // The fraction is clamped to 0..1; level 45 at scale 100 gives 0.45, and a scale
                // of 0 or less gives 0 instead of dividing.
                level = scale > 0 ? Math.max(0f, Math.min(1f, value / (float) scale)) : 0f;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(0x2E, 0x7D, 0x32));
        canvas.drawRoundRect(new RectF(0, 0, SIZE, SIZE), SIZE / 5f, SIZE / 5f, paint);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        RectF body = new RectF(SIZE * 0.3f, SIZE * 0.22f, SIZE * 0.7f, SIZE * 0.84f);
        canvas.drawRoundRect(body, 6f, 6f, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(SIZE * 0.42f, SIZE * 0.14f, SIZE * 0.58f, SIZE * 0.22f, paint);
        // The bar top rises from the body's bottom by the inner height times the level. The body
        // runs from 31.68 to 120.96, so it is 89.28 tall. At 0.45 the top is 120.96 − 77.28 × 0.45
        // ≈ 86.2, and at 1 it reaches body.top + 12.
        float top = body.bottom - (body.height() - 12f) * level;
        canvas.drawRect(body.left + 6f, top, body.right - 6f, body.bottom - 6f, paint);
        return bitmap;
    }
}
