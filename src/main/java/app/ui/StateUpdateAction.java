/*
 * One Function0 class stands in for many small state setters: the variant chosen at construction
 * decides what invoke writes to the single captured MutableState. Variants 0, 5, 6 and 17 flip a
 * Boolean, 1 increments an Int, and 2 and 3 toggle an Int between a target value and 0. Variants 7
 * to 9 and 11 to 15 go through MainActivity helpers. Variant 10 and all the rest write null, FALSE
 * or TRUE directly.
 */
package app.ui;

import com.tortanix.spoileralert.ui.MainActivity;

import java.time.format.DateTimeFormatter;
import java.util.Set;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateUpdateAction implements Function0 {
    public final int variant;
    /**
     * Must hold a value of the type the chosen variant reads: a Boolean for the flips and a Number
     * for variants 1 to 3. A null or other type throws in invoke.
     */
    public final MutableState state;

    public StateUpdateAction(int variant, MutableState state) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Starts at 0, so variants 2 and 3 fall back to 0 when the state already holds their
        // target value.
        int next = 0;
        Unit unit = Unit.INSTANCE;
        MutableState state = this.state;
        switch (this.variant) {
            case 0:
                // Flips the Boolean, so TRUE becomes FALSE; a null value throws
                // NullPointerException on unboxing.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return unit;
            case 1:
                // Adds one with plain int arithmetic, so Integer.MAX_VALUE wraps to
                // Integer.MIN_VALUE.
                state.setValue(Integer.valueOf(((Number) state.getValue()).intValue() + 1));
                return unit;
            case 2:
                // Toggles between 1 and 0: a value of 1 becomes 0, while 0, 2 or any other value
                // becomes 1.
                if (((Number) state.getValue()).intValue() != 1) {
                    next = 1;
                }
                state.setValue(next);
                return unit;
            case 3:
                // The same toggle with 2: a value of 2 becomes 0 and anything else becomes 2, so
                // from 1 the state jumps straight to 2.
                if (((Number) state.getValue()).intValue() != 2) {
                    next = 2;
                }
                state.setValue(next);
                return unit;
            case 4:
                {
                    DateTimeFormatter formatter = TimeFormats.TIME_FORMATTER;
                    state.setValue(null);
                    return unit;
                }
            case 5:
                {
                    DateTimeFormatter formatter = TimeFormats.TIME_FORMATTER;
                    state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                    return unit;
                }
            case 6:
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return unit;
            case 7:
                // Variants 7 to 9 and 11 to 15 hand the state to MainActivity helpers instead of
                // writing it here, so the stored value depends on those helpers.
                MainActivity.setSheetVisible(state, false);
                return unit;
            case 8:
                MainActivity.setExpandedState(state, false);
                return unit;
            case 9:
                MainActivity.setDialogVisible(state, false);
                return unit;
            case 10:
                {
                    int defaultIndex = MainActivity.DEFAULT_INDEX;
                    // Unlike its neighbours, variant 10 writes null directly rather than calling a
                    // helper.
                    state.setValue(null);
                    return unit;
                }
            case 11:
                MainActivity.setSheetVisible(state, true);
                return unit;
            case 12:
                MainActivity.setMenuVisible(state, true);
                return unit;
            case 13:
                MainActivity.setBannerVisible(state, false);
                return unit;
            case 14:
                MainActivity.setBannerVisible(state, true);
                return unit;
            case 15:
                // setCounter takes the value first and the state second, the opposite order to the
                // other helpers; here the value is always 1.
                MainActivity.setCounter(1, state);
                return unit;
            case 16:
                state.setValue(Boolean.TRUE);
                return unit;
            case 17:
                {
                    Set optionSet = GameScreensKt.OPTION_SET;
                    state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                    return unit;
                }
            case 18:
                {
                    Set optionSet = GameScreensKt.OPTION_SET;
                    state.setValue(null);
                    return unit;
                }
            case 19:
                // Variants 19 to 22 behave identically, as do 23 to 25 and 26 to 28; their
                // separate numbers give no different behaviour here.
                state.setValue(null);
                return unit;
            case 20:
                state.setValue(null);
                return unit;
            case 21:
                state.setValue(null);
                return unit;
            case 22:
                state.setValue(null);
                return unit;
            case 23:
                state.setValue(Boolean.FALSE);
                return unit;
            case 24:
                state.setValue(Boolean.FALSE);
                return unit;
            case 25:
                state.setValue(Boolean.FALSE);
                return unit;
            case 26:
                state.setValue(Boolean.TRUE);
                return unit;
            case 27:
                state.setValue(Boolean.TRUE);
                return unit;
            case 28:
                state.setValue(Boolean.TRUE);
                return unit;
            // Any variant above 28, or any negative variant, also writes TRUE.
            default:
                state.setValue(Boolean.TRUE);
                return unit;
        }
    }
}
