package app.ui;

import com.tortanix.spoileralert.ui.MainActivity;

/**
 * Runs one of two fixed state resets, picked by variant, and always returns l2.z_2.a.
 */
public final class ResetStateAction implements y2.a_2 {
    public final int variant;
    public final I.b0_2 firstState;
    public final I.b0_2 secondState;

    public ResetStateAction(I.b0_2 firstState, I.b0_2 secondState, int variant) {
        this.variant = variant;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object c() {
        // Variant 0 calls setMenuVisible(false) on firstState and nulls secondState; every other
        // value, negatives included, takes the sheet/expanded branch.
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
        return l2.z_2.a;
    }
}
