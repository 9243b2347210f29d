/*
 * Continuation state for SpoilerAlertChecker.shouldNotifyForShield. J$0 carries a long, L$0 the
 * checker and L$1 an Integer, and label records the resume point. invokeSuspend saves the result
 * and calls shouldNotifyForShield again with this object.
 */
package app.shield;

public final class ScheduleContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long J$0;
    public SpoilerAlertChecker L$0;
    public Integer L$1;
    public int label;
    public Object result;
    public final SpoilerAlertChecker this$0;

    public ScheduleContinuation(SpoilerAlertChecker spoilerAlertChecker, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = spoilerAlertChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.shouldNotifyForShield(0L, null, this);
    }
}
