package app.executors;

public final class ExecutorHolder extends a.a_2 {
    public static volatile ExecutorHolder instance;
    public static final app.profile.ActionRowLambda helper = new app.profile.ActionRowLambda(1);
    public final AppExecutors executors;

    public ExecutorHolder() {
        super(0);
        this.executors = new AppExecutors();
    }

    /**
     * Lazy singleton. The volatile read lets later calls skip the lock, and the null recheck
     * inside it stops racing first callers from building two holders.
     */
    public static ExecutorHolder getInstance() {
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
