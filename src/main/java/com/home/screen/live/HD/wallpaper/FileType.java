package com.home.screen.live.HD.wallpaper;

/**
 * File types of an emoji collection's frames; the config lists the frames of each type under
 * "&lt;Extension&gt;Files" (for example "GifFiles").
 */
public enum FileType {
    GIF("gif"),
    PNG("png");

    private final String extension;

    FileType(String extension) {
        this.extension = extension;
    }

    public String getExtension() {
        return extension;
    }
}
