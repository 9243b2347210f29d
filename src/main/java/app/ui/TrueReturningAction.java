/*
 * Wraps a Function0 so that invoking it runs the callback once and then returns Boolean.TRUE.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class TrueReturningAction implements Function0 {
    public final int mode;
    public final Function0 callback;

    public TrueReturningAction(Function0 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same thing, so mode has no effect on the result. If the callback
        // throws, TRUE is never returned.
        switch (mode) {
            case 0:
                this.callback.invoke();
                return Boolean.TRUE;
            default:
                this.callback.invoke();
                return Boolean.TRUE;
        }
    }
}
