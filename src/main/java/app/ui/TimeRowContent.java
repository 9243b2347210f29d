/*
 * Captures a game id, a start time that as a boxed Long may be null, a label and a duration. On
 * invoke it passes them with the Composer to HomeScreensKt.timeRow.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimeRowContent implements Function2 {
    public final long gameId;
    public final Long startTime;
    public final String label;
    public final long duration;
    public final int flags;

    public TimeRowContent(long gameId, Long startTime, String label, long duration, int flags) {
        this.gameId = gameId;
        this.startTime = startTime;
        this.label = label;
        this.duration = duration;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Unboxing the second argument above throws if it is null or not an Integer, and its value
        // is discarded. Bit 0 is then set, so flags of 6 become 7 before updateChangedFlags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Composer composer = (Composer) obj;

        HomeScreensKt.timeRow(this.gameId, this.startTime, this.label, this.duration, composer, updatedFlags);

        return Unit.INSTANCE;
    }
}
