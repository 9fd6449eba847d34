/*
 * Stand-in for androidx.work.Worker of the early WorkManager API (no-arg constructor, Result.SUCCESS/FAILURE),
 * which no served version has. WorkManager (this folder) creates and runs it.
 */
package androidx.work;

import java.util.UUID;

public abstract class Worker {

    public enum Result {
        SUCCESS, FAILURE, RETRY
    }

    private UUID mId;
    private Data mInputData = Data.EMPTY;

    public Worker() {
    }

    public abstract Result doWork();

    public final UUID getId() {
        return mId;
    }

    public final Data getInputData() {
        return mInputData;
    }

    void setUp(UUID id, Data inputData) {
        mId = id;
        mInputData = inputData;
    }
}
