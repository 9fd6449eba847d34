package com.home.screen.live.HD.wallpaper;

/**
 * What a widget tree is attached to before it is solved. The group solver keeps no state in it.
 */
public class RenderSource {
}
