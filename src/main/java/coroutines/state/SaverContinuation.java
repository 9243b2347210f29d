package coroutines.state;

/**
 * Suspension state for owner.e. Resumption passes null as e's first argument.
 */
public final class SaverContinuation extends r2.c_2 {

    public Object result;

    public int label;

    public final Z1.r_2 owner;

    public SaverContinuation(Z1.r_2 owner, p2.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        // Marks the call as a resumption before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.e(null, this);
    }
}
