/*
 * Two-state reset action. Variant 0 hides the menu through the first state and sets the second
 * state to null. Any other variant hides the sheet through the first state and marks the second
 * state as expanded.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.tortanix.spoileralert.ui.MainActivity;

public final class ResetStateAction implements Function0 {
    /**
     * Only 0 selects the menu reset; 1, a larger value or a negative value all select the sheet
     * reset.
     */
    public final int variant;
    public final MutableState firstState;
    public final MutableState secondState;

    public ResetStateAction(MutableState firstState, MutableState secondState, int variant) {
        this.variant = variant;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                MainActivity.setMenuVisible(this.firstState, false);
                this.secondState.setValue(null);
                break;
            default:
                MainActivity.setSheetVisible(this.firstState, false);
                MainActivity.setExpandedState(this.secondState, true);
                break;
        }
        return Unit.INSTANCE;
    }
}
