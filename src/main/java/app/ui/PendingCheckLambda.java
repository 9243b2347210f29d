/*
 * Suspend predicate that reports whether its VaultEntity argument is non-null. invoke binds the
 * argument to a fresh copy through create and runs invokeSuspend at once, which returns a Boolean
 * without suspending.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.shield.VaultEntity;

public final class PendingCheckLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The value under test. It is set only in create, so invokeSuspend on an instance made by the
     * public constructor returns false.
     */
    public Object checked;

    public PendingCheckLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object checked, Continuation continuation) {
        PendingCheckLambda lambda = new PendingCheckLambda(2, continuation);
        lambda.checked = checked;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PendingCheckLambda) create((VaultEntity) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows when the resumed result is a failure, before the null check
        // runs.
        ResultKt.throwOnFailure(obj);
        // A null value gives false. A non-null value that is not a VaultEntity throws
        // ClassCastException on the cast.
        return (VaultEntity) this.checked != null;
    }
}
