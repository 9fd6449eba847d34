package com.home.screen.live.HD.wallpaper;

import java.util.List;

/**
 * The customize screen as its theme lists see it: the online themes and whether the user is
 * ad-free.
 */
public interface CustomizeHost {
    List<ThemeInfo> getThemes();

    boolean isAdFree();
}
