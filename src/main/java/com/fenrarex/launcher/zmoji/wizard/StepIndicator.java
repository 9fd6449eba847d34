/*
 * Draws a three-step progress bar: three step views linked by two line views. The constructor
 * loads the completed and pending drawables and colors once. onFinishInflate finds the five child
 * views, and setStep then repaints them all for the given index. setStep must not run before
 * inflation finishes, since the views are still null until then.
 */
package com.fenrarex.launcher.zmoji.wizard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.home.sms.messages.emoji.R;

public class StepIndicator extends LinearLayout {
    private View firstStep;
    private View secondStep;
    private View thirdStep;
    private View firstLine;
    private View secondLine;
    /**
     * The same Drawable instance is set as the background of several step views.
     */
    private Drawable completedDrawable;
    private Drawable pendingDrawable;
    private int completedColor;
    private int pendingColor;

    public StepIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        this.completedDrawable = ContextCompat.getDrawable(context, R.drawable.vr);
        this.pendingDrawable = ContextCompat.getDrawable(context, R.drawable.vs);
        this.completedColor = ContextCompat.getColor(context, R.color.e6);
        this.pendingColor = ContextCompat.getColor(context, R.color.ks);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        this.firstStep = findViewById(R.id.bey);
        this.secondStep = findViewById(R.id.bf0);
        this.thirdStep = findViewById(R.id.bf2);
        this.firstLine = findViewById(R.id.bez);
        this.secondLine = findViewById(R.id.bf1);
    }

    /**
     * step is a zero-based index. A step and every step before it are painted as completed, and
     * each line is completed along with the step on its left. For example, step 1 marks the first
     * two steps and both lines completed and leaves the third step pending. Step 0 completes only
     * the first step and the first line.
     */
    public void setStep(int step) {
        switch (step) {
            case 0:
                this.firstStep.setBackground(this.completedDrawable);
                this.secondStep.setBackground(this.pendingDrawable);
                this.thirdStep.setBackground(this.pendingDrawable);
                this.firstLine.setBackgroundColor(this.completedColor);
                this.secondLine.setBackgroundColor(this.pendingColor);
                return;
            case 1:
                this.firstStep.setBackground(this.completedDrawable);
                this.secondStep.setBackground(this.completedDrawable);
                this.thirdStep.setBackground(this.pendingDrawable);
                this.firstLine.setBackgroundColor(this.completedColor);
                this.secondLine.setBackgroundColor(this.completedColor);
                return;
            case 2:
                this.firstStep.setBackground(this.completedDrawable);
                this.secondStep.setBackground(this.completedDrawable);
                this.thirdStep.setBackground(this.completedDrawable);
                this.firstLine.setBackgroundColor(this.completedColor);
                this.secondLine.setBackgroundColor(this.completedColor);
                return;
            // An index outside 0 to 2 leaves the current state unchanged.
            default:
                return;
        }
    }
}
