package com.home.screen.live.HD.wallpaper;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.home.screen.live.HD.wallpaper.ContentTipsManager.ContentType;
import com.home.screen.live.HD.wallpaper.ContentTipsManager.GameType;

/**
 * Desktop overlay showing one content tip: a fun fact, a would-you-rather question, a trivia
 * question or a small game. The card inside is a TipsView; questions of one kind follow each
 * other while the list has more.
 */
public class ContentView extends FrameLayout {

    private final DesktopTipsController controller;
    private final ContentTipsController contentState;
    private final LinearLayout card;
    private final FrameLayout cardContent;
    private ContentType contentType;
    private GameType gameType;
    private TipsView tipsView;
    private boolean paused;
    private boolean dismissing;

    public ContentView(Launcher launcher, DesktopTipsController controller, ContentTipsController contentState) {
        super(launcher);
        this.controller = controller;
        this.contentState = contentState;
        setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        setClickable(true);

        card = TipCards.card(launcher);
        TextView close = TipCards.text(launcher, "\u2715", 18);
        close.setGravity(Gravity.END);
        close.setContentDescription("Close");
        close.setOnClickListener(v -> controller.dismissContent(true));
        card.addView(close, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        cardContent = new FrameLayout(launcher);
        card.addView(cardContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        int margin = DensityUtils.dpToPx(24);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        params.leftMargin = margin;
        params.rightMargin = margin;
        addView(card, params);
    }

    public void setContent(ContentType contentType, GameType gameType) {
        this.contentType = contentType;
        this.gameType = gameType;
        contentState.resetRequestCount();
        switch (contentType) {
            case FUN_FACTS:
                new FunFactTipsView(controller, contentState.nextFunFact()).bind(this, contentState.createFunFactAction());
                break;
            case WOULD_YOU_RATHER:
            case TRIVIA_QUIZ:
                showNext();
                break;
            case GAME:
                new GameTipsView(controller, gameType).bind(this, new NormalTipsAction());
                break;
        }
    }

    /**
     * Puts the next question of the current kind on the card, when the list has one left.
     */
    void showNext() {
        if (paused || dismissing || !contentState.isContentReady(contentType)) {
            return;
        }
        if (contentType == ContentType.WOULD_YOU_RATHER) {
            new WouldYouRatherTipsView(controller, contentState.nextWouldYouRather()).bind(this, contentState.createSequentialAction());
        } else if (contentType == ContentType.TRIVIA_QUIZ) {
            new TriviaQuizTipsView(controller, contentState.nextTriviaQuiz()).bind(this, contentState.createSequentialAction());
        }
    }

    /**
     * Replaces the card's content with the tip view's.
     */
    void setTipsView(TipsView tipsView) {
        if (this.tipsView instanceof GameTipsView) {
            ((GameTipsView) this.tipsView).stop();
        }
        this.tipsView = tipsView;
        cardContent.removeAllViews();
        cardContent.addView(tipsView.getView());
    }

    /**
     * Fades out, then tells the controller the content is closed.
     */
    public void dismiss(boolean manual) {
        dismissing = true;
        pause();
        animate().alpha(0f).setDuration(200).withEndAction(() -> controller.onContentClosed(manual));
    }

    public void pause() {
        paused = true;
        if (tipsView instanceof GameTipsView) {
            ((GameTipsView) tipsView).stop();
        }
    }

    /**
     * Lets the card go on after a pause, so an answered question is followed by the next one.
     */
    public void resume() {
        paused = false;
    }

    public GameType getGameType() {
        return contentType == ContentType.GAME ? gameType : null;
    }
}
