/*
 * Stand-in for androidx.work.WorkManager of the early API: queues one-time requests and runs each worker on the
 * main looper after its initial delay (no persistence across process restarts, no constraints). The queue belongs
 * to the Application it was created for: a new Application (a new process start) gets a fresh queue.
 */
package androidx.work;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class WorkManager {

    private static final String TAG = "WorkManager";
    private static WorkManager sInstance;

    private Application mApplication;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<UUID, Runnable> mPending = new HashMap<>();
    private final Map<String, UUID> mUniqueWork = new HashMap<>();

    private WorkManager() {
        mApplication = currentApplication();
    }

    public static synchronized WorkManager getInstance() {
        if (sInstance == null) {
            sInstance = new WorkManager();
        }
        return sInstance;
    }

    /** Forgets the work queued by an earlier Application; callers may hold this instance across app starts. */
    private void checkApplication() {
        Application application = currentApplication();
        if (application != mApplication) {
            cancelAll();
            mApplication = application;
        }
    }

    /** The Application of the running process, as the real library gets it from its initializer. */
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private void cancelAll() {
        for (Runnable run : mPending.values()) {
            mHandler.removeCallbacks(run);
        }
        mPending.clear();
        mUniqueWork.clear();
    }

    public synchronized void enqueue(final OneTimeWorkRequest request) {
        checkApplication();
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
        checkApplication();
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
        checkApplication();
        Runnable run = mPending.remove(id);
        if (run != null) {
            mHandler.removeCallbacks(run);
        }
        mUniqueWork.values().remove(id);
    }

    public synchronized void cancelUniqueWork(String name) {
        checkApplication();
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
