package app.ui;

/**
 * Captures the arguments of one ItemDetailsContent call and repeats that call each time i runs.
 */
public final class ItemDetailsScreen implements y2.e_2 {
    public final String title;
    public final String subtitle;
    public final String detail;
    public final U.o_2 modifier;
    public final float size;
    public final int changedFlags;
    public final int defaultFlags;

    public ItemDetailsScreen(String title, String subtitle, String detail, U.o_2 modifier, float size, int changedFlags, int defaultFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.modifier = modifier;
        this.size = size;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        I.p_2 composer = (I.p_2) obj;
        ((Integer) obj2).getClass();
        // Only changedFlags gets its low bit set via I.d_2.X. defaultFlags passes through
        // unchanged, so the two must not be swapped.
        HomeScreensKt.ItemDetailsContent(this.title, this.subtitle, this.detail, this.modifier, this.size, composer, I.d_2.X(this.changedFlags | 1), this.defaultFlags);
        return l2.z_2.a;
    }
}
