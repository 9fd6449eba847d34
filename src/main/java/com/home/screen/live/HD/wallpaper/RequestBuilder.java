package com.home.screen.live.HD.wallpaper;

/**
 * Builds media requests for the messaging component (nothing calls it yet).
 */
public class RequestBuilder {
}
