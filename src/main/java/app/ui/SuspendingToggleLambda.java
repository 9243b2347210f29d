/*
 * Suspend lambda of arity two. When started, it calls the captured callback with false if enabled
 * is true and does nothing otherwise. It never suspends.
 */
package app.ui;

import app.alerts.CoroutineUtils;
import app.concurrent.CoroutineScope;
import app.coroutines.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.jvm.SuspendLambdaBase;
import app.functions.GraphicsLayerBlock;
import app.functions.InteractionEffect;
import app.lang.Unit;

public final class SuspendingToggleLambda extends SuspendLambdaBase implements InteractionEffect {
    public final boolean enabled;
    public final GraphicsLayerBlock callback;

    public SuspendingToggleLambda(boolean z, GraphicsLayerBlock function1, Continuation continuation) {
        // The 2 passed to SuspendLambdaBase is the arity, matching invoke's scope and continuation
        // arguments.
        super(2, continuation);
        this.enabled = z;
        this.callback = function1;
    }

    @Override public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance bound to the new continuation, carrying over enabled
        // and callback.
        return new SuspendingToggleLambda(enabled, callback, continuation);
    }

    @Override public final Object invoke(Object obj, Object obj2) {
        // invoke runs the body directly with Unit as the resume value and returns Unit without
        // checking for suspension.
        SuspendingToggleLambda lambda = (SuspendingToggleLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure runs on the resume value before any call to the callback.
        CoroutineUtils.throwOnFailure(obj);
        // Example: enabled true calls callback(false), and enabled false leaves the callback
        // uncalled.
        if (enabled) {
            Boolean disabled = false;
            callback.invoke(disabled);
        }
        return Unit.INSTANCE;
    }
}
