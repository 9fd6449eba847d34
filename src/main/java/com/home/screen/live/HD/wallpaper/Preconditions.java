/*
 * Guards that throw NullPointerException, IllegalArgumentException or IllegalStateException, each
 * without a message, when a check fails.
 */
package com.home.screen.live.HD.wallpaper;

/**
 * Argument and state checks that throw when they fail.
 */
public class Preconditions {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        // Returning the argument lets a caller check and assign in one expression.
        return reference;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
