/*
 * Continuation state for SpoilerAlertChecker.checkAndNotify. Z$0 carries a boolean, J$0 a long,
 * L$0 the checker, L$1 an object and L$2 a Mutex, with label as the resume point. invokeSuspend
 * records the result and re-enters checkAndNotify with this object.
 */
package app.shield;

public final class ShieldContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public boolean Z$0;
    public long J$0;
    public SpoilerAlertChecker L$0;
    public Object L$1;
    public kotlinx.coroutines.sync.Mutex L$2;
    public int label;
    public Object result;
    public final SpoilerAlertChecker this$0;

    public ShieldContinuation(SpoilerAlertChecker spoilerAlertChecker, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = spoilerAlertChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.checkAndNotify(0L, null, false, this);
    }
}
