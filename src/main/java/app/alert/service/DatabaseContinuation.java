/*
 * Holds the locals of a suspended AlertNotifier.process call, such as an iterator, its position,
 * the current element and two long values, so the loop inside process can pick up where it paused.
 */
package app.alert.service;

import com.tortanix.spoileralert.data.AppDatabase;

import app.shield.ShieldEntity;

import java.util.Iterator;

public final class DatabaseContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final AlertNotifier owner;

    public ShieldEntity flow;
    public int count;

    public AppDatabase database;
    public Object argument;
    public Object state;

    public Iterator iterator;
    public int index;

    public Object element;
    public Object lastValue;

    public long startTime;
    public long timeout;

    public DatabaseContinuation(AlertNotifier owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    public Object resumeValue;
    public int resumeFlags;
    @Override
    public final Object invokeSuspend(Object result) {
        this.resumeValue = result;
        // Sign bit flags a resumed call.
        resumeFlags |= Integer.MIN_VALUE;
        // Hands this object back to process so the call resumes from the fields saved here; null
        // is passed in place of the first argument.
        return owner.process(null, this);
    }

}
