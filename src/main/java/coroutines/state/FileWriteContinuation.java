/*
 * Continuation for store.k: invokeSuspend stores the resumed value and calls k with null first and
 * this object second. This class never writes file, stream, output or savedStore.
 */
package coroutines.state;

import coroutines.state.F_2;
import java.io.File;
import java.io.FileOutputStream;

public final class FileWriteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    public int label;

    public final F_2 store;
    public F_2 savedStore;
    public File file;

    public FileOutputStream stream;

    public FileOutputStream output;

    public FileWriteContinuation(F_2 store, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.store.k(null, this);
    }
}
