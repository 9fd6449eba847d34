/*
 * Runs submitted tasks one at a time, in submission order, through the main looper: ordinary tasks
 * start on a handler message, and idle-wrapped tasks start when the message queue goes idle. A
 * task stays at the head of the shared list until it finishes, and only then is the next one
 * scheduled.
 */
package com.home.screen.live.HD.wallpaper;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.util.LinkedList;

public class MainThreadQueue {
    final LinkedList<Runnable> queue = new LinkedList<>();
    /**
     * Taken from the constructing thread's looper, so that thread must have one. Idle tasks wait
     * on this queue, while messages always go to the main looper.
     */
    private MessageQueue messageQueue = Looper.myQueue();
    private QueueHandler handler;

    public MainThreadQueue() {
        this.handler = this.new QueueHandler();
    }

    public void enqueue(Runnable runnable) {
        synchronized (this.queue) {
            this.queue.add(runnable);
            // Only the step from empty to one task schedules; later tasks are scheduled when the
            // head finishes.
            if (this.queue.size() == 1) {
                this.scheduleNext();
            }

        }
    }

    public void enqueueIdle(Runnable r) {
        this.enqueue(new MainThreadQueue.IdleRunnable(r));
    }

    /**
     * Callers hold the queue lock. Whether the head is an IdleRunnable decides between the idle
     * path and the message path.
     */
    void scheduleNext() {
        if (this.queue.size() > 0) {
            if (this.queue.getFirst() instanceof MainThreadQueue.IdleRunnable) {
                this.messageQueue.addIdleHandler(this.handler);
            } else {
                this.handler.sendEmptyMessage(1);
            }
        }

    }

    static class IdleRunnable implements Runnable {
        Runnable task;

        IdleRunnable(Runnable r) {
            this.task = r;
        }

        @Override
        public void run() {
            this.task.run();
        }
    }

    @SuppressLint("HandlerLeak")
    class QueueHandler extends Handler implements MessageQueue.IdleHandler {
        QueueHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            Runnable task;
            synchronized (MainThreadQueue.this.queue) {
                if (MainThreadQueue.this.queue.size() == 0) {
                    return;
                }

                task = MainThreadQueue.this.queue.getFirst();
            }

            // Runs outside the lock so other threads can enqueue while the task runs. The task
            // stays at the head until it ends, so such an enqueue schedules nothing itself.
            task.run();
            synchronized (MainThreadQueue.this.queue) {
                MainThreadQueue.this.queue.removeFirst();
                MainThreadQueue.this.scheduleNext();
            }

        }

        @Override
        public boolean queueIdle() {
            this.handleMessage(null);
            // Returning false unregisters the idle handler after one run; scheduleNext adds it
            // again for the next idle task.
            return false;
        }
    }
}
