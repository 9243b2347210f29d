/*
 * Continuation for MigrationRunner.runMigrations: invokeSuspend stores the resumed value and calls
 * that method with two nulls and this object. Unlike the store continuations, it holds no store
 * reference.
 */
package coroutines.state;

import java.io.Serializable;
import java.util.Iterator;

public final class IteratorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    public int label;

    public Serializable savedValue;
    public Iterator iterator;

    public IteratorContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return MigrationRunner.runMigrations(null, null, this);
    }
}
