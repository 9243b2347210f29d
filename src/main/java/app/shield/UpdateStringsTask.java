/*
 * Runs one of ShieldStore's two five-string statements in a transaction. Opcode 0 uses the adapter
 * in clearVault, which mergeConversation requests. Any other opcode uses the one in updateVault,
 * which updateConversationOwner requests. The strings fill parameters 1 through 5 in constructor
 * order, so for mergeConversation canonicalHash is parameter 1 and conversationHash parameter 5.
 * The row count is dropped and Unit.INSTANCE returned.
 */
package app.shield;

import com.tortanix.spoileralert.data.AppDatabase_Impl;

import kotlin.Unit;
import dao.SqlAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateStringsTask implements Callable {
    public final int opcode;        // 0 -> clearVault statement, otherwise updateVault statement
    public final ShieldStore holder;
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    public final String fifth;

    public UpdateStringsTask(ShieldStore holder, String first, String second, String third, String fourth, String fifth, int opcode) {
        this.opcode = opcode;
        this.holder = holder;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object call() {
        switch (opcode) {
            case 0: {
                ShieldStore h = holder;
                RoomDatabase database = (AppDatabase_Impl) h.db;
                SqlAdapter query = (SqlAdapter) h.clearVault;
                SupportSQLiteStatement stmt = query.acquire();
                // No null check precedes these binds, and Android's bindString rejects null, so
                // all five strings must be non-null.
                stmt.bindString(1, first);
                stmt.bindString(2, second);
                stmt.bindString(3, third);
                stmt.bindString(4, fourth);
                stmt.bindString(5, fifth);
                try {
                    database.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        // Committing only after the update returns means an exception leaves it
                        // unmarked, and endTransaction rolls it back.
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Released after the transaction ends so the shared adapter can hand the
                    // statement out again.
                    query.release(stmt);
                }
                return Unit.INSTANCE;
            }
            default: {
                ShieldStore h = holder;
                RoomDatabase database = (AppDatabase_Impl) h.db;
                SqlAdapter query = (SqlAdapter) h.updateVault;
                SupportSQLiteStatement stmt = query.acquire();
                stmt.bindString(1, first);
                stmt.bindString(2, second);
                stmt.bindString(3, third);
                stmt.bindString(4, fourth);
                stmt.bindString(5, fifth);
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
