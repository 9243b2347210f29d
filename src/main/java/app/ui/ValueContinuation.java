/*
 * A two-argument suspend lambda that reports whether the VaultEntity it receives is non-null,
 * returning Boolean TRUE or FALSE without suspending. invoke casts the first argument to
 * VaultEntity, makes a fresh instance through create with that value stored, and runs its
 * invokeSuspend with Unit.
 */
package app.ui;

import app.shield.VaultEntity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ValueContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object value;

    /**
     * create always passes arity 2, whatever arity this instance was built with.
     */
    public ValueContinuation(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ValueContinuation valueContinuation = new ValueContinuation(2, continuation);
        valueContinuation.value = value;
        return valueContinuation;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ValueContinuation) create((VaultEntity) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return Boolean.valueOf(((VaultEntity) this.value) != null);
    }
}
