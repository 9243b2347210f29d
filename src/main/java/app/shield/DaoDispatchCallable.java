/*
 * Wraps one Room write for any of five owner types in a Callable, so that ShieldStore and the
 * other owners can hand it to CoroutinesRoom.execute. Each branch casts owner to the type its
 * opcode expects, opens a transaction on that owner's database and performs the write. It commits
 * only if the write returns normally. endTransaction runs in every case, so a thrown exception
 * rolls the write back and reaches the caller. Every branch returns Unit.INSTANCE except the
 * default, which returns the new row id.
 */
package app.shield;

import com.tortanix.spoileralert.data.AppDatabase_Impl;

import kotlin.Unit;
import dao.InsertAdapter;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs one write inside a transaction. opcode selects both the owner type and the write: 0 inserts
 * a CaptureOwnership through ShieldStore, 1 a CaptureConversationAlias, 2 a list through ExpiryDao,
 * 3 a list through ScopedValueHolder, and anything else a ProtectionSessionEntity through
 * SessionStore.
 */
public final class DaoDispatchCallable implements Callable {
    /**
     * Set at construction and never changed. Any value outside 0–3 takes the session branch, so a
     * mismatched opcode fails with a ClassCastException on owner or argument rather than silently
     * doing nothing.
     */
    public final int opcode;
    public final Object owner;
    public final Object argument;

    public DaoDispatchCallable(Object owner, int opcode, Object argument) {
        this.opcode = opcode;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        switch (opcode) {
            case 0: {
                ShieldStore store = (ShieldStore) owner;
                RoomDatabase database = (AppDatabase_Impl) store.db;
                database.beginTransaction();
                try {
                    ((InsertAdapter) store.insertRecord).insert((CaptureOwnership) argument);
                    // Marks the transaction for commit and must follow the insert: if the insert
                    // throws, the finally block ends the transaction without this mark and the row
                    // is rolled back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case 1: {
                ShieldStore store = (ShieldStore) owner;
                RoomDatabase database = (AppDatabase_Impl) store.db;
                database.beginTransaction();
                try {
                    ((InsertAdapter) store.deleteRecord).insert((CaptureConversationAlias) argument);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case 2: {
                ExpiryDao dao = (ExpiryDao) owner;
                RoomDatabase database = (AppDatabase_Impl) dao.database;
                database.beginTransaction();
                try {
                    dao.valueVector.insert((List) argument);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case 3: {
                ScopedValueHolder holder = (ScopedValueHolder) owner;
                RoomDatabase database = (AppDatabase_Impl) holder.database;
                database.beginTransaction();
                try {
                    holder.insertAdapter.insert((ArrayList) argument);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                SessionStore store = (SessionStore) owner;
                RoomDatabase database = (AppDatabase_Impl) store.source;
                database.beginTransaction();
                try {
                    // The id becomes the value of this Callable, so CoroutinesRoom.execute resumes
                    // its caller with the new row id.
                    Long id = ((InsertAdapter) store.handler).insertAndReturnId((ProtectionSessionEntity) argument);
                    database.setTransactionSuccessful();
                    return id;
                } finally {
                    database.endTransaction();
                }
            }
        }
    }
}
