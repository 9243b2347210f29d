/*
 * Resume state for ScheduleRefreshWorker.refreshEntries. It keeps the worker it was built with,
 * the delivered value and a state word; the iterator, second worker, shield, database and checker
 * fields are slots left for refreshEntries to fill.
 */
package app.alerts;

import com.tortanix.spoileralert.data.AppDatabase;
import com.tortanix.spoileralert.schedule.ScheduleRefreshWorker;

import app.schedule.ScheduleRefreshCompanion;
import app.shield.SpoilerAlertChecker;
import app.shield.ShieldEntity;

import java.util.Iterator;

public final class ScheduleRefreshDatabaseContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Iterator matchIterator;
    public int state;
    public final ScheduleRefreshWorker refreshWorker;
    public ScheduleRefreshWorker scheduleWorker;
    public ShieldEntity shield;
    public AppDatabase database;
    public Object value;
    public SpoilerAlertChecker checker;

    public ScheduleRefreshDatabaseContinuation(ScheduleRefreshWorker scheduleRefreshWorker, kotlin.coroutines.jvm.internal.ContinuationImpl theHubAdapter) {
        super(theHubAdapter);
        this.refreshWorker = scheduleRefreshWorker;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        this.state |= Integer.MIN_VALUE;
        ScheduleRefreshCompanion companion = ScheduleRefreshWorker.Companion;
        // Calls refreshEntries on the final refreshWorker with null as the first argument and this
        // as the continuation, after state has received its sign bit.
        return refreshWorker.refreshEntries(null, this);
    }
}
