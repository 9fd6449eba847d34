package com.home.screen.live.HD.wallpaper;

/**
 * Kinds of emoji keyboard cells and stickers. value is the number used in a sticker's string form.
 */
public enum EmojiType {
    EMOJI_EMPTY(0),
    EMOJI_DELETE(1),
    EMOJI_UNICODE(2),
    STICKER_IMAGE(3),
    STICKER_GIF(4),
    STICKER_MAGIC(5);

    public final int value;

    EmojiType(int value) {
        this.value = value;
    }

    /**
     * Throws IllegalArgumentException for a number no type has.
     */
    public static EmojiType fromValue(int value) {
        for (EmojiType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        throw new IllegalArgumentException("No emoji type " + value);
    }
}
