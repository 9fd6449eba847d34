package com.home.screen.live.HD.wallpaper;

/**
 * A virtual line that other widgets attach to; it is never measured as part of a group.
 */
public class Guideline extends ConstraintWidget {
}
