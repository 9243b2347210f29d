package app.ui;

import app.shield.ShieldEntity;

public final class EventCallbackAction implements y2.a_2 {

    public final int kind;
    public final y2.c_2 callback;
    public final ShieldEntity event;

    @Override
    public final Object c() {
        // Both kinds pass the stored event to the callback, so kind does not change behaviour.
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
     * The callback comes first, then the event.
     */
    public EventCallbackAction(y2.c_2 callback, ShieldEntity event, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.event = event;
    }
}
