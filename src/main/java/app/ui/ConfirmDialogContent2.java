package app.ui;

public final class ConfirmDialogContent2 implements y2.e_2 {
    public final int variant;
    public final int count;

    public ConfirmDialogContent2(int count, int variant) {
        this.variant = variant;
        this.count = count;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        int variant = this.variant;
        I.p_2 composer = (I.p_2) obj;
        // When the low two bits of the second argument equal 2 and composer.x() is true,
        // composer.L() runs and no text is emitted.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.x()) {
            composer.L();
        } else {
            switch (variant) {
                case 0:
                    F.n3.b(this.count + " min", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                default:
                    // Plural unless count is exactly 1: 1 gives "notification", while 0 or 3 give
                    // "notifications".
                    String str = "Stop & reveal " + this.count + " notification" + (this.count == 1 ? "" : "s") + "?";
                    F.n3.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
            }
        }
        return l2.z_2.a;
    }
}
