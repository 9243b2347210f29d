/*
 * Continuation state for SpoilerViewModel.clearPendingHide. invokeSuspend records the resumed
 * result, sets the top bit of labelBits and re-enters clearPendingHide with this object; key,
 * value, store and timestamp are not written here.
 */
package app.ui;

import com.tortanix.spoileralert.ui.SpoilerViewModel;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public Object key;
    public Object result;
    public final SpoilerViewModel owner;
    public int labelBits;
    public Object value;
    public SpoilerViewModel store;
    public Long timestamp;

    public SyncContinuation(SpoilerViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= 0x80000000;
        return this.owner.clearPendingHide(this);
    }
}
