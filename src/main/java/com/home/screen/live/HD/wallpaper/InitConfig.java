package com.home.screen.live.HD.wallpaper;

/**
 * Options of the analytics SDK start (stand-in: no options are used).
 */
public class InitConfig {

    public static class Builder {
        public InitConfig build() {
            return new InitConfig();
        }
    }
}
