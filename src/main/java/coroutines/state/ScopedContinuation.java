package coroutines.state;

import coroutines.state.G_2;
import coroutines.state.h_2;

public final class ScopedContinuation extends r2.i_2 implements y2.e_2 {

    public Object next;

    public final G_2 current;

    public ScopedContinuation(G_2 current, p2.c_2 continuation) {
        super(2, continuation);
        this.current = current;
    }

    /**
     * Each invocation gets a fresh copy holding its own argument, so one instance is never shared
     * between calls.
     */
    @Override
    public final p2.c_2 b(Object value, p2.c_2 continuation) {
        ScopedContinuation scopedContinuation = new ScopedContinuation(this.current, continuation);
        scopedContinuation.next = value;
        return scopedContinuation;
    }

    @Override
    public final Object i(Object value, Object continuation) {
        return ((ScopedContinuation) b((G_2) value, (p2.c_2) continuation)).k(l2.z_2.a);
    }

    @Override
    public final Object k(Object obj) {
        q2.a_2 suspended = q2.a_2.COROUTINE_SUSPENDED;
        app.alerts.C_2.z(obj);
        G_2 next = (G_2) this.next;
        G_2 resolvedShield = this.current;
        // True only when current is neither Success nor h_2 and next is the very same instance
        // (reference equality, not equals).
        return Boolean.valueOf(!(resolvedShield instanceof Success) && !(resolvedShield instanceof h_2) && next == resolvedShield);
    }
}
