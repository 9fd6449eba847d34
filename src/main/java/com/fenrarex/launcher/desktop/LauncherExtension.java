package com.fenrarex.launcher.desktop;

import com.home.screen.live.HD.wallpaper.Launcher;

/**
 * The home screen under the name that shortcuts and restarts open. It is the Launcher itself; a
 * "snap_to_minus_one_page" extra opens it on the minus-one page.
 */
public class LauncherExtension extends Launcher {
}
