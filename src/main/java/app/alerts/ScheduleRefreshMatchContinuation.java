/*
 * Resume state for ScheduleRefreshWorker.refreshMatches. Besides the worker, the delivered value
 * and a state word, it offers slots for an iterator, a match list, match data, an id, the
 * database, an expiry DAO, a start time and a flag.
 */
package app.alerts;

import com.tortanix.spoileralert.data.AppDatabase;
import com.tortanix.spoileralert.schedule.ScheduleRefreshWorker;

import app.schedule.ScheduleRefreshCompanion;
import app.shield.ExpiryDao;

import java.util.Iterator;
import java.util.List;

public final class ScheduleRefreshMatchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Iterator matchIterator;
    public long startTime;
    public boolean flag;
    public ExpiryDao expiryDao;
    public int state;
    public final ScheduleRefreshWorker refreshWorker;
    public Object value;
    public List matches;
    public HttpClient match;
    public String matchId;
    public AppDatabase database;

    public ScheduleRefreshMatchContinuation(ScheduleRefreshWorker scheduleRefreshWorker, kotlin.coroutines.jvm.internal.ContinuationImpl theHubAdapter) {
        super(theHubAdapter);
        this.refreshWorker = scheduleRefreshWorker;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        this.state |= Integer.MIN_VALUE;
        ScheduleRefreshCompanion companion = ScheduleRefreshWorker.Companion;
        // Passes null, null, 0L, null and false for the leading arguments; the trailing this
        // carries the saved value and the state whose sign bit was just set.
        return refreshWorker.refreshMatches(null, null, 0L, null, false, this);
    }
}
