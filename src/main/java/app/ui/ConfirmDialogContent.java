package app.ui;

import app.shield.ShieldEntity;

public final class ConfirmDialogContent implements y2.e_2 {

    public final int kind;
    public final ShieldEntity event;

    @Override
    public final Object i(Object composer, Object it) {
        // Kind 0 asks whether to stop hiding notifications for the event; any other kind asks
        // whether to remove it.
        switch (kind) {
            case 0: {
                I.p_2 $composer = (I.p_2) composer;
                // When the low two bits of it equal 2 and x() is true, L() runs and no text is
                // emitted.
                if ((((Number) it).intValue() & 3) == 2 && $composer.x()) {
                    $composer.L();
                } else {
                    // The event name is placed between the two fixed strings.
                    F.n3.b(B.p_2.h("Stop hiding notifications for ", this.event.name, "?"), null, 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                }
                return l2.z_2.a;
            }
            default: {
                I.p_2 $composer = (I.p_2) composer;
                if ((((Number) it).intValue() & 3) == 2 && $composer.x()) {
                    $composer.L();
                } else {
                    F.n3.b(B.p_2.h("Remove ", this.event.name, "?"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, $composer, 0, 0, 131070);
                }
                return l2.z_2.a;
            }
        }
    }

    public ConfirmDialogContent(ShieldEntity event, int kind) {
        this.kind = kind;
        this.event = event;
    }
}
