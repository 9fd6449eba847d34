package com.home.screen.live.HD.wallpaper;

import androidx.work.Worker;

/**
 * Base of the app's scheduled workers; WorkScheduler enqueues them through WorkManager.
 */
public abstract class BaseWorker extends Worker {
}
