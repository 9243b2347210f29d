/*
 * Continuation for store.j: invokeSuspend stores the resumed value and calls j with two nulls and
 * this object. This class never writes savedStore, first or second.
 */
package coroutines.state;

import coroutines.state.F_2;

public final class ResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    public int label;

    public final F_2 store;
    public F_2 savedStore;
    public Object first;

    public Object second;

    public ResultContinuation(F_2 store, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.store.j(null, null, this);
    }
}
