/*
 * Stand-in for androidx.work.ExistingWorkPolicy: what enqueueing a unique work does to a queued one of that name.
 */
package androidx.work;

public enum ExistingWorkPolicy {
    REPLACE, KEEP
}
