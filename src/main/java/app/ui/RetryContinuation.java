/*
 * Continuation that, when resumed, stores the result, sets the top bit of label and calls the
 * owner's emit with null and itself.
 */
package app.ui;

public final class RetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int label;
    public final kotlinx.coroutines.flow.FlowCollector owner;

    public RetryContinuation(kotlinx.coroutines.flow.FlowCollector owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.emit(null, this);
    }
}
