/*
 * Contract for reporting named events, either alone or with a number, a file or text, and for
 * reporting error messages.
 */
package com.home.screen.live.HD.wallpaper;

import java.io.File;

public interface Reporter {

    void reportEvent(String event);

    void reportValue(String event, float value);

    void reportFile(String event, File file);

    void reportText(String event, String text);

    void reportError(String msg);
}
