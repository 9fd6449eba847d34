/*
 * Wraps a drawable and paints a soft rounded-rectangle shadow around it, beneath the wrapped
 * content. The constructor loads three shadow colours and sets the sizes. Changes to the bounds,
 * corner radius or shadow size mark the geometry dirty, and the next draw then recomputes the
 * content rectangle, sets the wrapped drawable's bounds, and rebuilds the corner path and
 * gradients before painting. The shadow is made of four quarter-ring corners drawn from one shared
 * path, each placed by canvas translate, scale and rotate, plus straight gradient strips along the
 * edges, all rotated about the content centre.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.graphics.drawable.DrawableWrapper;

class DrawableShadowWrapper extends DrawableWrapper {
    private final int startColor;
    private final int midColor;
    private final int endColor;
    final Paint cornerPaint;
    final Paint edgePaint;
    /**
     * This is used for corner padding: 1 - COS_45, about 0.293, times the radius is added to each
     * padding side.
     */
    final static double COS_45 = Math.cos(Math.toRadians(45));
    float shadowSize;
    float maxShadowSize;
    float rawShadowSize;
    float cornerRadius;
    Path shadowPath;
    /**
     * Set when the bounds, shadow size or corner radius change; cleared once draw has rebuilt the
     * geometry.
     */
    private boolean dirty = true;
    private boolean addPaddingEnabled = true;
    float shadowOffset;
    private boolean clipped = false;
    final RectF contentBounds;
    private float rotation;

    public DrawableShadowWrapper(Context context, Drawable content, float radius, float shadowSize,
                                 float maxShadowSize) {
        super(content);
        startColor = ContextCompat.getColor(context, DesignR.color.design_fab_shadow_start_color);
        midColor = ContextCompat.getColor(context, DesignR.color.design_fab_shadow_mid_color);
        endColor = ContextCompat.getColor(context, DesignR.color.design_fab_shadow_end_color);
        cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);
        this.cornerRadius = Math.round(radius);
        this.contentBounds = new RectF();
        edgePaint = new Paint(cornerPaint);
        edgePaint.setAntiAlias(false);
        setShadowSize(shadowSize, maxShadowSize);
    }

    private static int toEvenInt(float value) {
        // Rounds the value, then lowers an odd result by one: 5.4 rounds to 5 and becomes 4, while
        // 7.6 rounds to 8 and stays 8. Callers pass only non-negative values.
        int i = Math.round(value);
        return i % 2 == 1 ? i - 1 : i;
    }

    public void setAddPaddingEnabled(boolean addPaddingEnabled) {
        this.addPaddingEnabled = addPaddingEnabled;
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        super.setAlpha(alpha);
        cornerPaint.setAlpha(alpha);
        edgePaint.setAlpha(alpha);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // This only flags the change; the geometry is rebuilt lazily on the next draw.
        dirty = true;
    }

    void setShadowSize(float shadowSize, float maxShadowSize) {
        if (shadowSize < 0 || maxShadowSize < 0) {
            throw new IllegalArgumentException("invalid shadow size");
        }
        shadowSize = toEvenInt(shadowSize);
        maxShadowSize = toEvenInt(maxShadowSize);
        // A shadow larger than the maximum is clamped to it: sizes 10 and 6 end as 6 and 6.
        if (shadowSize > maxShadowSize) {
            if (!clipped) {
                clipped = true;
            }
            shadowSize = maxShadowSize;
        }
        if (this.shadowSize == shadowSize && this.maxShadowSize == maxShadowSize) {
            return;
        }
        this.shadowSize = shadowSize;
        this.maxShadowSize = maxShadowSize;
        // The offset is one and a half times the shadow size, so a shadow of 4 gives an offset of
        // 6; the offset also sets the outer radius of the corner path.
        this.shadowOffset = Math.round(shadowSize * 1.5f);
        this.rawShadowSize = maxShadowSize;
        this.dirty = true;
        invalidateSelf();
    }

    @Override
    public boolean getPadding(Rect padding) {
        // Padding is rounded up. With a maximum shadow of 4, a radius of 8 and corner padding on,
        // vertical padding is 6 + 2.34 = 8.34, giving 9, and horizontal padding is 4 + 2.34 =
        // 6.34, giving 7.
        int vOffset = (int) Math.ceil(getVerticalPadding(maxShadowSize, cornerRadius, addPaddingEnabled));
        int hOffset = (int) Math.ceil(getHorizontalPadding(maxShadowSize, cornerRadius, addPaddingEnabled));
        padding.set(hOffset, vOffset, hOffset, vOffset);
        return true;
    }

    public static float getVerticalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize * 1.5f + (1 - COS_45) * cornerRadius);
        } else {
            return maxShadowSize * 1.5f;
        }
    }

    public static float getHorizontalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize + (1 - COS_45) * cornerRadius);
        } else {
            return maxShadowSize;
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void draw(Canvas canvas) {
        if (dirty) {
            // Geometry is rebuilt before drawing so the shadow matches the current bounds, and the
            // shadow is painted first so the content sits on top of it.
            updateBounds(getBounds());
            dirty = false;
        }
        drawShadow(canvas);
        super.draw(canvas);
    }

    final void setRotation(float rotation) {
        if (this.rotation != rotation) {
            this.rotation = rotation;
            invalidateSelf();
        }
    }

    private void drawShadow(Canvas canvas) {
        final int rotateSaved = canvas.save();
        canvas.rotate(rotation, contentBounds.centerX(), contentBounds.centerY());
        final float edgeShadowTop = -cornerRadius - shadowOffset;
        final float inset = cornerRadius;
        // Edge strips are skipped when the content is no wider, or no taller, than two corner
        // radii, which leaves only the corners.
        final boolean drawHorizontalEdges = contentBounds.width() - 2 * inset > 0;
        final boolean drawVerticalEdges = contentBounds.height() - 2 * inset > 0;
        final float shadowOffsetTopHalf = shadowSize - (shadowSize * .25f);
        final float shadowOffsetHorizontalHalf = shadowSize - (shadowSize * .5f);
        final float shadowOffsetBottomHalf = shadowSize - (shadowSize * 1f);
        // These per-corner scale factors shrink the corner path by the shadow's share. With radius
        // 8 and shadow 4, the horizontal factor is 8/10 = 0.8, the top factor is 8/11 ≈ 0.73, and
        // the bottom factor is 8/8 = 1 because its offset is zero.
        final float[] roundedCornersRadius = {
                inset / (shadowOffsetHorizontalHalf + inset),
                inset / (shadowOffsetTopHalf + inset),
                inset / (inset + shadowOffsetBottomHalf)
        };
        int count = canvas.save();
        canvas.translate(contentBounds.left + inset, contentBounds.top + inset);
        canvas.scale(roundedCornersRadius[0], roundedCornersRadius[1]);
        canvas.drawPath(shadowPath, cornerPaint);
        if (drawHorizontalEdges) {
            // Undoes the horizontal scale so the strip spans the full straight edge between the
            // corners.
            canvas.scale(1f / roundedCornersRadius[0], 1f);
            canvas.drawRect(0, edgeShadowTop,
                    contentBounds.width() - 2 * inset, -cornerRadius,
                    edgePaint);
        }
        canvas.restoreToCount(count);
        count = canvas.save();
        canvas.translate(contentBounds.right - inset, contentBounds.bottom - inset);
        canvas.scale(roundedCornersRadius[0], roundedCornersRadius[2]);
        // The one shared corner path is drawn at each corner by rotation: 180° for bottom-right,
        // 270° for bottom-left and 90° for top-right.
        canvas.rotate(180f);
        canvas.drawPath(shadowPath, cornerPaint);
        if (drawHorizontalEdges) {
            canvas.scale(1f / roundedCornersRadius[0], 1f);
            // This bottom strip reaches shadowOffset further toward the content than the other
            // strips do.
            canvas.drawRect(0, edgeShadowTop,
                    contentBounds.width() - 2 * inset, -cornerRadius + shadowOffset,
                    edgePaint);
        }
        canvas.restoreToCount(count);
        count = canvas.save();
        canvas.translate(contentBounds.left + inset, contentBounds.bottom - inset);
        canvas.scale(roundedCornersRadius[0], roundedCornersRadius[2]);
        canvas.rotate(270f);
        canvas.drawPath(shadowPath, cornerPaint);
        if (drawVerticalEdges) {
            canvas.scale(1f / roundedCornersRadius[2], 1f);
            canvas.drawRect(0, edgeShadowTop,
                    contentBounds.height() - 2 * inset, -cornerRadius,
                    edgePaint);
        }
        canvas.restoreToCount(count);
        count = canvas.save();
        canvas.translate(contentBounds.right - inset, contentBounds.top + inset);
        canvas.scale(roundedCornersRadius[0], roundedCornersRadius[1]);
        canvas.rotate(90f);
        canvas.drawPath(shadowPath, cornerPaint);
        if (drawVerticalEdges) {
            canvas.scale(1f / roundedCornersRadius[1], 1f);
            canvas.drawRect(0, edgeShadowTop,
                    contentBounds.height() - 2 * inset, -cornerRadius,
                    edgePaint);
        }
        canvas.restoreToCount(count);
        canvas.restoreToCount(rotateSaved);
    }

    private void buildShadowPath() {
        final float inset = -cornerRadius;
        // The path is a quarter ring in the top-left quadrant, lying between a circle of the
        // corner radius and a circle enlarged by shadowOffset, and it is filled even-odd.
        RectF innerBounds = new RectF(inset, inset, cornerRadius, cornerRadius);
        RectF outerBounds = new RectF(innerBounds);
        outerBounds.inset(-shadowOffset, -shadowOffset);
        if (shadowPath == null) {
            shadowPath = new Path();
        } else {
            shadowPath.reset();
        }
        shadowPath.setFillType(Path.FillType.EVEN_ODD);
        shadowPath.moveTo(-cornerRadius, 0);
        shadowPath.rLineTo(-shadowOffset, 0);
        // outer arc
        shadowPath.arcTo(outerBounds, 180f, 90f, false);
        // inner arc
        shadowPath.arcTo(innerBounds, 270f, -90f, false);
        shadowPath.close();
        // The outer radius is the corner radius plus the offset: radius 8 and offset 6 give 14, so
        // colour starts at 8/14 ≈ 0.57 and the mid colour sits at ≈ 0.79.
        float shadowRadius = -outerBounds.top;
        // RadialGradient rejects a zero radius, so when both the radius and the offset are zero
        // the corner shader is left unchanged.
        if (shadowRadius > 0f) {
            float startRatio = cornerRadius / shadowRadius;
            cornerPaint.setShader(new RadialGradient(0, 0, shadowRadius,
                    new int[]{0, startColor, midColor, endColor},
                    new float[]{0f, startRatio, startRatio + ((1f - startRatio) / 2f), 1f}
                    , Shader.TileMode.CLAMP));
        }
        // The edge gradient covers the same band as the edge strips, running from the inner corner
        // line to the outer one.
        edgePaint.setShader(new LinearGradient(0, innerBounds.top,
                0, outerBounds.top,
                new int[]{startColor, midColor, endColor},
                new float[]{0f, .5f, 1f}, Shader.TileMode.CLAMP));
        edgePaint.setAntiAlias(false);
    }

    private void updateBounds(Rect bounds) {
        // Content is inset by the maximum shadow horizontally and by 1.5 times it vertically:
        // bounds 0,0,100,100 with a maximum of 4 give content 4,6,96,94.
        float verticalOffset = maxShadowSize * 1.5f;
        contentBounds.set(bounds.left + maxShadowSize, bounds.top + verticalOffset,
                bounds.right - maxShadowSize, bounds.bottom - verticalOffset);
        getWrappedDrawable().setBounds((int) contentBounds.left, (int) contentBounds.top,
                (int) contentBounds.right, (int) contentBounds.bottom);
        buildShadowPath();
    }

    public void setCornerRadius(float radius) {
        cornerRadius = Math.round(radius);
        dirty = true;
        invalidateSelf();
    }

    public float getShadowSize() {
        return shadowSize;
    }
}
