/*
 * Holds the state of a suspended InterceptorService.handleNotification call, keeping the
 * notification being handled and a service reference. On resume it records the result, marks the
 * call as resumed and re-enters handleNotification with itself as the continuation.
 */
package app.alert.service;

import android.service.notification.StatusBarNotification;

import com.tortanix.spoileralert.service.InterceptorService;

public final class InterceptorNotificationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final InterceptorService owner;

    public StatusBarNotification notification;
    public InterceptorService service;

    public InterceptorNotificationContinuation(InterceptorService owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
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
        int i = InterceptorService.stateFlag;
        // Resumes handleNotification with null for its four leading arguments and this object as
        // the continuation.
        return owner.handleNotification(null, null, null, null, this);
    }

}
