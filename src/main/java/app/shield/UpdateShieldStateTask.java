package app.shield;

import java.util.concurrent.Callable;

/**
 * Passes armed as argument 1 and the timestamp as argument 2. The boolean goes in as 1L or 0L, so
 * readers must compare against 1 rather than true.
 */
public final class UpdateShieldStateTask implements Callable<Object> {
    public final boolean $armed;
    public final long $timestampMillis;
    public final ShieldDaoImpl this$0;

    public UpdateShieldStateTask(ShieldDaoImpl shieldDaoImpl, boolean armed, long timestampMillis) {
        this.this$0 = shieldDaoImpl;
        this.$armed = armed;
        this.$timestampMillis = timestampMillis;
    }

    @Override
    public final Object call() {
        L1.i_2 statement = this.this$0.disarmUpdateAdapter.a();
        statement.u(this.$armed ? 1L : 0L, 1);
        statement.u(this.$timestampMillis, 2);
        // j() runs even if b() or p() throws, and k(statement) runs after it.
        try {
            this.this$0.database.c();
            try {
                statement.b();
                this.this$0.database.p();
                return l2.z_2.a;
            } finally {
                this.this$0.database.j();
            }
        } finally {
            this.this$0.disarmUpdateAdapter.k(statement);
        }
    }
}
