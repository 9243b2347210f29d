/*
 * Carries the suspended state of ScheduleRefreshWorker.doWork between resumptions. Only
 * refreshWorker is set when it is built; the list, iterator, time bounds, client, shield, result
 * and current fields are slots filled elsewhere. On resume it stores the value, sets the sign bit
 * of state and calls doWork again with itself.
 */
package app.alerts;

import com.tortanix.spoileralert.schedule.ScheduleRefreshWorker;

import app.shield.ShieldEntity;

import java.util.ArrayList;
import java.util.Iterator;

public final class ScheduleRefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ArrayList list;
    public Iterator matchIterator;
    public long endMillis;
    public long startMillis;
    public HttpClient client;
    public ScheduleRefreshWorker scheduleWorker;
    /**
     * Final, and the one used for re-entry; scheduleWorker is a separate mutable slot.
     */
    public final ScheduleRefreshWorker refreshWorker;
    public Object result;
    public ShieldEntity shield;
    public Object value;
    public int state;
    public Object current;

    public ScheduleRefreshContinuation(ScheduleRefreshWorker scheduleRefreshWorker, kotlin.coroutines.jvm.internal.ContinuationImpl theHubAdapter) {
        super(theHubAdapter);
        this.refreshWorker = scheduleRefreshWorker;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        this.state |= Integer.MIN_VALUE;
        return refreshWorker.doWork(this);
    }
}
