package app.shield;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.tortanix.spoileralert.data.AppDatabase_Impl;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Writes one row through a shared prepared statement. Kind picks which source and which parameter
 * layout call() uses.
 */
public final class InsertRecordCallable implements Callable {
    public final int kind;
    public final Object source;
    public final long timestamp;
    public final String firstValue;
    public final String secondValue;

    /**
     * Kind 0: source is a SessionStore, and the timestamp binds before the two strings.
     */
    public InsertRecordCallable(SessionStore source, long timestamp, String firstValue, String secondValue) {
        this.kind = 0;
        this.source = source;
        this.timestamp = timestamp;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    /**
     * Kind 1: source is a ShieldDaoImpl, and the strings bind first with the timestamp last.
     */
    public InsertRecordCallable(ShieldDaoImpl source, String firstValue, String secondValue, long timestamp) {
        this.kind = 1;
        this.source = source;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.timestamp = timestamp;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                SessionStore store = (SessionStore) this.source;
                SharedSQLiteStatement sharedStatement = store.cache;
                RoomDatabase database = (AppDatabase_Impl) store.source;
                SupportSQLiteStatement compiled = sharedStatement.acquire();
                // Timestamp at position 1, strings at 2 and 3.
                compiled.bindLong(1, this.timestamp);
                compiled.bindString(2, this.firstValue);
                compiled.bindString(3, this.secondValue);
                try {
                    database.beginTransaction();
                    try {
                        compiled.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        // Runs even when b or p throws.
                        database.endTransaction();
                    }
                } finally {
                    // Hands compiled back to the shared statement after every attempt that reached
                    // this try.
                    sharedStatement.release(compiled);
                }
                return Unit.INSTANCE;
            }
            default: {
                ShieldDaoImpl shieldDao = (ShieldDaoImpl) this.source;
                RoomDatabase database = shieldDao.database;
                SharedSQLiteStatement sharedStatement = shieldDao.armedShieldQuery;
                SupportSQLiteStatement compiled = sharedStatement.acquire();
                // This is the reverse of kind 0: strings at 1 and 2, timestamp at 3.
                compiled.bindString(1, this.firstValue);
                compiled.bindString(2, this.secondValue);
                compiled.bindLong(3, this.timestamp);
                try {
                    database.beginTransaction();
                    try {
                        compiled.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    sharedStatement.release(compiled);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
