package app.ui;

import app.shield.VaultEntity;

public final class InvokeAction implements y2.a_2 {

    public final int kind;
    public final ShieldStore callback;
    public final VaultEntity event;

    @Override
    public final Object c() {
        // Both kinds forward the stored event to the callback, so kind has no effect on behaviour.
        switch (kind) {
            case 0:
                this.callback.invoke(this.event);
                return l2.z_2.a;
            default:
                this.callback.invoke(this.event);
                return l2.z_2.a;
        }
    }

    /**
     * The event comes before the callback here, unlike the field order.
     */
    public InvokeAction(int kind, VaultEntity event, ShieldStore callback) {
        this.kind = kind;
        this.callback = callback;
        this.event = event;
    }
}
