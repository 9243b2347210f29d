package app.ui;

public final class DelayedActionLambda implements y2.e_2 {
    public final U.o_2 modifier;
    public final long color;
    public final int changedFlags;

    public DelayedActionLambda(U.o_2 modifier, long color, int changedFlags) {
        this.modifier = modifier;
        this.color = color;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        I.p_2 composer = (I.p_2) obj;
        ((Integer) obj2).intValue();
        // Passes the stored modifier and color to HomeDivider unchanged, with the low bit of
        // changedFlags set.
        HomeScreensKt.HomeDivider(this.modifier, this.color, composer, I.d_2.X(this.changedFlags | 1));
        return l2.z_2.a;
    }
}
