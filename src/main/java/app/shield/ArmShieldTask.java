/*
 * Callable that runs the shared statement from ShieldDaoImpl.sessionEntityAdapter once, inside a
 * database transaction, and returns Unit; hours goes in as parameter 1 and timestampMillis as
 * parameter 2.
 */
package app.shield;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import java.util.concurrent.Callable;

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
        SupportSQLiteStatement statement = this.this$0.sessionEntityAdapter.acquire();
        statement.bindLong(1, (long) this.$hours);
        statement.bindLong(2, this.$timestampMillis);
        try {
            // Binding happens before the transaction starts; the inner finally ends it, committing
            // only when setTransactionSuccessful was reached, so a throwing update is rolled back.
            this.this$0.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.this$0.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                this.this$0.database.endTransaction();
            }
        } finally {
            // The statement goes back to the adapter even if beginning the transaction throws.
            this.this$0.sessionEntityAdapter.release(statement);
        }
    }
}
