/*
 * Restart object for a labelled button. Variant 0 repeats GameScreensKt.GameButton and any other
 * value repeats ActionSheetsKt.ActionSheetButton, both with the stored label and action and with
 * changedFlags passed through I.d_2.X after bit 0 is set.
 */
package app.ui;

public final class SimpleActionDialog implements y2.e_2 {
    public final int variant;
    public final String label;
    public final y2.a_2 action;
    public final int changedFlags;

    public SimpleActionDialog(String label, y2.a_2 action, int changedFlags, int variant) {
        this.variant = variant;
        this.label = label;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        int variant = this.variant;
        I.p_2 composer = (I.p_2) obj;
        ((Integer) obj2).intValue();
        // Only 0 selects the game button; 1, 2 or a negative value all reach ActionSheetButton.
        switch (variant) {
            case 0:
                int updateChangedFlags = I.d_2.X(this.changedFlags | 1);
                GameScreensKt.GameButton(this.label, this.action, composer, updateChangedFlags);
                break;
            default:
                int updateChangedFlags2 = I.d_2.X(this.changedFlags | 1);
                ActionSheetsKt.ActionSheetButton(this.label, this.action, composer, updateChangedFlags2);
                break;
        }
        return l2.z_2.a;
    }
}
