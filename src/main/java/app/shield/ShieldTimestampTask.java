package app.shield;

import core.Unit;
import persistence.Database;
import persistence.SharedSqlStatement;
import statements.SupportStatement;

import java.util.concurrent.Callable;

/**
 * Runs a timestamp-based update through AlertDaoImpl. Opcode 0 uses sessionQuery with threshold as
 * parameter 1; any other value uses gameQuery.
 */
public final class ShieldTimestampTask implements Callable {
    public final int opcode;        // 0 -> sessionQuery, otherwise gameQuery
    public final AlertDaoImpl helper;
    public final long threshold;

    /**
     * Unlike the other tasks, this constructor takes opcode first and the helper last.
     */
    public ShieldTimestampTask(int opcode, long threshold, AlertDaoImpl helper) {
        this.opcode = opcode;
        this.helper = helper;
        this.threshold = threshold;
    }

    @Override
    public final Object call() {
        switch (opcode) {
            case 0: {
                AlertDaoImpl h = helper;
                SharedSqlStatement query = h.sessionQuery;
                Database database = h.database;
                SupportStatement stmt = query.acquire();
                // Binds threshold as parameter 1 before the transaction begins; release happens in
                // the outer finally.
                stmt.bindLong(threshold, 1);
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
            default: {
                AlertDaoImpl h = helper;
                Database database = h.database;
                SharedSqlStatement query = h.gameQuery;
                SupportStatement stmt = query.acquire();
                // Parameter 1 is always bound to the constant 0, and threshold goes to parameter
                // 2.
                stmt.bindLong(0, 1);
                stmt.bindLong(threshold, 2);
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
