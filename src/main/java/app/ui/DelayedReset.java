/*
 * A no-argument click action that calls the stored Function2 with the long boxed as a Long and the
 * selection, then sets the holder to null; TimedContent builds and remembers it.
 */
package app.ui;

import app.shield.RevealSelection;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DelayedReset implements Function0 {

    public final Function2 callback;

    public final long value;

    public final RevealSelection selection;

    public final MutableState holder;

    public DelayedReset(Function2 callback, long value, RevealSelection selection, MutableState holder) {
        this.callback = callback;
        this.value = value;
        this.selection = selection;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        Function2 callback = this.callback;
        Long boxedValue = Long.valueOf(this.value);
        callback.invoke(boxedValue, this.selection);
        // Runs only after the callback returns, so if the callback throws, the holder keeps its
        // value.
        this.holder.setValue(null);
        return Unit.INSTANCE;
    }
}
