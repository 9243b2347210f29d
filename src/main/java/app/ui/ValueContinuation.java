package app.ui;

import app.shield.VaultEntity;

public final class ValueContinuation extends r2.i_2 implements y2.e_2 {

    public Object value;

    public ValueContinuation(int arity, p2.c_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final p2.c_2 b(Object value, p2.c_2 continuation) {
        // Copies always use arity 2, whatever arity built this instance.
        ValueContinuation valueContinuation = new ValueContinuation(2, continuation);
        valueContinuation.value = value;
        return valueContinuation;
    }

    @Override
    public final Object i(Object value, Object continuation) {
        return ((ValueContinuation) b((VaultEntity) value, (p2.c_2) continuation)).k(l2.z_2.a);
    }

    @Override
    public final Object k(Object obj) {
        q2.a_2 suspended = q2.a_2.COROUTINE_SUSPENDED;
        app.alerts.C_2.z(obj);
        // The result is TRUE for any non-null VaultEntity and FALSE for null.
        return Boolean.valueOf(((VaultEntity) this.value) != null);
    }
}
