package app.shield;

import com.tortanix.spoileralert.data.AppDatabase_Impl;

import core.Unit;
import persistence.Database;
import statements.SupportStatement;

import java.util.concurrent.Callable;

/**
 * Executes the shared statement held in dao.workDatabase inside a transaction, binding firstArg to
 * parameter 1 and secondArg to parameter 2.
 */
public final class UpdateRangeTask implements Callable {
    public final VaultDao dao;
    public final long firstArg;
    public final long secondArg;

    public UpdateRangeTask(VaultDao dao, long firstArg, long secondArg) {
        this.dao = dao;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object call() {
        Database database = (AppDatabase_Impl) dao.database;
        VaultSqlStatement query = (VaultSqlStatement) dao.workDatabase;
        SupportStatement stmt = query.acquire();
        stmt.bindLong(firstArg, 1);
        stmt.bindLong(secondArg, 2);
        try {
            database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // Release runs even when the update or the transaction throws, so the shared statement
            // can be acquired again.
            query.release(stmt);
        }
        return Unit.INSTANCE;
    }
}
