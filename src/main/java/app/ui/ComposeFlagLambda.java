/*
 * Restart callback that calls ActionSheetsKt.ActionSheetToggle again with the captured enabled
 * value and the Composer it receives.
 */
package app.ui;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeFlagLambda implements Function2 {
    public final boolean enabled;
    public final int changed;

    /**
     * The parameters come as changed then enabled, the reverse of the field order, so callers must
     * keep this order.
     */
    public ComposeFlagLambda(int changed, boolean enabled) {
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set before updateChangedFlags, e.g. 2 becomes 3.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ActionSheetsKt.ActionSheetToggle(this.enabled, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
