package app.ui;

/**
 * Suspension state for collector.e. Resumption passes null as e's first argument.
 */
public final class FilteringCollectorContinuation extends r2.c_2 {

    public Object result;
    public int label;

    public final FilteringCollector collector;

    public FilteringCollectorContinuation(FilteringCollector collector, p2.c_2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        // Marks the call as a resumption before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.collector.e(null, this);
    }
}
