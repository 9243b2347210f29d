/*
 * Continuation tied to a FlowCollector rather than an F_2 store: invokeSuspend stores the resumed
 * value and calls owner.emit with null and this object.
 */
package coroutines.state;

public final class SaverContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    public int label;

    public final kotlinx.coroutines.flow.FlowCollector owner;

    public SaverContinuation(kotlinx.coroutines.flow.FlowCollector owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
