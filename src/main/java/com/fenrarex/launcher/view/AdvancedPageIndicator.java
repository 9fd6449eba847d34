/*
 * Draws a centred row of white circles, one per entry in the shapes list, and moves the highlight
 * between dots as the pager scrolls. setShapes fixes the count and remeasures, setIndex and
 * setOffset move the highlight and redraw, and onDraw turns index and offset into each dot's
 * alpha. Only the number of shape entries is used; every dot is drawn as a circle.
 */
package com.fenrarex.launcher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.home.screen.live.HD.wallpaper.IndicatorShape;

import java.util.ArrayList;
import java.util.List;

/**
 * Page dots: one shape per page, the current page drawn opaque, sliding between pages with the
 * scroll offset.
 */
public class AdvancedPageIndicator extends View {
    private final List<IndicatorShape.ShapeType> shapes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dots are 6 dp and gaps 8 dp; at density 3 that is 18 px and 24 px.
     */
    private final int dotSize;
    private final int gap;
    private int index;
    private float offset;

    public AdvancedPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xffffffff);
        float density = getResources().getDisplayMetrics().density;
        dotSize = (int) (6 * density);
        gap = (int) (8 * density);
    }

    public void setShapes(List<IndicatorShape.ShapeType> shapes) {
        this.shapes.clear();
        this.shapes.addAll(shapes);
        // The dot count sets the measured width, so a new layout pass is needed as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    public void setIndex(int index) {
        this.index = index;
        // Jumping to a page clears any scroll offset so that page's dot is fully lit.
        this.offset = 0;
        invalidate();
    }

    /** The position is the page on the left of the scroll; the offset runs 0..1 toward the next. */
    public void setOffset(int position, float offset) {
        this.index = position;
        this.offset = offset;
        invalidate();
    }

    public int getIndex() {
        return index;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 4 shapes at density 2 (12 px dots, 16 px gaps) the width is 4*12 + 3*16 = 96 px and
        // the height two dots, 24 px; no shapes gives width 0.
        int width = shapes.size() * dotSize + Math.max(0, shapes.size() - 1) * gap;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(dotSize * 2, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = shapes.size();
        // Uses the same row width as onMeasure and centres it in the actual width.
        float left = (getWidth() - (count * dotSize + Math.max(0, count - 1) * gap)) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // Example: index 1, offset 0.25 gives dot 1 weight 0.75 and alpha (int)(255*0.85) =
            // 216, dot 2 weight 0.25 and alpha 140, and every other dot weight 0 and alpha 102.
            float weight = i == index ? 1 - offset : (i == index + 1 ? offset : 0);
            paint.setAlpha((int) (255 * (0.4f + 0.6f * weight)));
            canvas.drawCircle(left + i * (dotSize + gap) + dotSize / 2f, cy, dotSize / 2f, paint);
        }
    }
}
