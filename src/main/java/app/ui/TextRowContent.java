/*
 * Replays a HomeScreensKt.textRow call with the captured name, team, detail and timestamp values.
 * invoke casts its first argument to Composer, requires the second to be an Integer, and forwards
 * the stored flags after updateChangedFlags.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextRowContent implements Function2 {
    public final String name;
    public final String team;
    public final String detail;
    public final long timestamp;
    public final int flags;

    public TextRowContent(String name, String team, String detail, long timestamp, int flags) {
        this.name = name;
        this.team = team;
        this.detail = detail;
        this.timestamp = timestamp;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();

        // Bit 0 is set first, so stored flags of 2 become 3, while an odd value is unchanged by
        // the OR.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Composer composer = (Composer) obj;
        HomeScreensKt.textRow(this.name, this.team, this.detail, this.timestamp, composer, updatedFlags);

        return Unit.INSTANCE;
    }
}
