package app.alert.service;

import com.tortanix.spoileralert.service.InterceptorService;

/**
 * Saved state for InterceptorService.refresh. Resuming stores the result, sets the resumed flag
 * and calls refresh again on the same owner.
 */
public final class InterceptorContinuation extends r2.c_2 {

    public final InterceptorService owner;
    public InterceptorService currentService;
    public InterceptorService targetService;

    public InterceptorContinuation(InterceptorService owner, p2.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    public Object resumeValue;
    public int resumeFlags;
    @Override
    public final Object k(Object result) {
        this.resumeValue = result;
        // Sign bit flags a resumed call.
        resumeFlags |= Integer.MIN_VALUE;
        return InterceptorService.refresh(owner, this);
    }

}
