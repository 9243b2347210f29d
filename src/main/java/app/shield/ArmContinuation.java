package app.shield;

public final class ArmContinuation extends r2.c_2 {
    public long J$0;
    public Object L$0;
    public Object L$1;
    public R2.a_2 L$2;
    public int label;
    public Object result;
    public final SpoilerAlertChecker this$0;

    public ArmContinuation(SpoilerAlertChecker spoilerAlertChecker, r2.c_2 continuation) {
        super(continuation);
        this.this$0 = spoilerAlertChecker;
    }

    /**
     * The sign bit of label is set before re-entering. refreshShield gets null and 0L because the
     * saved state travels in this object's fields.
     */
    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refreshShield(null, 0L, this);
    }
}
