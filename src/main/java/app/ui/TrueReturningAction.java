package app.ui;

/**
 * Runs the callback, then always returns true. Every mode value takes the same path.
 */
public final class TrueReturningAction implements y2.a_2 {
    public final int mode;
    public final y2.a_2 callback;

    public TrueReturningAction(y2.a_2 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object c() {
        switch (mode) {
            case 0:
                this.callback.c();
                return Boolean.TRUE;
            default:
                this.callback.c();
                return Boolean.TRUE;
        }
    }
}
