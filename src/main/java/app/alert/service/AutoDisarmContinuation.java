/*
 * Keeps the state of a suspended AutoDisarmWorker.doWork call. When resumed, it records the
 * result, marks the call as resumed and passes itself back to doWork so the work continues from
 * the saved point.
 */
package app.alert.service;

import com.tortanix.spoileralert.service.AutoDisarmWorker;

public final class AutoDisarmContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final AutoDisarmWorker worker;
    public AutoDisarmWorker currentWorker;

    public AutoDisarmContinuation(AutoDisarmWorker worker, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.worker = worker;
    }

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
