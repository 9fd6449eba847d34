/*
 * Stand-in for androidx.work.WorkManager of the early API: queues one-time requests and runs each worker on the
 * main looper after its initial delay (no persistence across process restarts, no constraints).
 */
package androidx.work;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class WorkManager {

    private static final String TAG = "WorkManager";
    private static WorkManager sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<UUID, Runnable> mPending = new HashMap<>();
    private final Map<String, UUID> mUniqueWork = new HashMap<>();

    private WorkManager() {
    }

    public static synchronized WorkManager getInstance() {
        if (sInstance == null) {
            sInstance = new WorkManager();
        }
        return sInstance;
    }

    public synchronized void enqueue(final OneTimeWorkRequest request) {
        final UUID id = request.getId();
        Runnable run = new Runnable() {
            @Override
            public void run() {
                synchronized (WorkManager.this) {
                    if (mPending.remove(id) == null) {
                        return;
                    }
                    mUniqueWork.values().remove(id);
                }
                runWorker(request);
            }
        };
        mPending.put(id, run);
        mHandler.postDelayed(run, request.mInitialDelayMillis);
    }

    public synchronized void enqueueUniqueWork(String name, ExistingWorkPolicy policy, OneTimeWorkRequest request) {
        UUID queued = mUniqueWork.get(name);
        if (queued != null && mPending.containsKey(queued)) {
            if (policy == ExistingWorkPolicy.KEEP) {
                return;
            }
            cancelWorkById(queued);
        }
        mUniqueWork.put(name, request.getId());
        enqueue(request);
    }

    public synchronized void cancelWorkById(UUID id) {
        Runnable run = mPending.remove(id);
        if (run != null) {
            mHandler.removeCallbacks(run);
        }
        mUniqueWork.values().remove(id);
    }

    public synchronized void cancelUniqueWork(String name) {
        UUID id = mUniqueWork.remove(name);
        if (id != null) {
            cancelWorkById(id);
        }
    }

    private static void runWorker(OneTimeWorkRequest request) {
        try {
            Worker worker = request.mWorkerClass.newInstance();
            worker.setUp(request.getId(), request.mInputData);
            Worker.Result result = worker.doWork();
            Log.d(TAG, request.mWorkerClass.getSimpleName() + " " + request.getId() + ": " + result);
        } catch (InstantiationException | IllegalAccessException e) {
            Log.e(TAG, "Cannot create " + request.mWorkerClass.getName(), e);
        }
    }
}
