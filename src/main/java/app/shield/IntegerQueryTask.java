/*
 * Runs the shared statement held in NotificationDaoImpl.appContext once inside a transaction,
 * binding no parameters, and returns the number of affected rows as an Integer.
 */
package app.shield;

import com.tortanix.spoileralert.data.AppDatabase_Impl;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class IntegerQueryTask implements Callable {
    public final NotificationDaoImpl holder;

    public IntegerQueryTask(NotificationDaoImpl holder) { this.holder = holder; }

    @Override
    public final Object call() {
        NotificationDaoImpl d = holder;
        RoomDatabase database = (AppDatabase_Impl) d.database;
        VaultSqlStatement query = (VaultSqlStatement) d.appContext;
        // Acquired before the transaction and released in the outer finally, so the statement goes
        // back to its shared pool even when the update or the commit throws.
        SupportSQLiteStatement stmt = query.acquire();
        try {
            database.beginTransaction();
            try {
                Integer result = stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
                return result;
            } finally {
                database.endTransaction();
            }
        } finally {
            query.release(stmt);
        }
    }
}
