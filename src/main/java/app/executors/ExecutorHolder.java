/*
 * Lazy process-wide singleton TaskExecutor that forwards every call to one AppExecutors it owns,
 * so all callers share one disk pool and one main-thread Handler.
 */
package app.executors;

public final class ExecutorHolder extends androidx.arch.core.executor.TaskExecutor {
    public static volatile ExecutorHolder instance;
    public static final app.profile.ActionRowLambda helper = new app.profile.ActionRowLambda(1);
    public final AppExecutors executors;

    public ExecutorHolder() {
        super();
        this.executors = new AppExecutors();
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        this.executors.executeOnDiskIO(runnable);
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        this.executors.postToMainThread(runnable);
    }

    @Override
    public boolean isMainThread() {
        return this.executors.isMainThread();
    }

    public static ExecutorHolder getInstance() {
        // The volatile field is read once into a local, so once the instance exists the call costs
        // one read and takes no lock; the null check repeated inside the lock keeps creation to a
        // single instance.
        ExecutorHolder executorHolder = instance;
        if (executorHolder != null) {
            return executorHolder;
        }
        synchronized (ExecutorHolder.class) {
            if (instance == null) {
                instance = new ExecutorHolder();
            }
        }
        return instance;
    }
}
