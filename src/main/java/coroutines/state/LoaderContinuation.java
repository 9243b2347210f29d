/*
 * Continuation for the static F_2.c: invokeSuspend stores the resumed value and calls c with the
 * store, null and this object. This class never sets savedStore, saved or the CompletableDeferred
 * job.
 */
package coroutines.state;

import coroutines.state.F_2;

public final class LoaderContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    public int label;

    public final F_2 store;
    public F_2 savedStore;
    public Object saved;

    public kotlinx.coroutines.CompletableDeferred job;

    public LoaderContinuation(F_2 store, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return F_2.c(this.store, null, this);
    }
}
