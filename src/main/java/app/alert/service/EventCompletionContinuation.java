/*
 * Saves the progress of a suspended EventCompletionWorker.doWork call, including a checker, a
 * session token, the current item, a result and a timestamp. On resume it records the incoming
 * value, marks the call as resumed and re-enters doWork with itself so the saved fields are used
 * again.
 */
package app.alert.service;

import com.tortanix.spoileralert.service.EventCompletionWorker;

import app.shield.SessionToken;
import app.shield.SpoilerAlertChecker;

public final class EventCompletionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final EventCompletionWorker worker;
    public SpoilerAlertChecker pending;
    public SessionToken events;
    public Object current;
    public Object result;

    public EventCompletionContinuation(EventCompletionWorker worker, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.worker = worker;
    }

    public long timestamp;
    public Object resumeValue;
    public int resumeFlags;
    @Override
    public final Object invokeSuspend(Object result) {
        this.resumeValue = result;
        // Sign bit flags a resumed call.
        resumeFlags |= Integer.MIN_VALUE;
        return worker.doWork(this);
    }

}
