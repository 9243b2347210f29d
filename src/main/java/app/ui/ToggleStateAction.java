/*
 * Function0 whose variant fixes a single write to the captured MutableState. Variants 0 and 1 set
 * TRUE, 2 to 5 set FALSE, 6 and 10 flip the Boolean, and 7 to 9, 11 and any other value set null.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Set;

public final class ToggleStateAction implements Function0 {
    public final int variant;
    /**
     * Must hold a Boolean for variants 6 and 10, where a null or non-Boolean value throws on the
     * cast or unboxing; the other variants only write.
     */
    public final MutableState state;

    public ToggleStateAction(int variant, MutableState state) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState state = this.state;
        switch (this.variant) {
            // Variants that share an outcome behave identically; only the number picked by the
            // caller differs.
            case 0:
                state.setValue(Boolean.TRUE);
                return unit;
            case 1:
                state.setValue(Boolean.TRUE);
                return unit;
            case 2:
                state.setValue(Boolean.FALSE);
                return unit;
            case 3:
                state.setValue(Boolean.FALSE);
                return unit;
            case 4:
                state.setValue(Boolean.FALSE);
                return unit;
            case 5:
                state.setValue(Boolean.FALSE);
                return unit;
            case 6:
                {
                    Set optionSet = GameScreensKt.OPTION_SET;
                    // Flips the value, so TRUE becomes FALSE and FALSE becomes TRUE.
                    state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                    return unit;
                }
            case 7:
                {
                    Set optionSet = GameScreensKt.OPTION_SET;
                    state.setValue(null);
                    return unit;
                }
            case 8:
                state.setValue(null);
                return unit;
            case 9:
                state.setValue(null);
                return unit;
            case 10:
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return unit;
            case 11:
                state.setValue(null);
                return unit;
            // Variant 12, any larger value and any negative value all end here and write null, the
            // same as variants 7 to 9 and 11.
            default:
                state.setValue(null);
                return unit;
        }
    }
}
