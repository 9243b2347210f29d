package app.ui;

import app.shield.VaultEntity;

public final class PendingCheckLambda extends r2.i_2 implements y2.e_2 {
    public Object checked;

    public PendingCheckLambda(int arity, p2.c_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final p2.c_2 b(Object checked, p2.c_2 continuation) {
        // Each call builds a new instance that holds its own argument, so separate runs never
        // share checked.
        PendingCheckLambda lambda = new PendingCheckLambda(2, continuation);
        lambda.checked = checked;
        return lambda;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        return ((PendingCheckLambda) b((VaultEntity) obj, (p2.c_2) obj2)).k(l2.z_2.a);
    }

    @Override
    public final Object k(Object obj) {
        q2.a_2 coroutineSingletons = q2.a_2.COROUTINE_SUSPENDED;
        app.alerts.C_2.z(obj);
        // The result is true only when a VaultEntity was supplied; null yields false.
        return (VaultEntity) this.checked != null;
    }
}
