/*
 * Carries a suspended CheckInWorker.doWork call across suspension. On resume it stores the
 * incoming result, sets the resumed mark and hands itself back to doWork to carry on.
 */
package app.alert.service;

import com.tortanix.spoileralert.service.CheckInWorker;

public final class CheckInContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final CheckInWorker worker;
    public CheckInWorker currentWorker;

    public CheckInContinuation(CheckInWorker worker, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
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
