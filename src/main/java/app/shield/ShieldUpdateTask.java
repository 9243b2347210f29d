/*
 * Binds four strings in order to ShieldStore's updateShield adapter and runs it once in a
 * transaction, returning Unit.INSTANCE. ShieldStore.retargetConversationAliases creates it with
 * canonicalHash, captureSessionId, sourcePackage and conversationHash.
 */
package app.shield;

import com.tortanix.spoileralert.data.AppDatabase_Impl;

import kotlin.Unit;
import dao.SqlAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class ShieldUpdateTask implements Callable {
    public final ShieldStore holder;
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;

    public ShieldUpdateTask(ShieldStore holder, String first, String second, String third, String fourth) {
        this.holder = holder;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object call() {
        ShieldStore h = holder;
        RoomDatabase database = (AppDatabase_Impl) h.db;
        SqlAdapter query = (SqlAdapter) h.updateShield;
        SupportSQLiteStatement stmt = query.acquire();
        // No null check precedes these binds, and Android's bindString rejects null, so all four
        // strings must be non-null.
        stmt.bindString(1, first);
        stmt.bindString(2, second);
        stmt.bindString(3, third);
        stmt.bindString(4, fourth);
        try {
            database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // Releasing after endTransaction returns the statement to the shared adapter even when
            // the update throws.
            query.release(stmt);
        }
        return Unit.INSTANCE;
    }
}
