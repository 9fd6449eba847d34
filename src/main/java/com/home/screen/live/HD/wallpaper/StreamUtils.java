/*
 * Returns the collection's sequential stream; a null collection throws NullPointerException.
 */
package com.home.screen.live.HD.wallpaper;

import java.util.Collection;
import java.util.stream.Stream;

public class StreamUtils {

    public static <T> Stream<T> stream(Collection<T> collection) {
        return collection.stream();
    }
}
