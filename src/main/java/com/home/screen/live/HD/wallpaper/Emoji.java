package com.home.screen.live.HD.wallpaper;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * One emoji of a collection: its thumbnail, and for a previewable ("magic") emoji the preview, sound and
 * Lottie files the player uses. The *Name fields are the local file names under EmojiFileManager and
 * LottieFileManager. toString() and fromString() round-trip, and are the form kept in recents.
 */
public class Emoji implements Serializable {

    private static final long serialVersionUID = 1L;

    public String imageUrl;
    public String collection;
    public FileType type;
    public boolean isPreviewable;
    public String soundUrl;
    public String previewUrl;
    public String lottieUrl;

    public String name;
    public String gifName;
    public String soundName;
    public String lottieName;

    public Emoji(String imageUrl, String collection, FileType type, boolean previewable, String soundUrl, String previewUrl) {
        this.imageUrl = imageUrl;
        this.collection = collection;
        this.type = type;
        this.isPreviewable = previewable;
        this.soundUrl = soundUrl;
        this.previewUrl = previewUrl;
        this.name = baseName(imageUrl);
        this.gifName = localName(imageUrl);
        this.soundName = localName(soundUrl);
    }

    /** Sets the Lottie zip of a magic emoji. */
    public void setLottieUrl(String lottieUrl) {
        this.lottieUrl = lottieUrl;
        this.lottieName = localName(lottieUrl);
    }

    /** The URL the grid shows: the preview of a previewable emoji, else the image. */
    public String getThumbnailUrl() {
        return isPreviewable && !TextUtils.isEmpty(previewUrl) ? previewUrl : imageUrl;
    }

    private static String baseName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String file = url.substring(url.lastIndexOf('/') + 1);
        int dot = file.lastIndexOf('.');
        return dot > 0 ? file.substring(0, dot) : file;
    }

    /** A file name unique to the URL, keeping its extension. */
    private static String localName(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return Integer.toHexString(url.hashCode()) + "_" + url.substring(url.lastIndexOf('/') + 1);
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("image", imageUrl);
            json.put("collection", collection);
            json.put("type", type == null ? null : type.name());
            json.put("previewable", isPreviewable);
            json.put("sound", soundUrl);
            json.put("preview", previewUrl);
            json.put("lottie", lottieUrl);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    /** Parses the toString() form; null when it is not one. */
    public static Emoji fromString(String value) {
        try {
            JSONObject json = new JSONObject(value);
            String type = json.optString("type", null);
            Emoji emoji = new Emoji(json.optString("image", null), json.optString("collection", null),
                    type == null ? null : FileType.valueOf(type), json.optBoolean("previewable"),
                    json.optString("sound", null), json.optString("preview", null));
            if (json.has("lottie")) {
                emoji.setLottieUrl(json.optString("lottie", null));
            }
            return emoji;
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Emoji && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
