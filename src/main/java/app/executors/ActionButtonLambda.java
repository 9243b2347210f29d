/*
 * Makes an unstarted thread for each runnable it is given, taking the number in its name from one
 * counter.
 */
package app.executors;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Names the disk pool's threads arch_disk_io_0, arch_disk_io_1, ... */
public final class ActionButtonLambda implements ThreadFactory {
    private final AtomicInteger threadId = new AtomicInteger(0);

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        // getAndIncrement keeps names distinct even when threads are made concurrently.
        thread.setName(String.format("arch_disk_io_%d", this.threadId.getAndIncrement()));
        return thread;
    }
}
