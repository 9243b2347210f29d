/*
 * A two-argument suspend lambda that compares a received G_2 state with the current one captured
 * at construction. It returns TRUE only when current is neither a Success nor an h_2 and the
 * received state is the same object as current; otherwise it returns FALSE, without suspending.
 */
package coroutines.state;

import coroutines.state.G_2;
import coroutines.state.h_2;

public final class ScopedContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public Object next;

    public final G_2 current;

    public ScopedContinuation(G_2 current, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.current = current;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        ScopedContinuation scopedContinuation = new ScopedContinuation(this.current, continuation);
        scopedContinuation.next = value;
        return scopedContinuation;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ScopedContinuation) create((G_2) value, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        G_2 next = (G_2) this.next;
        G_2 resolvedShield = this.current;
        // With current a Failure and next that same instance the result is TRUE; with current a
        // Success it is FALSE even when next is identical.
        return Boolean.valueOf(!(resolvedShield instanceof Success) && !(resolvedShield instanceof h_2) && next == resolvedShield);
    }
}
