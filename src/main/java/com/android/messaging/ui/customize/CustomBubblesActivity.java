/*
 * Builds a four-tab pager for bubble customisation and routes choices between its pages. onCreate
 * creates the style, colour-option, palette and picker pages, registers this activity as the
 * listener of each, turns every page into a view for a ViewListPagerAdapter, and links the tabs to
 * the pager. The pages call back here. A style choice is saved through BubbleDrawables. A
 * colour-option choice records selectedOption and refreshes the palette and picker. A colour
 * choice is stored in BubbleCatalog under that option. keySuffix is read once from the intent and
 * passed unchanged to every save and load.
 */
package com.android.messaging.ui.customize;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.home.screen.live.HD.wallpaper.BubbleCatalog;
import com.home.screen.live.HD.wallpaper.BubbleColorGridPage;
import com.home.screen.live.HD.wallpaper.BubbleColorOptionsPage;
import com.home.screen.live.HD.wallpaper.BubbleColorPickerPage;
import com.home.screen.live.HD.wallpaper.BubbleDrawables;
import com.home.screen.live.HD.wallpaper.BubbleListener;
import com.home.screen.live.HD.wallpaper.BubbleStylePage;
import com.home.screen.live.HD.wallpaper.ColorListener;
import com.home.screen.live.HD.wallpaper.Page;
import com.home.screen.live.HD.wallpaper.StatefulViewHolder;
import com.home.screen.live.HD.wallpaper.ThemeColors;
import com.home.screen.live.HD.wallpaper.ViewListPagerAdapter;
import com.home.sms.messages.emoji.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The bubble customisation screen (drawer item "Bubble"): tabs for the bubble shape, the four
 * bubble colours, the palette and the free picker. Choosing a colour option opens the palette for
 * it; a colour picked in the palette or the picker is stored for that option and tints its
 * preview. With EXTRA_CONVERSATION_ID the choices are kept for that conversation only.
 */
public class CustomBubblesActivity extends AppCompatActivity implements BubbleListener, ColorListener {
    public static final String EXTRA_CONVERSATION_ID = "conversation_id";

    /**
     * Index of the palette in pages; it follows the order the pages are added in onCreate, so
     * reordering them means changing this value too.
     */
    private static final int PAGE_PALETTE = 2;

    /**
     * The conversation id from the intent, or null when the extra is absent.
     */
    private String keySuffix;
    private ViewPager pager;
    private BubbleColorOptionsPage optionsPage;
    private BubbleColorGridPage gridPage;
    private BubbleColorPickerPage pickerPage;
    private final List<Page> pages = new ArrayList<>();
    /**
     * The colour option that the next palette or picker colour is stored for; onBubbleSelected
     * sets it, and onCreate starts it at 0.
     */
    private int selectedOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_bubbles_activity);
        keySuffix = getIntent().getStringExtra(EXTRA_CONVERSATION_ID);
        pager = findViewById(R.id.custom_bubbles_pager);

        BubbleStylePage stylePage = new BubbleStylePage(this, keySuffix);
        stylePage.setListener(this);
        optionsPage = new BubbleColorOptionsPage(this, keySuffix);
        optionsPage.setListener(this);
        gridPage = new BubbleColorGridPage(this);
        gridPage.setListener(this);
        pickerPage = new BubbleColorPickerPage(this);
        pickerPage.setListener(this);
        pages.add(stylePage);
        pages.add(optionsPage);
        pages.add(gridPage);
        pages.add(pickerPage);

        List<View> views = new ArrayList<>();
        // Every page view is created once, up front, with the pager as its parent; the adapter
        // only serves this fixed list.
        for (Page page : pages) {
            views.add(((StatefulViewHolder) page).getView(pager));
        }
        // With four pages the limit is 3, so every page stays alive off-screen and keeps its state
        // while the user switches tabs.
        pager.setOffscreenPageLimit(pages.size() - 1);
        pager.setAdapter(new ViewListPagerAdapter(views));
        TabLayout tabs = findViewById(R.id.custom_bubbles_tabs);
        tabs.setupWithViewPager(pager);
        // setupWithViewPager has made one tab per adapter page, so each tab index here has a page
        // whose title it takes.
        for (int i = 0; i < pages.size(); i++) {
            tabs.getTabAt(i).setText(pages.get(i).getTitle(this));
        }
        // This fires only when the current page changes, which is why onCreate calls onShow for
        // the first page itself below.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pages.get(position).onShow();
            }
        });
        // Primes the palette and picker with option 0's colour before any option is tapped; the
        // pager is not on item 1 here, so it does not jump to the palette.
        onBubbleSelected(0);
        pager.setCurrentItem(0, false);
        pages.get(0).onShow();
    }

    @Override
    public void onBubbleStyleSelected(int index) {
        // Only stores the shape index under keySuffix; no page is refreshed from here.
        BubbleDrawables.saveBubble(index, keySuffix);
    }

    /**
     * A colour option was chosen: the palette shows its current colour and the theme colour
     * first, with the current one checked.
     */
    @Override
    public void onBubbleSelected(int index) {
        selectedOption = index;
        final int current = BubbleCatalog.getInstance().getBubbleColor(index, keySuffix);
        gridPage.updateColors(current, ThemeColors.getPrimaryColor(), current);
        pickerPage.refreshPicker();
        // Only a choice made on the options tab (item 1) moves to the palette; the call from
        // onCreate stays where it is.
        if (pager.getCurrentItem() == 1) {
            pager.setCurrentItem(PAGE_PALETTE, true);
        }
    }

    @Override
    public void onColorSelected(int color) {
        // The colour goes to selectedOption whether the palette or the picker sent it, then that
        // option's preview is tinted to match.
        BubbleCatalog.getInstance().setBubbleColor(selectedOption, color, keySuffix);
        optionsPage.setPreviewColor(selectedOption, color);
    }
}
