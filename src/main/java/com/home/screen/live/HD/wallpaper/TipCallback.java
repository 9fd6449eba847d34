/*
 * A single-method callback that is handed a PromptResult.
 */
package com.home.screen.live.HD.wallpaper;

public interface TipCallback {
  void onResult(PromptResult result);
}
