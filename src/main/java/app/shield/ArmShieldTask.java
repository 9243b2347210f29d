package app.shield;

import java.util.concurrent.Callable;

/**
 * Passes hours as argument 1 and the timestamp as argument 2. The nested finally blocks make j()
 * run even if b() or p() throws, and return the statement through k() last.
 */
public final class ArmShieldTask implements Callable<Object> {
    public final int $hours;
    public final long $timestampMillis;
    public final ShieldDaoImpl this$0;

    public ArmShieldTask(int hours, long timestampMillis, ShieldDaoImpl shieldDaoImpl) {
        this.this$0 = shieldDaoImpl;
        this.$hours = hours;
        this.$timestampMillis = timestampMillis;
    }

    @Override
    public final Object call() {
        L1.i_2 statement = this.this$0.sessionEntityAdapter.a();
        statement.u((long) this.$hours, 1);
        statement.u(this.$timestampMillis, 2);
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
            this.this$0.sessionEntityAdapter.k(statement);
        }
    }
}
