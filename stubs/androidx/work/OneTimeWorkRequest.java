/*
 * Stand-in for androidx.work.OneTimeWorkRequest of the early WorkManager API: one run of a worker class, with
 * input data and an initial delay.
 */
package androidx.work;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Unlike androidx's OneTimeWorkRequest, a WorkRequest that also carries tags and constraints, this
 * stub keeps only worker class, input data and delay.
 */
public final class OneTimeWorkRequest {

    private final UUID mId = UUID.randomUUID();
    final Class<? extends Worker> mWorkerClass;
    final Data mInputData;
    final long mInitialDelayMillis;

    private OneTimeWorkRequest(Builder builder) {
        mWorkerClass = builder.mWorkerClass;
        mInputData = builder.mInputData;
        mInitialDelayMillis = builder.mInitialDelayMillis;
    }

    public UUID getId() {
        return mId;
    }

    public static final class Builder {
        private final Class<? extends Worker> mWorkerClass;
        private Data mInputData = Data.EMPTY;
        private long mInitialDelayMillis;

        public Builder(Class<? extends Worker> workerClass) {
            mWorkerClass = workerClass;
        }

        public Builder setInputData(Data inputData) {
            mInputData = inputData;
            return this;
        }

        public Builder setInitialDelay(long duration, TimeUnit timeUnit) {
            mInitialDelayMillis = timeUnit.toMillis(duration);
            return this;
        }

        public OneTimeWorkRequest build() {
            return new OneTimeWorkRequest(this);
        }
    }
}
