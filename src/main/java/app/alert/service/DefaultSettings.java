/*
 * Shares one coroutine Mutex, created unlocked, so callers can take turns.
 */
package app.alert.service;

public abstract class DefaultSettings {
    public static final kotlinx.coroutines.sync.Mutex settings = kotlinx.coroutines.sync.MutexKt.Mutex(false);
}
