/*
 * Shows a view as an in-window popup: a full-size container with a translucent backdrop is added
 * to a parent view group, and the content is placed inside it at a pixel offset. showAnchored
 * measures the content and picks a spot just below the anchor that fits the visible frame.
 * showAtLocation then adds or relayouts the content, and show attaches the container and takes
 * focus so the back key can dismiss it. Subclasses can override show, showAtLocation, dismiss and
 * isInteractive to add animation or block input.
 */
package com.home.screen.live.HD.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PopupWindowHelper {

  /**
   * Places its single content child at the stored offset at its measured size, ignoring
   * FrameLayout gravity and padding.
   */
  public class PopupContainer extends FrameLayout {

    private int offsetX;
    private int offsetY;

    public PopupContainer(Context context) {
      super(context);
    }

    void setOffset(int xOffset, int yOffset) {
      this.offsetX = xOffset;
      this.offsetY = yOffset;
    }

    @Override
    protected void onLayout(boolean changed,
        int left,
        int top,
        int right,
        int bottom) {
      if (getChildCount() > 0) {
        View content = getChildAt(0);
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        content.layout(offsetX, offsetY, offsetX + w, offsetY + h);
      }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
      // When not interactive the event is reported as handled without reaching children or the
      // click listener, and it goes no further either.
      return isInteractive() ? super.dispatchTouchEvent(ev) : true;
    }

  }

  private View.OnClickListener outsideClickListener;

  private ViewGroup parent;
  protected View contentView;
  private ViewGroup.LayoutParams defaultLayoutParams;
  protected PopupContainer container;
  /**
   * Translucent black drawn behind the content by show.
   */
  private int backgroundColor = (int) 0xaa000000L;
  protected View anchorView;

  public PopupWindowHelper(Activity activity) {
    // Uses the activity's content frame as the parent.
    this(activity, activity.findViewById(android.R.id.content));
  }

  public PopupWindowHelper(Context context, ViewGroup parent) {
    this.parent = parent;
    container = new PopupContainer(context);
    // Focus in touch mode lets the container receive the back key once show requests focus.
    container.setFocusableInTouchMode(true);
    container.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = false;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
          dismiss();
          result = true;
        }

        return result;
      }
    });

    defaultLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
  }

  public void setContentView(View contentView) {
    // Only the old view is detached; the new one is added by showAtLocation on the next show.
    if (this.contentView != null) {
      container.removeView(this.contentView);
    }
    this.contentView = contentView;
  }

  protected void show() {
    container.setBackgroundColor(backgroundColor);
    container.setOnClickListener(outsideClickListener);

    // Detaches the container from its old parent, so a second show does not add it twice.
    if (container.getParent() != null) {
      ((ViewGroup) container.getParent()).removeView(container);
    }
    // Sized to the parent's measured size, so the backdrop covers all of it.
    parent.addView(container, new ViewGroup.LayoutParams(parent.getMeasuredWidth(), parent.getMeasuredHeight()));
    container.requestFocus();
  }

  public void showAnchored(View anchor, int xOffset, int yOffset) {
    int[] position = computePosition(anchor, xOffset, yOffset);
    showAtLocation(position[0], position[1]);
  }

  private int[] computePosition(View anchor, int xOffset, int yOffset) {
    int anchorHeight = anchor.getHeight();

    int[] anchorLocation = new int[2];
    anchor.getLocationInWindow(anchorLocation);
    // The top edge sits just below the anchor's bottom, shifted by yOffset.
    int anchorTop = anchorLocation[1] + anchorHeight + yOffset;

    Rect windowVisibleDisplayFrame = new Rect();
    anchor.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame);
    int w = 0, h = 0;
    ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
    // Positive sizes in the layout params are measured exactly; MATCH_PARENT, WRAP_CONTENT or
    // missing params are capped at the parent's size.
    if (layoutParams != null && layoutParams.width > 0) {
      w = View.MeasureSpec.makeMeasureSpec(layoutParams.width, View.MeasureSpec.EXACTLY);
    } else {
      w = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.AT_MOST);
    }
    if (layoutParams != null && layoutParams.height > 0) {
      h = View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY);
    } else {
      h = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.AT_MOST);
    }
    contentView.measure(w,h);

    // When the popup fits in the visible frame: use the raw x offset if the anchor starts left of the frame,
    // or flip the popup to the left if it would run past the right edge
    int anchorLeft = anchorLocation[0] + xOffset;
    boolean exceedsLeft = anchorLeft < windowVisibleDisplayFrame.left;
    boolean needToFlipWidth = anchorLeft + contentView.getMeasuredWidth() > windowVisibleDisplayFrame.right;

    int xPos = anchorLeft;

    // Example with a frame from 0 to 1080, anchor x 900, xOffset 0 and width 400: 900 + 400
    // exceeds 1080, so xPos becomes 1080 - 400 = 680. A popup wider than the frame keeps the
    // anchor's x.
    if (contentView.getMeasuredWidth() <= windowVisibleDisplayFrame.right - windowVisibleDisplayFrame.left) {
      if (exceedsLeft) {
        xPos = xOffset;
      } else if (needToFlipWidth) {
        // Flip the popup window to left
        xPos = windowVisibleDisplayFrame.right + xOffset - contentView.getMeasuredWidth();
      }
    }

    return new int[]{xPos, anchorTop};
  }

  protected void showAtLocation(int xpos, int ypos) {
    if (this.contentView != null) {
      container.setOffset(xpos, ypos);

      // Content that is already attached only needs a new layout pass to pick up the changed
      // offset.
      if (this.contentView.getParent() == null) {
        ViewGroup.LayoutParams params;
        if (contentView.getLayoutParams() != null) {
          params = contentView.getLayoutParams();
        } else {
          params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        container.addView(this.contentView, params);
      } else {
        this.contentView.requestLayout();
      }
    }

    show();
  }


  /**
   * Removes the container at once with no animation; subclasses override this to animate.
   */
  public void dismiss() {
    parent.removeView(container);
  }

  public void setBackgroundColor(int color) {
    backgroundColor = color;
  }

  /**
   * Base popups accept touches; the container asks this for every touch event.
   */
  protected boolean isInteractive() {
    return true;
  }

  public void setOutsideClickListener(View.OnClickListener listener) {
    this.outsideClickListener = listener;
  }
}
