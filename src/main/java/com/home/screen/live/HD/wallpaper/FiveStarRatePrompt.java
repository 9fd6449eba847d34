/*
 * Decides whether the five-star rating dialog should appear for a given tip source, and shows it.
 * state() checks eligibility against a stored flag and usage counters. show() records the tip,
 * stores the flag and opens the rater, which calls PromptManager's dismiss when closed. dismiss()
 * posts an event and clears the stored tip.
 */
package com.home.screen.live.HD.wallpaper;

import android.app.Activity;

public class FiveStarRatePrompt extends BasePrompt {

  @Override
  public PromptManager.Type getType() {
    return PromptManager.Type.FIVE_STAR_RATE;
  }

  // Eligible and not yet done: show now; eligible but done: show next time.
  @Override
  public PromptManager.Result state(PromptManager.Request request) {
    return isEligible(request.args[0]) ? !request.isDone() ? PromptManager.Result.SHOW : PromptManager.Result.NEXT_SHOW
        : PromptManager.Result.NOT_SHOW;
  }

  @Override
  public void show(PromptManager.Request request) {
    // An invalid request opens nothing and calls next() instead of dismiss().
    if (isValid(request)) {
      TipStore.Tip tip = (TipStore.Tip) request.args[0];
      TipStore.record(request.key, tip);
      markShown(tip);
      // args[1] is the activity that asked; closing the dialog lets a waiting request have its turn.
      FiveStarRater.show((Activity) request.args[1], () -> PromptManager.get().dismiss(getType()));
    } else {
      PromptManager.get().next();
    }
  }

  @Override
  public void dismiss() {
    EventBus.post("tip_dismiss");
    TipStore.clear();
  }

  @Override
  public boolean isValid(PromptManager.Request request) {
    // Guards the cast of args[0] to TipStore.Tip in show().
    return super.isValid(request) &&
        request.args != null &&
        request.args.length >= 1 &&
        request.args[0] instanceof TipStore.Tip;
  }

  private boolean isEligible(Object arg) {
    if (arg instanceof TipStore.Tip) {
      TipStore.Tip tip = (TipStore.Tip) arg;
      switch (tip) {
        case BOOST:
          // BOOST needs the flag unset and at least four boosts; with a count of 3 it returns
          // false.
          boolean boostNotShown = !AppPrefs.getInstance(AppContext.context).getBoolean("PREF_KEY_FIVE_STAR_SHOWED", false);

          int boostTimes = PromptManager.get().getBoostCount();
          boolean boostEligible = boostTimes >= 4;
          return boostNotShown & boostEligible;
        case BOOSTPLUS:
          return !AppPrefs.getInstance(AppContext.context).getBoolean("PREF_KEY_FIVE_STAR_SHOWED", false);
        case SETTING:
          return true;
        case WALLPAPER:
          // The counter is raised on every check, before it is read. The first check reads 1 and
          // fails, and the second reads 2 and passes.
          AppPrefs.getInstance(AppContext.context).incrementAndGet("wallpaper_selected_times");
          boolean wallpaperNotShown = !AppPrefs.getInstance(AppContext.context).getBoolean("PREF_KEY_FIVE_STAR_SHOWED", false);

          int selectedTimes = AppPrefs.getInstance(AppContext.context).getInt("wallpaper_selected_times", 0);
          boolean selectedTimesElegible = selectedTimes >= 2;
          return wallpaperNotShown & selectedTimesElegible;

      }
    }

    // A null or non-Tip argument is never eligible, so state() gives NOT_SHOW.
    return false;
  }

  // The settings entry may show the prompt again, so it is not marked as shown.
  private void markShown(TipStore.Tip tip) {
    if (tip != TipStore.Tip.SETTING) {
      AppPrefs.getInstance(AppContext.context).putBoolean("PREF_KEY_FIVE_STAR_SHOWED", true);
    }
  }
}
