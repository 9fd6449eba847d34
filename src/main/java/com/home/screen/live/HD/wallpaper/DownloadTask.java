package com.home.screen.live.HD.wallpaper;

import java.util.ArrayList;
import java.util.List;

/**
 * A batch of downloads run one after the other by Downloader, with one listener for the batch.
 */
public class DownloadTask {

    final Downloader.TaskListener listener;
    final List<Downloader.Item> items = new ArrayList<>();

    public DownloadTask(Downloader.TaskListener listener) {
        this.listener = listener;
    }

    public void addItem(Downloader.Item item) {
        items.add(item);
    }
}
