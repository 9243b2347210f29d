/*
 * Continuation for a suspend call on an F_2 store: invokeSuspend saves the resumed value in result
 * and passes this object back to store.e. This class never writes savedStore, first, second,
 * savedValue, entry or iterator.
 */
package coroutines.state;

import coroutines.state.F_2;
import coroutines.state.x_2;
import java.io.Serializable;
import java.util.Iterator;

public final class CollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    public int label;

    public final F_2 store;
    public F_2 savedStore;
    public Object first;

    public Object second;

    public Serializable savedValue;

    public x_2 entry;

    public Iterator iterator;

    public CollectContinuation(F_2 store, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.store.e(this);
    }
}
