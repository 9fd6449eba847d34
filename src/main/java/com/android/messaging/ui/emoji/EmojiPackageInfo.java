package com.android.messaging.ui.emoji;

import java.util.ArrayList;
import java.util.List;

/**
 * A sticker pack of the store: its name, icon and stickers.
 */
public class EmojiPackageInfo {
    public String name;
    public String iconUrl;
    public List<BaseEmojiInfo> emojis = new ArrayList<>();
}
