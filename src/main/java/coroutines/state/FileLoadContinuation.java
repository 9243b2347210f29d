/*
 * Continuation for store.h: invokeSuspend stores the resumed value in result and passes this
 * object back to h. This class never writes savedStore or input.
 */
package coroutines.state;

import coroutines.state.F_2;
import java.io.FileInputStream;

public final class FileLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    public int label;

    public F_2 savedStore;
    public FileInputStream input;
    public final F_2 store;

    public FileLoadContinuation(F_2 store, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.store.h(this);
    }
}
