/*
 * Cursor-backed fragment adapter whose pages are ChatEmojiFragment instances, built from the
 * intent, offset and offset flag the base class supplies for each position.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.database.Cursor;

public class ConversationCursorAdapter extends CursorFragmentAdapter {

  public ConversationCursorAdapter(final Context context, final FragmentManager fragmentManager,
      final Cursor cursor, final float swipeTranslationLimitRatio, boolean eagerLoading) {
    super(context, fragmentManager, cursor, swipeTranslationLimitRatio, eagerLoading);
  }

  @Override
  protected BaseLoaderFragment createFragment(Intent intent, int offset, boolean useOffset) {
    return ChatEmojiFragment.newInstance(intent, offset, useOffset);
  }
}
