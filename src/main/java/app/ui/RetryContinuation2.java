package app.ui;

public final class RetryContinuation2 extends r2.c_2 {
    public final FilteringCollector owner;
    public int labelBits;
    public Object input;

    public RetryContinuation2(FilteringCollector owner, p2.c_2 continuation) {
        this.owner = owner;
        super(continuation);
    }

    @Override
    public final Object k(Object input) {
        this.input = input;
        // Sets the top bit, then resumes collect with a null first argument and this object.
        this.labelBits |= 0x80000000;
        return this.owner.collect(null, this);
    }
}
