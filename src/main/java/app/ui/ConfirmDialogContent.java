/*
 * Composable text body for a confirmation dialog about one event, with the wording chosen by kind.
 * Kind 0 asks whether to stop hiding notifications for the event, and every other kind asks
 * whether to remove it. Both branches read the event's name while emitting, so the text uses the
 * name as it is at composition time.
 */
package app.ui;

import app.shield.ShieldEntity;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConfirmDialogContent implements Function2 {

    public final int kind;
    public final ShieldEntity event;

    @Override
    public final Object invoke(Object composer, Object it) {
        switch (kind) {
            case 0: {
                Composer $composer = (Composer) composer;
                // When the low two bits of it equal 2 and getSkipping() is true, skipToGroupEnd() runs and no text is
                // emitted.
                if ((((Number) it).intValue() & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    ComposeFromJava.Text("Stop hiding notifications for " + this.event.getName() + "?", null, 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer $composer = (Composer) composer;
                // This uses the same skip rule as kind 0: when the low two bits equal 2 and the
                // composer is skipping, nothing is emitted.
                if ((((Number) it).intValue() & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    ComposeFromJava.Text("Remove " + this.event.getName() + "?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, $composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The argument order differs from the field order: the event comes first and kind comes last.
     */
    public ConfirmDialogContent(ShieldEntity event, int kind) {
        this.kind = kind;
        this.event = event;
    }
}
