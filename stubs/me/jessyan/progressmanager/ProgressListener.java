/*
 * Stand-in for me.jessyan:progressmanager's ProgressListener (download progress callbacks), a
 * library that is not served.
 */
package me.jessyan.progressmanager;

import me.jessyan.progressmanager.body.ProgressInfo;

public interface ProgressListener {
    void onProgress(ProgressInfo progressInfo);

    void onError(long id, Exception e);
}
