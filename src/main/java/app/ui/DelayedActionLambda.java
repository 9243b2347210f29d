/*
 * Restart lambda that repeats one HomeScreensKt.HomeDivider call with the modifier and color it
 * captured; its Integer argument is unboxed but not used.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DelayedActionLambda implements Function2 {
    public final Modifier modifier;
    public final long color;
    public final int changedFlags;

    public DelayedActionLambda(Modifier modifier, long color, int changedFlags) {
        this.modifier = modifier;
        this.color = color;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of the stored flags is set before updateChangedFlags, for example 4 becomes 5. The
        // changedFlags field itself keeps its original value.
        HomeScreensKt.HomeDivider(this.modifier, this.color, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
