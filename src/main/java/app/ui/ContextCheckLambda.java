/*
 * Coroutine body with no suspension point that returns the result of
 * HomeScreensKt.isContextAvailable for the captured context. b makes a fresh copy bound to a new
 * continuation. i builds that copy and runs its k at once, and its first argument is only cast,
 * never read.
 */
package app.ui;

import android.content.Context;

public final class ContextCheckLambda extends r2.i_2 implements y2.e_2 {
    public final Context context;

    public ContextCheckLambda(Context context, p2.c_2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final p2.c_2 b(Object obj, p2.c_2 continuation) {
        return new ContextCheckLambda(this.context, continuation);
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        return ((ContextCheckLambda) b((J2.C_2) obj, (p2.c_2) obj2)).k(l2.z_2.a);
    }

    @Override
    public final Object k(Object obj) {
        q2.a_2 coroutineSingletons = q2.a_2.COROUTINE_SUSPENDED;
        app.alerts.C_2.z(obj);
        return HomeScreensKt.isContextAvailable(this.context);
    }
}
