package app.ui;

public final class ThunkCallback implements y2.a_2 {

    public final int kind;

    public final y2.c_2 callback;

    public ThunkCallback(int kind, y2.c_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    /**
     * kind picks the argument: 0 and 1 both send TRUE, 2 sends 0, and any other value sends 1. The
     * result is always l2.z_2.a.
     */
    @Override
    public final Object c() {
        switch (this.kind) {
            case 0: {
                y2.c_2 callback = this.callback;
                Boolean bool = Boolean.TRUE;
                callback.invoke(bool);
                return l2.z_2.a;
            }
            case 1: {
                y2.c_2 callback = this.callback;
                Boolean bool = Boolean.TRUE;
                callback.invoke(bool);
                return l2.z_2.a;
            }
            case 2: {
                y2.c_2 callback = this.callback;
                Integer num = 0;
                callback.invoke(num);
                return l2.z_2.a;
            }
            default: {
                y2.c_2 callback = this.callback;
                Integer num = 1;
                callback.invoke(num);
                return l2.z_2.a;
            }
        }
    }
}
