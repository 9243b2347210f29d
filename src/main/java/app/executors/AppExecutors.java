package app.executors;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppExecutors extends a.a_2 {
    public final ExecutorService executor;
    public final Object lock = new Object();
    public volatile Handler handler;

    public AppExecutors() {
        super(0);
        // At most four threads run; work submitted while all four are busy waits in the pool's
        // queue.
        this.executor = Executors.newFixedThreadPool(4, new ActionButtonLambda());
    }

    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return U0.k_2.c(looper);
        }
        // Below API 28 the (Looper, Callback, boolean) constructor is reached by reflection
        try {
            Class booleanType = Boolean.TYPE;
            Constructor<?> constructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, booleanType);
            Object created = constructor.newInstance(looper, null, Boolean.TRUE);
            return (Handler) created;
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }
}
