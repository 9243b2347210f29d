package app.ui;

public final class SyncContinuation extends r2.c_2 {
    public Object key;
    public Object result;
    public final SpoilerViewModel owner;
    public int labelBits;
    public Object value;
    public SpoilerViewModel store;
    public Long timestamp;

    public SyncContinuation(SpoilerViewModel owner, r2.c_2 continuation) {
        this.owner = owner;
        super(continuation);
    }

    @Override
    public final Object k(Object result) {
        this.result = result;
        // Sets the top bit of labelBits, then re-enters clearPendingHide with this same object,
        // which now holds result.
        this.labelBits |= 0x80000000;
        return this.owner.clearPendingHide(this);
    }
}
