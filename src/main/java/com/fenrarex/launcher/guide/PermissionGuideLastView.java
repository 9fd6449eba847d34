/*
 * A frame that inflates its own layout into itself, keeps a toggle child and a title text view,
 * and lets callers reset both its vertical offset and the toggle or change the title text.
 */
package com.fenrarex.launcher.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.home.screen.live.HD.wallpaper.ViewUtils;
import com.home.sms.messages.emoji.R;

public class PermissionGuideLastView
    extends FrameLayout
{
    private ToggleView toggleView;
    private TextView lastTitle;

    public PermissionGuideLastView(Context context)
    {
        this(context, null);
    }

    public PermissionGuideLastView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public PermissionGuideLastView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this frame with attach set to true puts the inflated children directly inside
        // it, so the lookups below can find them.
        inflater.inflate(R.layout.ry, this, true);
        toggleView = findViewById(R.id.b3m);
        lastTitle = ViewUtils.findViewById(this, R.id.b3l);
    }

    /**
     * Undoes any vertical shift set by callers, then returns the toggle to its reset state.
     */
    public void resetState()
    {
        setTranslationY(0);
        toggleView.reset();
    }

    public void setLastTitleText(String text)
    {
        // If the title view was not found, the text is ignored instead of set.
        if (lastTitle != null)
        {
            lastTitle.setText(text);
        }
    }
}
