package app.ui;

/**
 * Calls timeRow again with the captured game id, start time, label and duration.
 */
public final class TimeRowContent implements y2.e_2 {
    public final long gameId;
    public final Long startTime;
    public final String label;
    public final long duration;
    public final int flags;

    public TimeRowContent(long gameId, Long startTime, String label, long duration, int flags) {
        this.gameId = gameId;
        this.startTime = startTime;
        this.label = label;
        this.duration = duration;
        this.flags = flags;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The second argument is unboxed and discarded, so null throws. Bit 0 of flags is forced
        // on before X.
        int updatedFlags = I.d_2.X(this.flags | 1);
        I.p_2 composer = (I.p_2) obj;

        HomeScreensKt.timeRow(this.gameId, this.startTime, this.label, this.duration, composer, updatedFlags);

        return l2.z_2.a;
    }
}
