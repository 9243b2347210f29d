/*
 * Continuation state for FilteringCollector.collect. invokeSuspend saves the resumed value in
 * input, sets the top bit of labelBits and calls collect again with a null first argument and this
 * object.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation2 extends ContinuationImpl {
    public final FilteringCollector owner;
    public int labelBits;
    public Object input;

    public RetryContinuation2(FilteringCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.input = input;
        this.labelBits |= 0x80000000;
        return this.owner.collect(null, this);
    }
}
