/*
 * Executes one of two NotificationDaoImpl shared statements, chosen by opcode between the one held
 * in workSpec and the one held in schedulers, with one long bound to parameter 1. Both branches
 * follow the same order: acquire, bind, transaction, then release. Both return Unit.INSTANCE and
 * drop the row count from executeUpdateDelete.
 */
package app.shield;

import com.tortanix.spoileralert.data.AppDatabase_Impl;

import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class TimestampUpdateTask implements Callable {
    public final int opcode; // 0 -> workSpec statement, otherwise schedulers statement
    public final NotificationDaoImpl dao;
    public final long threshold;

    public TimestampUpdateTask(NotificationDaoImpl dao, long threshold, int opcode) {
        this.opcode = opcode;
        this.dao = dao;
        this.threshold = threshold;
    }

    @Override
    public final Object call() {
        switch (opcode) {
            case 0: {
                NotificationDaoImpl d = dao;
                RoomDatabase database = (AppDatabase_Impl) d.database;
                VaultSqlStatement query = (VaultSqlStatement) d.workSpec;
                SupportSQLiteStatement stmt = query.acquire();
                // threshold is the only binding, so each statement used here must take exactly one
                // parameter.
                stmt.bindLong(1, threshold);
                try {
                    database.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        // Comes after the update, so a failure skips it and endTransaction rolls
                        // the change back.
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Runs after endTransaction, so the statement returns to its shared pool only
                    // once the transaction is closed, including on failure.
                    query.release(stmt);
                }
                return Unit.INSTANCE;
            }
            default: {
                NotificationDaoImpl d = dao;
                VaultSqlStatement query = (VaultSqlStatement) d.schedulers;
                RoomDatabase database = (AppDatabase_Impl) d.database;
                SupportSQLiteStatement stmt = query.acquire();
                stmt.bindLong(1, threshold);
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
