package app.ui;

public final class LabelSupplier implements y2.a_2 {

    public final int kind;
    public final boolean isToday;

    @Override
    public final Object c() {
        // Kind 0 wraps a "Today"/"Upcoming" label; any other kind wraps the raw boolean.
        switch (kind) {
            case 0:
                return I.d_2.N(this.isToday ? "Today" : "Upcoming", I.V_2.i);
            default:
                return I.d_2.N(this.isToday, I.V_2.i);
        }
    }

    public LabelSupplier(int kind, boolean isToday) {
        this.kind = kind;
        this.isToday = isToday;
    }
}
