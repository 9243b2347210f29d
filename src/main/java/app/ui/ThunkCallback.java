/*
 * A no-argument callback that calls its Function1 with a fixed value picked by kind: Boolean.TRUE
 * for 0 and 1, Integer 0 for 2, and Integer 1 for any other kind.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ThunkCallback implements Function0 {

    public final int kind;

    public final Function1 callback;

    /**
     * ContentInvoker uses kind 0 and ListInvoker kind 1, so both send Boolean.TRUE.
     */
    public ThunkCallback(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Every branch ignores what the callback returns and gives Unit.INSTANCE.
        switch (this.kind) {
            case 0: {
                Function1 callback = this.callback;
                Boolean bool = Boolean.TRUE;
                callback.invoke(bool);
                return Unit.INSTANCE;
            }
            case 1: {
                Function1 callback = this.callback;
                Boolean bool = Boolean.TRUE;
                callback.invoke(bool);
                return Unit.INSTANCE;
            }
            case 2: {
                Function1 callback = this.callback;
                Integer num = 0;
                callback.invoke(num);
                return Unit.INSTANCE;
            }
            default: {
                Function1 callback = this.callback;
                Integer num = 1;
                callback.invoke(num);
                return Unit.INSTANCE;
            }
        }
    }
}
