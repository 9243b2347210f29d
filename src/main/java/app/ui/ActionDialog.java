/*
 * Holds the arguments of one dialog call so that i can repeat that call later with a given
 * composer. Variant 0 calls GameScreensKt.GameActionDialog and any other value calls
 * ActionSheetsKt.ActionSheet, each with the same title, text and action.
 */
package app.ui;

public final class ActionDialog implements y2.e_2 {
    public final int variant;
    public final String title;
    public final String text;
    public final y2.a_2 action;
    public final int changedFlags;

    public ActionDialog(String title, String text, y2.a_2 action, int changedFlags, int variant) {
        this.variant = variant;
        this.title = title;
        this.text = text;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        int variant = this.variant;
        I.p_2 composer = (I.p_2) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                // The OR with 1 sets bit 0 of the stored flags before the value goes through
                // I.d_2.X; for example 6 becomes 7. The field itself keeps its original value.
                int updateChangedFlags = I.d_2.X(this.changedFlags | 1);
                GameScreensKt.GameActionDialog(this.title, this.text, this.action, composer, updateChangedFlags);
                break;
            default:
                int updateChangedFlags2 = I.d_2.X(this.changedFlags | 1);
                ActionSheetsKt.ActionSheet(this.title, this.text, this.action, composer, updateChangedFlags2);
                break;
        }
        return l2.z_2.a;
    }
}
