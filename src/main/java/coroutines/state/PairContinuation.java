/*
 * Continuation for store.i: invokeSuspend stores the resumed value in result and passes this
 * object back to i. This class never writes first or second.
 */
package coroutines.state;

import coroutines.state.F_2;

public final class PairContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    public int label;

    public final F_2 store;
    public Object first;
    public Object second;

    public PairContinuation(F_2 store, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.store.i(this);
    }
}
