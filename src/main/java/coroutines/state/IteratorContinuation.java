package coroutines.state;

import java.io.Serializable;
import java.util.Iterator;

/**
 * Suspension state for m2.x_2.f. iterator and savedValue keep the loop position across
 * resumptions.
 */
public final class IteratorContinuation extends r2.c_2 {

    public Object result;

    public int label;

    public Serializable savedValue;
    public Iterator iterator;

    public IteratorContinuation(p2.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        // Marks the call as a resumption before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return m2.x_2.f(null, null, this);
    }
}
