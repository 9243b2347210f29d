/*
 * Keeps the state of a suspended InterceptorService.refresh call, holding up to two service
 * references between steps. On resume it stores the result, sets the resumed mark and calls the
 * static refresh with the owning service and itself.
 */
package app.alert.service;

import com.tortanix.spoileralert.service.InterceptorService;

public final class InterceptorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final InterceptorService owner;
    public InterceptorService currentService;
    public InterceptorService targetService;

    public InterceptorContinuation(InterceptorService owner, kotlin.coroutines.Continuation completion) {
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
        return InterceptorService.refresh(owner, this);
    }

}
