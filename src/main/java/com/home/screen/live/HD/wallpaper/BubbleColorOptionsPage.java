/*
 * Shows four preview bubbles built from BubbleCatalog for the given key suffix, two sent variants
 * followed by two received variants, each inside a tappable row. Tapping a row reports its index,
 * 0 to 3, to the BubbleListener, and setPreviewColor tints a single preview. createView must run
 * before setPreviewColor, since createView looks up the preview views, loads the base bubble
 * drawable and builds the previews. onShow records a show event with two loggers.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.home.sms.messages.emoji.R;

public class BubbleColorOptionsPage extends StatefulViewHolder
        implements View.OnClickListener, Page {
    private Context context;
    private BubbleListener listener;
    /**
     * Passed to BubbleCatalog to choose which stored bubble settings the previews use.
     */
    private String keySuffix;

    /**
     * Previews in row order: sent with true, sent with false, received with true, received with
     * false.
     */
    private ImageView previewImage0;
    private ImageView previewImage1;
    private ImageView previewImage2;
    private ImageView previewImage3;

    private LinearLayout optionLayout0;
    private LinearLayout optionLayout1;
    private LinearLayout optionLayout2;
    private LinearLayout optionLayout3;

    private Drawable baseBubble;

    public BubbleColorOptionsPage(Context context, String keySuffix) {
        this.context = context;
        this.keySuffix = keySuffix;
    }

    public void setListener(BubbleListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createView(ViewGroup container) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.gt, null, false);

        previewImage0 = view.findViewById(R.id.ab1);
        previewImage1 = view.findViewById(R.id.ab3);
        previewImage2 = view.findViewById(R.id.ab5);
        previewImage3 = view.findViewById(R.id.ab7);

        optionLayout0 = view.findViewById(R.id.ab0);
        optionLayout1 = view.findViewById(R.id.ab2);
        optionLayout2 = view.findViewById(R.id.ab4);
        optionLayout3 = view.findViewById(R.id.ab6);

        optionLayout0.setOnClickListener(this);
        optionLayout1.setOnClickListener(this);
        optionLayout2.setOnClickListener(this);
        optionLayout3.setOnClickListener(this);
        // Each row gets its background from the same DrawableUtils arguments, through a separate
        // call per row.
        optionLayout0.setBackground(
                DrawableUtils.createBackground(0xFFFFFFFF, 0xFFD6D7DA, 0, false, true));
        optionLayout1.setBackground(
                DrawableUtils.createBackground(0xFFFFFFFF, 0xFFD6D7DA, 0, false, true));
        optionLayout2.setBackground(
                DrawableUtils.createBackground(0xFFFFFFFF, 0xFFD6D7DA, 0, false, true));
        optionLayout3.setBackground(
                DrawableUtils.createBackground(0xFFFFFFFF, 0xFFD6D7DA, 0, false, true));

        // Loaded before refreshPreviews, which passes it to BubbleDrawableFactory for all four
        // previews.
        baseBubble = context.getResources().getDrawable(R.drawable.h9);
        refreshPreviews();
        return view;
    }

    /**
     * Applies an SRC_ATOP color filter, which keeps the drawable's shape and paints it in the
     * given color. For example, setPreviewColor(2, color) tints the first received preview. An
     * index outside 0 to 3 changes nothing.
     */
    public void setPreviewColor(final int index, final int color) {
        switch (index) {
            case 0:
                previewImage0.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                break;
            case 1:
                previewImage1.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                break;
            case 2:
                previewImage2.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                break;
            case 3:
                previewImage3.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                break;
        }
    }

    private void refreshPreviews() {
        final BubbleCatalog bubbleCatalog = BubbleCatalog.getInstance();
        previewImage0.setImageDrawable(BubbleDrawableFactory.create(context, baseBubble,
                bubbleCatalog.getSentBubble(true, keySuffix)));

        previewImage1.setImageDrawable(BubbleDrawableFactory.create(context, baseBubble,
                bubbleCatalog.getSentBubble(false, keySuffix)));

        previewImage2.setImageDrawable(BubbleDrawableFactory.create(context, baseBubble,
                bubbleCatalog.getReceivedBubble(true, keySuffix)));

        previewImage3.setImageDrawable(BubbleDrawableFactory.create(context, baseBubble,
                bubbleCatalog.getReceivedBubble(false, keySuffix)));
    }

    @Override
    public void onClick(View v) {
        // Compares the clicked view with each row in turn; a view that matches none of them is
        // ignored.
        if (optionLayout0.equals(v)) {
            listener.onBubbleSelected(0);
        } else if (optionLayout1.equals(v)) {
            listener.onBubbleSelected(1);
        } else if (optionLayout2.equals(v)) {
            listener.onBubbleSelected(2);
        } else if (optionLayout3.equals(v)) {
            listener.onBubbleSelected(3);
        }
    }

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.pa);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onShow() {
        // Sends the same event name to both EventLogger and AnalysisTracker, the latter under the
        // SMS_Function and Customize categories.
        EventLogger.logEvent("Customize_Bubble_Color_Show");
        AnalysisTracker.logEvent(
                "SMS_Function",
                "Customize",
                "Customize_Bubble_Color_Show"
        );
    }
}
