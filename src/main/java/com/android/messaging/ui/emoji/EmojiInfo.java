package com.android.messaging.ui.emoji;

import com.home.screen.live.HD.wallpaper.EmojiType;

/**
 * A unicode emoji of the keyboard; text is what gets typed.
 */
public class EmojiInfo extends BaseEmojiInfo {
    public String text;

    public EmojiInfo(String text) {
        this.type = EmojiType.EMOJI_UNICODE;
        this.text = text;
    }
}
