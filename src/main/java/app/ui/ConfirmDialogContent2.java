/*
 * Content lambda that emits one Text built from count. Variant 0 shows the count as minutes, for
 * example "5 min". Any other variant shows a stop-and-reveal question about that many
 * notifications.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConfirmDialogContent2 implements Function2 {
    public final int variant;
    public final int count;

    public ConfirmDialogContent2(int count, int variant) {
        this.variant = variant;
        this.count = count;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        // When the low two bits of the second argument equal 2 and the composer reports skipping,
        // the whole body is skipped with skipToGroupEnd and no Text is emitted.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            switch (variant) {
                case 0:
                    // Only the text and the composer carry real values here; the other arguments
                    // are left at zero, null or false.
                    ComposeFromJava.Text(this.count + " min", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                default:
                    // Plural suffix: a count of 1 gives "Stop & reveal 1 notification?", and 3
                    // gives "Stop & reveal 3 notifications?". A count of 0 or a negative count
                    // also takes the plural.
                    String str = "Stop & reveal " + this.count + " notification" + (this.count == 1 ? "" : "s") + "?";
                    ComposeFromJava.Text(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
            }
        }
        return Unit.INSTANCE;
    }
}
