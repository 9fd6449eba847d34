/*
 * Models one sticker entry and converts it both to and from a five-field pipe-delimited string and
 * a Parcel. The string form carries only type, imageUrl, previewPath, stickerName and stickerId;
 * the Parcel also carries the flags, size, bounds and fallbackPath. fromEncodedString additionally
 * sets available for magic stickers by checking a file path.
 */
package com.android.messaging.ui.emoji;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.home.screen.live.HD.wallpaper.AppConfig;
import com.home.screen.live.HD.wallpaper.EmojiType;

public class StickerInfo extends BaseEmojiInfo {
    public String imageUrl;
    public String previewPath;
    public String stickerName;
    public boolean enabled;
    public boolean available;
    public int width;
    public int height;
    public Rect bounds;
    public String stickerId;
    public String fallbackPath;

    /**
     * Scans backward from the end and keeps characters only after the last dot has been passed,
     * stopping at the first slash. For example, "dir/photo.png" gives "photo" and "x.tar.gz" gives
     * "x.tar", while "dir/name", which has no dot, gives "".
     */
    public static String getFileNameWithoutExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        boolean record = false;
        char[] content = path.toCharArray();
        int length = content.length;
        for (int i = length - 1; i >= 0; i--) {
            char c = content[i];
            // Only the last dot switches recording on; any earlier dot falls to the record branch
            // and is kept in the name.
            if (c == '.' && !record) {
                record = true;
            } else if (c == 47) {
                break;
            } else if (record) {
                builder.insert(0, c);
            }
        }
        return builder.toString();
    }

    public static StickerInfo fromEncodedString(String encodedString) {
        StickerInfo stickerInfo = new StickerInfo();
        // The pipe is escaped because split takes a regex. Trailing empty fields are dropped by
        // split, so an encoding with an empty stickerId yields four parts and throws.
        String[] infos = encodedString.split("\\|");
        if (infos.length != 5) {
            throw new IllegalStateException("split.lenght must be 5!!!");
        } else {
            // 区分类型
            stickerInfo.type = EmojiType.fromValue(Integer.valueOf(infos[0]));
            stickerInfo.imageUrl = infos[1];
            stickerInfo.previewPath = infos[2];
            stickerInfo.stickerName = infos[3];
            stickerInfo.stickerId = infos[4];

            if (stickerInfo.type == EmojiType.STICKER_MAGIC && !TextUtils.isEmpty(stickerInfo.previewPath)) {
                // fallbackPath is preferred when it is non-empty; on this freshly built instance
                // it has not been assigned, so previewPath is the one checked.
                String targetPath = TextUtils.isEmpty(stickerInfo.fallbackPath) ? stickerInfo.previewPath : stickerInfo.fallbackPath;
                stickerInfo.available = AppConfig.getInstance().isFileAvailable(targetPath);
            }
        }

        return stickerInfo;
    }

    @Override
    public String toString() {
        // Writes the five fields in the order fromEncodedString reads them back. A null field
        // becomes the text "null".
        return type.value + "|" + imageUrl + "|" + previewPath + "|" + stickerName + "|" + stickerId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class's fields are written first, and the order of the writes below must match
        // the reads in the Parcel constructor exactly. Booleans are stored as a single byte each.
        super.writeToParcel(dest, flags);
        dest.writeString(this.imageUrl);
        dest.writeString(this.previewPath);
        dest.writeString(this.stickerName);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.available ? (byte) 1 : (byte) 0);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeParcelable(this.bounds, flags);
        dest.writeString(this.stickerId);
        dest.writeString(this.fallbackPath);
    }

    public StickerInfo() {
    }

    protected StickerInfo(Parcel in) {
        // Reads in the same order writeToParcel wrote, starting with the base class's fields.
        super(in);
        this.imageUrl = in.readString();
        this.previewPath = in.readString();
        this.stickerName = in.readString();
        this.enabled = in.readByte() != 0;
        this.available = in.readByte() != 0;
        this.width = in.readInt();
        this.height = in.readInt();
        this.bounds = in.readParcelable(Rect.class.getClassLoader());
        this.stickerId = in.readString();
        this.fallbackPath = in.readString();
    }

    public static final Parcelable.Creator<StickerInfo> CREATOR = new Parcelable.Creator<StickerInfo>() {
        public StickerInfo createFromParcel(Parcel source) {
            return new StickerInfo(source);
        }

        public StickerInfo[] newArray(int size) {
            return new StickerInfo[size];
        }
    };
}
