package app.ui;

public final class RetryContinuation extends r2.c_2 {

    public Object result;
    public int label;
    public final Z1.r_2 owner;

    public RetryContinuation(Z1.r_2 owner, p2.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object k(Object result) {
        this.result = result;
        // result is stored and the high bit of label is set before owner.e runs with this
        // continuation.
        this.label |= 0x80000000;
        return this.owner.e(null, this);
    }
}
