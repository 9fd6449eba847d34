/*
 * A minus-one page that wraps a MinusOneMessageView. Each time the page is shown it fills in the
 * call-flash card from remote config, then forwards shown and home events to the view. Refresh
 * does nothing, and the page is available but off by default.
 */
package com.home.screen.live.HD.wallpaper;

import android.view.View;

import com.fenrarex.launcher.desktop.minusone.MinusOneCallPhoneItemView;
import com.fenrarex.launcher.desktop.minusone.MinusOneMessageView;
import com.home.sms.messages.emoji.R;

import java.util.Map;

public class MinusOneMessageHolder extends MinusOnePage {
    private MinusOneMessageView messageView;

    public MinusOneMessageHolder(Launcher launcher, MinusOneMessageView minusOneMessageView) {
        super(launcher);
        this.messageView = minusOneMessageView;
    }

    @Override
    public void onShown(boolean shown) {
        super.onShown(shown);
        // With no view there is nothing to bind, so both the card setup and the forwarding are
        // skipped.
        if (this.messageView != null) {
            bindCards();
            this.messageView.onShown(shown);
        }
    }

    /** The page's card list: the call-flash theme card, once, when the config names its theme. */
    private void bindCards() {
        MinusOneCallPhoneItemView card = messageView.findViewById(R.id.minus_one_call_flash_card);
        // A card that already has a theme is left alone, so repeated onShown calls build it only
        // once.
        if (card.getCurrentTheme() != null) {
            return;
        }
        Map<String, ?> config = RemoteConfig.getMap("Application", "B1Screen", "CallFlashCard");
        String image = RemoteConfig.getString(config, "", "Image");
        // With no Image the card is not touched, and the next onShown reads the config again.
        if (!image.isEmpty()) {
            card.setTheme(new Theme(RemoteConfig.getInt(config, 0, "Id"), RemoteConfig.getString(config, "", "Title"),
                    0, false, true, image, true, R.drawable.bt, 0, R.drawable.ic_flash_screen, false));
            card.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onHome() {
        super.onHome();
        if (this.messageView != null) {
            this.messageView.onHome();
        }
    }

    @Override
    public void onScrollProgress(float progress) {
        super.onScrollProgress(progress);
    }

    @Override
    public boolean isDefaultEnabled() {
        return false;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
