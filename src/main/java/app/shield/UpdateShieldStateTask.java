/*
 * Callable that runs the shared statement ShieldDaoImpl.disarmUpdateAdapter in a transaction with
 * the armed flag and a timestamp, returning Unit.
 */
package app.shield;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import java.util.concurrent.Callable;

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
        SupportSQLiteStatement statement = this.this$0.disarmUpdateAdapter.acquire();
        // armed is stored as 1 or 0, since SQLite has no boolean type; timestampMillis fills
        // parameter 2.
        statement.bindLong(1, this.$armed ? 1L : 0L);
        statement.bindLong(2, this.$timestampMillis);
        try {
            this.this$0.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.this$0.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                // Ending the transaction in finally commits only after setTransactionSuccessful,
                // so a failed update leaves the table unchanged.
                this.this$0.database.endTransaction();
            }
        } finally {
            this.this$0.disarmUpdateAdapter.release(statement);
        }
    }
}
