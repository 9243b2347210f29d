/*
 * Zero-argument action that hands the captured VaultEntity to the ShieldStore's invoke and returns
 * Unit. Both switch branches make the same call, so kind has no effect on the result.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.shield.VaultEntity;

public final class InvokeAction implements Function0 {

    public final int kind;
    public final ShieldStore callback;
    public final VaultEntity event;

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

    public InvokeAction(int kind, VaultEntity event, ShieldStore callback) {
        this.kind = kind;
        this.callback = callback;
        this.event = event;
    }
}
