/*
 * Drives the media pager: onCreate queries the cursor, hands it to ConversationCursorAdapter and
 * jumps to the start page; onPageSelected then tells pages when they leave or enter view, tracking
 * currentPosition; onResume and onPause publish the showing state through FragmentUtils, and
 * onDestroy closes the cursor.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.home.sms.messages.emoji.R;

/**
 * Full-screen viewer of a conversation's media: swipes through the rows of the cursor named by
 * the intent (EXTRA_PHOTOS_URI, with the columns CursorFragmentAdapter reads), starting at
 * EXTRA_POSITION.
 */
public class PhotoViewBaseActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {
    public static final String EXTRA_PHOTOS_URI = "photos_uri";
    public static final String EXTRA_POSITION = "photo_index";

    private ViewPager pager;
    private ConversationCursorAdapter adapter;
    private Cursor cursor;
    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_viewer_activity);
        pager = findViewById(R.id.photo_viewer_pager);
        Intent intent = getIntent();
        String photosUri = intent.getStringExtra(EXTRA_PHOTOS_URI);
        // Without the URI extra the cursor stays null and the adapter is built with no cursor.
        if (photosUri != null) {
            // The query runs synchronously on this thread, so the cursor is ready before the
            // adapter is set.
            cursor = new NamedCursorLoader("photos", this, Uri.parse(photosUri),
                    new String[]{CursorFragmentAdapter.COLUMN_CONTENT_URI, CursorFragmentAdapter.COLUMN_THUMBNAIL_URI},
                    null, null, null).loadInBackground();
        }
        adapter = new ConversationCursorAdapter(this, getSupportFragmentManager(), cursor, 0.3f, false);
        pager.setAdapter(adapter);
        // Falls back to the first row when the extra is absent.
        currentPosition = intent.getIntExtra(EXTRA_POSITION, 0);
        pager.setCurrentItem(currentPosition, false);
        pager.addOnPageChangeListener(this);
    }

    /**
     * The size the pages' images are decoded at.
     */
    public DecodeOptions getDecodeOptions() {
        return DecodeOptions.DEFAULT;
    }

    @Override
    protected void onResume() {
        // The state is set before super.onResume so fragments resumed by it already see
        // STATE_SHOWING; on pause it is set only after super.onPause.
        FragmentUtils.setFragmentState(FragmentUtils.STATE_SHOWING);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        FragmentUtils.setFragmentState(FragmentUtils.STATE_PAUSED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The adapter may not have created the fragment yet, so either lookup can be null; the
        // previous page is told only when the position really changes, so reselecting the same
        // page just calls onShown again.
        BaseLoaderFragment previous = adapter.getFragment(currentPosition);
        if (previous != null && currentPosition != position) {
            previous.onDeselected();
        }
        // Updated before the new page is looked up so the next selection deselects this one.
        currentPosition = position;
        BaseLoaderFragment current = adapter.getFragment(position);
        if (current != null) {
            current.onShown();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
