package app.profile;

import app.executors.ExecutorHolder;
import java.util.concurrent.Executor;

/** The shared executors of ExecutorHolder: kind 0 runs on the main thread, any other kind on the disk pool. */
public final class ActionRowLambda implements Executor {
    public final int kind;

    public ActionRowLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        if (this.kind == 0) {
            ExecutorHolder.getInstance().postToMainThread(command);
        } else {
            ExecutorHolder.getInstance().executeOnDiskIO(command);
        }
    }
}
