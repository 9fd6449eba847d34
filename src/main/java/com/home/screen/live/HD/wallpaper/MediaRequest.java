package com.home.screen.live.HD.wallpaper;

import java.util.concurrent.Callable;

/**
 * A media request that runs synchronously when called; it gives the loaded ImageResource, or null
 * when nothing could be loaded.
 */
public interface MediaRequest extends Callable<ImageResource> {
    @Override
    ImageResource call();
}
