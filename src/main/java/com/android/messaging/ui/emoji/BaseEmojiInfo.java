/*
 * Carries the emoji type across a Parcel as a single int, so cells can travel in intents and
 * bundles.
 */
package com.android.messaging.ui.emoji;

import android.os.Parcel;
import android.os.Parcelable;

import com.home.screen.live.HD.wallpaper.EmojiType;

/**
 * One cell of the emoji keyboard or of a sticker pack: its type, and in subclasses what it shows.
 */
public class BaseEmojiInfo implements Parcelable {
    public EmojiType type;

    public BaseEmojiInfo() {
    }

    protected BaseEmojiInfo(Parcel in) {
        int value = in.readInt();
        // writeToParcel writes -1 for a null type; any negative value reads back as null, and
        // every other value goes through EmojiType.fromValue.
        this.type = value < 0 ? null : EmojiType.fromValue(value);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One int only, which is exactly what the Parcel constructor reads back.
        dest.writeInt(type == null ? -1 : type.value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BaseEmojiInfo> CREATOR = new Parcelable.Creator<BaseEmojiInfo>() {
        public BaseEmojiInfo createFromParcel(Parcel source) {
            return new BaseEmojiInfo(source);
        }

        public BaseEmojiInfo[] newArray(int size) {
            return new BaseEmojiInfo[size];
        }
    };
}
