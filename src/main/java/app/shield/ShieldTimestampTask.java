/*
 * Runs one of ShieldDaoImpl's two shared update statements with a timestamp bound, inside a
 * transaction, and returns Unit.INSTANCE. The statement is acquired and bound before the try and
 * released in the outer finally, whether the update commits or throws. The transaction sits inside
 * that try, so endTransaction always runs before the statement goes back to its pool.
 */
package app.shield;

import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Runs a timestamp-based update through ShieldDaoImpl. Opcode 0 uses sessionQuery with threshold as
 * parameter 1; any other value uses gameQuery.
 */
public final class ShieldTimestampTask implements Callable {
    public final int opcode;        // 0 -> sessionQuery, otherwise gameQuery
    public final ShieldDaoImpl helper;
    public final long threshold;

    public ShieldTimestampTask(int opcode, long threshold, ShieldDaoImpl helper) {
        this.opcode = opcode;
        this.helper = helper;
        this.threshold = threshold;
    }

    @Override
    public final Object call() {
        switch (opcode) {
            case 0: {
                SharedSQLiteStatement query = helper.sessionQuery;
                RoomDatabase database = helper.database;
                SupportSQLiteStatement stmt = query.acquire();
                stmt.bindLong(1, threshold);
                try {
                    database.beginTransaction();
                    try {
                        // The affected-row count is discarded.
                        stmt.executeUpdateDelete();
                        // Set only after the update returns, so a failing update is rolled back by
                        // endTransaction.
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    query.release(stmt);
                }
                return Unit.INSTANCE;
            }
            default: {
                RoomDatabase database = helper.database;
                SharedSQLiteStatement query = helper.gameQuery;
                SupportSQLiteStatement stmt = query.acquire();
                // The gameQuery branch binds a fixed 0 to parameter 1 and the threshold to
                // parameter 2. That statement therefore takes two parameters, where sessionQuery
                // takes one.
                stmt.bindLong(1, 0);
                stmt.bindLong(2, threshold);
                try {
                    database.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    query.release(stmt);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
