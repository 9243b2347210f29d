/*
 * Zero-argument action that passes the captured event to the captured one-argument callback and
 * returns Unit. Both branches of the kind switch make the same call, so kind does not change the
 * outcome.
 */
package app.ui;

import app.shield.ShieldEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EventCallbackAction implements Function0 {

    public final int kind;
    public final Function1 callback;
    public final ShieldEntity event;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.callback.invoke(this.event);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.event);
                return Unit.INSTANCE;
        }
    }

    public EventCallbackAction(Function1 callback, ShieldEntity event, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.event = event;
    }
}
