/*
 * A span that sets a gradient shader on the paint each time its text is drawn. Implementing
 * UpdateAppearance marks it as changing only how the text looks, not its layout.
 */
package com.home.screen.live.HD.wallpaper;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * Paints a keyword with a horizontal gradient from startColor to endColor across its width.
 */
public class HighlightSpan extends CharacterStyle implements UpdateAppearance {
    private final String text;
    private final int startColor;
    private final int endColor;

    public HighlightSpan(String text, int startColor, int endColor) {
        this.text = text;
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // The gradient spans the measured width of the stored text, not of the spanned characters.
        // Math.max keeps it at least 1 px wide, and CLAMP holds endColor beyond that width.
        float width = Math.max(1f, paint.measureText(text));
        paint.setShader(new LinearGradient(0, 0, width, 0, startColor, endColor, Shader.TileMode.CLAMP));
    }
}
