/*
 * Callback from a tip view to its host: it asks the host to show or preload ads, and to dismiss
 * greeting, smart-assistant and content tips, usually passing whether the tip runs in a sequence.
 */
package com.home.screen.live.HD.wallpaper;

public interface TipsGate {

    boolean showAd(DesktopTipsController.TipType type, boolean sequential);

    boolean showAdOrPause(DesktopTipsController.TipType type, boolean sequential, boolean preLoaded);

    boolean showAdForSource(String source);

    boolean loadAd(String source, Runnable nextAction);

    boolean dismissGreeting(boolean sequential);

    boolean dismissSmartAssistant(boolean sequential);

    void onContentClosed(boolean sequential);

    boolean dismissContent(boolean sequential);
}
