package coroutines.state;

import coroutines.state.F_2;

/**
 * Suspension state for the static F_2.c, which takes the store explicitly. saved and job survive
 * each resumption.
 */
public final class LoaderContinuation extends r2.c_2 {

    public Object result;

    public int label;

    public final F_2 store;
    public F_2 savedStore;
    public Object saved;

    public J2.q_2 job;

    public LoaderContinuation(F_2 store, r2.c_2 continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        // Marks the call as a resumption before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return F_2.c(this.store, null, this);
    }
}
