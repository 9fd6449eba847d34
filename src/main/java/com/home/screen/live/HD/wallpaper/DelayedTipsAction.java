package com.home.screen.live.HD.wallpaper;

/**
 * Shows a question card as soon as it is ready; once the user has answered, the next question of
 * the same kind follows after the given number of seconds.
 */
public class DelayedTipsAction implements TipsListener {

    private final int delaySeconds;

    public DelayedTipsAction(int delaySeconds) {
        this.delaySeconds = delaySeconds;
    }

    @Override
    public void onReady(TipsView view) {
        view.show(this, () -> {
            ContentView content = view.content;
            if (content != null) {
                content.postDelayed(content::showNext, delaySeconds * 1000L);
            }
        });
    }
}
