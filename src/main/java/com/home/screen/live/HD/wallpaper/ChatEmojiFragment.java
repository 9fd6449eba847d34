/*
 * Shows one chat emoji in a fragment, either as a frame-sequence animation or as a thumbnail with
 * an empty view. onCreate may swap the given path for the one EmojiUtils returns and set sendMode.
 * onActivityCreated then turns that path into absolute full and thumb paths and picks which views
 * are visible. onResume, onPause and onDeselected route into onShown and onHidden, which log
 * analytics or start the animation, and cancel loading. Loader results arrive through
 * onLoadFinished.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.rastermill.FrameSequenceDrawable;
import android.text.TextUtils;
import android.view.View;

public class ChatEmojiFragment extends BaseLoaderFragment {
   /**
    * Only onCreate sets this, when EmojiUtils returns a non-empty real path; it picks which event
    * name onShown logs.
    */
   private boolean sendMode = false;

   @Override
   public void onLoadFinished(Loader loader, Object data) {
      // The raw loader data is cast to BitmapLoadResult, so any other result type throws
      // ClassCastException here.
      this.onLoaderResult(loader, (BitmapLoader.BitmapLoadResult)data);
   }

   public static BaseLoaderFragment newInstance(Intent intent, int index, boolean sendMode) {
      ChatEmojiFragment fragment = new ChatEmojiFragment();
      // The sendMode argument goes only to putArgs; this class's own sendMode field is worked out
      // again in onCreate.
      BaseLoaderFragment.putArgs(intent, index, sendMode, fragment);
      return fragment;
   }

   @Override
   public void onLoaderResult(Loader<BitmapLoader.BitmapLoadResult> loader, BitmapLoader.BitmapLoadResult data) {
      // The base class handles the result first, before the animation may start.
      super.onLoaderResult(loader, data);
      // Only a result with status 0 from LOADER_FULL starts the animation, and only while
      // this fragment is visible.
      if (LOADER_FULL == loader.getId() && data.status == 0 && FragmentUtils.isFragmentVisible(this)) {
         this.startAnimation();
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // originalPath keeps the path as given, and path becomes the real path, so the resolution in
      // onActivityCreated, which runs after onCreate, uses the real one.
      if (!TextUtils.isEmpty(this.path)) {
         String realPath = EmojiUtils.getRealPath(this.path);
         if (!TextUtils.isEmpty(realPath)) {
            this.sendMode = true;
            this.originalPath = this.path;
            this.path = realPath;
         }
      }

   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // With an empty path, fullPath and thumbPath keep their inherited values.
      if (!TextUtils.isEmpty(this.path)) {
         this.fullPath = this.resolveFullPath(this.path);
         this.thumbPath = this.resolveThumbPath(this.path);
      }

      // Animated items show only animView; other items show the thumbnail together with the empty
      // view.
      if (this.isAnimated()) {
         this.animView.setVisibility(View.VISIBLE);
         this.thumbView.setVisibility(View.GONE);
         this.emptyView.setVisibility(View.GONE);
      } else {
         this.animView.setVisibility(View.GONE);
         this.thumbView.setVisibility(View.VISIBLE);
         this.emptyView.setVisibility(View.VISIBLE);
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      // Every resume counts as being shown, and every pause below counts as being hidden.
      this.onShown();
   }

   @Override
   public void onPause() {
      super.onPause();
      this.onHidden();
   }

   @Override
   public void onDeselected() {
      super.onDeselected();
      this.onHidden();
   }

   /**
    * Decoding is stopped only when a full path is known; only a FrameSequenceDrawable is stopped,
    * and other drawables are left alone.
    */
   private void stopAnimation() {
      if (!TextUtils.isEmpty(this.fullPath)) {
         this.stopDecoding();
      }

      Drawable drawable = this.getDrawable();
      if (drawable instanceof FrameSequenceDrawable) {
         ((FrameSequenceDrawable)drawable).stop();
      }

   }

   private void startAnimation() {
      // Nothing starts unless the global fragment state equals expectedState.
      if (FragmentUtils.getFragmentState() == this.expectedState) {
         if (!TextUtils.isEmpty(this.fullPath)) {
            this.startDecoding();
         }

         Drawable drawable = this.getDrawable();
         if (drawable instanceof FrameSequenceDrawable) {
            ((FrameSequenceDrawable)drawable).start();
         }
      }

   }

   @Override
   protected void onShown() {
      super.onShown();
      if (this.isAnimated()) {
         // The same event name is logged to both Analytics and AnalysisTracker, chosen by
         // sendMode.
         Analytics.logEvent(this.sendMode ? "B1Screen_ChatEmoji_Magic_Send" : "B1Screen_ChatEmoji_Magic_PreSendView", true);
         if (this.sendMode) {
            AnalysisTracker.logEvent("SMS_Function", "SMSEmoji_Analysis", "B1Screen_ChatEmoji_Magic_Send");
         } else {
            AnalysisTracker.logEvent("SMS_Function", "SMSEmoji_Analysis", "B1Screen_ChatEmoji_Magic_PreSendView");
         }

         this.sendSelected();
      } else {
         this.startAnimation();
      }

   }

   @Override
   protected void onHidden() {
      super.onHidden();
      // Any pending load is cancelled first, then decoding and the drawable are stopped.
      this.cancelLoad();
      this.stopAnimation();
   }

   /**
    * Both resolvers map the emoji path to a relative path through EmojiUtils, then to an absolute
    * path through AppConfig.
    */
   private String resolveThumbPath(String path) {
      return AppConfig.getInstance().toAbsolutePath(EmojiUtils.getThumbRelative(path));
   }

   private String resolveFullPath(String path) {
      return AppConfig.getInstance().toAbsolutePath(EmojiUtils.getFullRelative(path));
   }
}
