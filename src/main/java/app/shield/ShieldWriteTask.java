/*
 * Callable that binds a timestamp into a shared update statement, runs it in a transaction and
 * returns Unit. this$0 is an ExpiryDao for ids 0 and 1, which use its velocityVector and
 * endVelocityVector statements. For any other id it is a ScopedValueHolder, whose statement takes
 * the timestamp twice.
 */
package app.shield;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import com.tortanix.spoileralert.data.AppDatabase_Impl;

import java.util.concurrent.Callable;

public final class ShieldWriteTask implements Callable<Object> {
    public final int $r8$classId;
    public final long $timestampMillis;
    /**
     * Typed as Object because its class depends on $r8$classId; a target of the wrong class for
     * the id fails with ClassCastException in call.
     */
    public final Object this$0;

    public ShieldWriteTask(int classId, long timestampMillis, Object target) {
        this.$r8$classId = classId;
        this.this$0 = target;
        this.$timestampMillis = timestampMillis;
    }

    @Override
    public final Object call() {
        // Each branch takes its database from the same object that supplies its statement.
        switch (this.$r8$classId) {
            case 0: {
                SharedSQLiteStatement adapter = ((ExpiryDao) this.this$0).velocityVector;
                RoomDatabase database = (AppDatabase_Impl) ((ExpiryDao) this.this$0).database;
                SupportSQLiteStatement statement = adapter.acquire();
                statement.bindLong(1, this.$timestampMillis);
                try {
                    // The transaction ends in the inner finally, so it commits only when
                    // setTransactionSuccessful was reached and rolls back if executeUpdateDelete
                    // throws.
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // release hands the statement back to the adapter for the next task, even
                    // after a failure inside the transaction.
                    adapter.release(statement);
                }
            }
            case 1: {
                RoomDatabase database = (AppDatabase_Impl) ((ExpiryDao) this.this$0).database;
                SharedSQLiteStatement adapter = ((ExpiryDao) this.this$0).endVelocityVector;
                SupportSQLiteStatement statement = adapter.acquire();
                statement.bindLong(1, this.$timestampMillis);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    adapter.release(statement);
                }
            }
            default: {
                RoomDatabase database = (AppDatabase_Impl) ((ScopedValueHolder) this.this$0).database;
                SharedSQLiteStatement adapter = ((ScopedValueHolder) this.this$0).statement;
                SupportSQLiteStatement statement = adapter.acquire();
                // The same timestamp fills both parameters: 1000, for example, binds 1000 to
                // parameter 1 and 1000 to parameter 2.
                statement.bindLong(1, this.$timestampMillis);
                statement.bindLong(2, this.$timestampMillis);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    adapter.release(statement);
                }
            }
        }
    }
}
