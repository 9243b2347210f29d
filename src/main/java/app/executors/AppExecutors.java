/*
 * Runs disk work on a fixed pool of four threads and posts work to the main thread through a
 * Handler made lazily on the main Looper. The Handler is asynchronous where possible: created
 * directly on API 28 and up, through a reflected constructor below that, and as a plain Handler if
 * the reflection fails.
 */
package app.executors;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppExecutors extends androidx.arch.core.executor.TaskExecutor {
    public final ExecutorService executor;
    public final Object lock = new Object();
    public volatile Handler handler;

    public AppExecutors() {
        super();
        this.executor = Executors.newFixedThreadPool(4, new ActionButtonLambda());
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        this.executor.execute(runnable);
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        // The main-thread handler is made on first use.
        if (this.handler == null) {
            // Double-checked locking: the volatile read above skips the lock once the handler
            // exists, and the second check stops two threads that both passed the first check from
            // each building one.
            synchronized (this.lock) {
                if (this.handler == null) {
                    this.handler = createHandler(Looper.getMainLooper());
                }
            }
        }
        this.handler.post(runnable);
    }

    @Override
    public boolean isMainThread() {
        // True only when the caller runs on the main Looper's thread.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return androidx.core.os.HandlerCompat.createAsync(looper);
        }
        // Below API 28 the (Looper, Callback, boolean) constructor is reached by reflection
        try {
            Class booleanType = Boolean.TYPE;
            Constructor<?> constructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, booleanType);
            Object created = constructor.newInstance(looper, null, Boolean.TRUE);
            return (Handler) created;
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            // Either failure path falls back to an ordinary Handler on the same looper, which
            // posts synchronous messages.
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }
}
