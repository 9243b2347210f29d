/*
 * Re-runs one of three sections with the composer, picked by kind: 0 for HomeSection, 1 for
 * ActionSheetSection, any other value for HomeSecondarySection.
 */
package app.ui;

public final class FlagInvoker implements y2.e_2 {

    public final int kind;

    public final int changedFlags;

    /**
     * Argument order is changedFlags first and kind second, the reverse of the field order.
     */
    public FlagInvoker(int changedFlags, int kind) {
        this.kind = kind;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object i(Object composerObject, Object flags) {
        int kind = this.kind;
        I.p_2 composer = (I.p_2) composerObject;
        Integer num = (Integer) flags;
        switch (kind) {
            case 0:
                num.intValue();
                // changedFlags | 1 forces the low bit on before I.d_2.X, so 4 becomes 5 and 5
                // stays 5; flags is only unboxed or null-checked, not used.
                HomeScreensKt.HomeSection(I.d_2.X(this.changedFlags | 1), composer);
                return l2.z_2.a;
            case 1:
                num.getClass();
                ActionSheetsKt.ActionSheetSection(I.d_2.X(this.changedFlags | 1), composer);
                return l2.z_2.a;
            default:
                num.intValue();
                HomeScreensKt.HomeSecondarySection(I.d_2.X(this.changedFlags | 1), composer);
                return l2.z_2.a;
        }
    }
}
