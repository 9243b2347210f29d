/*
 * Binds two longs to the shared statement held in NotificationDaoImpl.workDatabase and runs it
 * once in a transaction, returning Unit.INSTANCE.
 */
package app.shield;

import com.tortanix.spoileralert.data.AppDatabase_Impl;

import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateRangeTask implements Callable {
    public final NotificationDaoImpl dao;
    public final long firstArg;
    public final long secondArg;

    public UpdateRangeTask(NotificationDaoImpl dao, long firstArg, long secondArg) {
        this.dao = dao;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object call() {
        RoomDatabase database = (AppDatabase_Impl) dao.database;
        VaultSqlStatement query = (VaultSqlStatement) dao.workDatabase;
        SupportSQLiteStatement stmt = query.acquire();
        // firstArg fills parameter 1 and secondArg parameter 2, so swapping the constructor
        // arguments swaps them in the SQL.
        stmt.bindLong(1, firstArg);
        stmt.bindLong(2, secondArg);
        try {
            database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // Released after the transaction ends, whether the update committed or threw.
            query.release(stmt);
        }
        return Unit.INSTANCE;
    }
}
