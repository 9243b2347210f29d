package app.ui;

import app.shield.RevealSelection;

public final class DelayedReset implements y2.a_2 {

    public final y2.e_2 callback;

    public final long value;

    public final RevealSelection selection;

    public final I.b0_2 holder;

    public DelayedReset(y2.e_2 callback, long value, RevealSelection selection, I.b0_2 holder) {
        this.callback = callback;
        this.value = value;
        this.selection = selection;
        this.holder = holder;
    }

    @Override
    public final Object c() {
        y2.e_2 callback = this.callback;
        Long boxedValue = Long.valueOf(this.value);
        callback.i(boxedValue, this.selection);
        // The holder is cleared only after the callback returns. If the callback throws, the
        // holder keeps its value.
        this.holder.setValue(null);
        return l2.z_2.a;
    }
}
