package app.shield;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.tortanix.spoileralert.data.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs a Room query and maps its rows to ProtectionSessionEntity. Kind selects the result shape
 * and who releases the query. Kind 2 returns one entity or null; every other kind returns a list.
 * Kind 1 keeps the query for repeated runs; the rest release it at the end of call().
 */
public final class SessionQueryCallable implements Callable {
    /**
     * Any value outside 0 to 3 takes the default branch, which behaves like kinds 0 and 3.
     */
    public final int kind;
    public final SessionStore database;
    public final RoomSQLiteQuery statement;

    /**
     * From here on this object owns the query: call() releases it for most kinds, and finalize()
     * releases it for kind 1.
     */
    public SessionQueryCallable(SessionStore database, RoomSQLiteQuery statement, int kind) {
        this.kind = kind;
        this.database = database;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            // One-shot list query. The query is released afterwards, so this instance must not be
            // called again.
            case 0: {
                AppDatabase_Impl db = (AppDatabase_Impl) database.source;
                RoomSQLiteQuery query = this.statement;
                Cursor cursor = DBUtil.query(db, query, false);
                ArrayList<ProtectionSessionEntity> sessions;
                try {
                    // Column lookups happen once, before the loop. A missing column throws here,
                    // and the finally block still closes the cursor and releases the query.
                    int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
                    int shieldIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shieldId");
                    int shieldKindIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shieldKind");
                    int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAtMillis");
                    int endedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endedAtMillis");
                    int endReasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endReason");
                    int revealAuthorizedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "revealAuthorizedAtMillis");
                    // The list is presized to the row count. An empty result yields an empty list,
                    // never null.
                    sessions = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String sessionId = cursor.getString(sessionIdIndex);
                        long shieldId = cursor.getLong(shieldIdIndex);
                        String shieldKind = cursor.getString(shieldKindIndex);
                        String displayName = cursor.getString(displayNameIndex);
                        long createdAtMillis = cursor.getLong(createdAtIndex);
                        // Only these three columns may be NULL and map to null; the others are
                        // read as non-null values.
                        Long endedAtMillis = cursor.isNull(endedAtIndex) ? null : Long.valueOf(cursor.getLong(endedAtIndex));
                        String endReason = cursor.isNull(endReasonIndex) ? null : cursor.getString(endReasonIndex);
                        Long revealAuthorizedAtMillis = cursor.isNull(revealAuthorizedAtIndex) ? null : Long.valueOf(cursor.getLong(revealAuthorizedAtIndex));
                        // Argument order must match ProtectionSessionEntity's constructor. All
                        // four branches repeat this mapping, so a column change needs every copy
                        // updated.
                        sessions.add(new ProtectionSessionEntity(sessionId, shieldId, shieldKind, displayName, createdAtMillis, endedAtMillis, endReason, revealAuthorizedAtMillis));
                    }
                } finally {
                    // The cursor is closed before the query is released, on success or failure.
                    cursor.close();
                    query.release();
                }
                return sessions;
            }
            // Same mapping as kind 0, but repeatable: the query is left alive between calls.
            case 1: {
                Cursor cursor = DBUtil.query((AppDatabase_Impl) database.source, this.statement, false);
                ArrayList<ProtectionSessionEntity> sessions;
                try {
                    int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
                    int shieldIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shieldId");
                    int shieldKindIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shieldKind");
                    int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAtMillis");
                    int endedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endedAtMillis");
                    int endReasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endReason");
                    int revealAuthorizedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "revealAuthorizedAtMillis");
                    sessions = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String sessionId = cursor.getString(sessionIdIndex);
                        long shieldId = cursor.getLong(shieldIdIndex);
                        String shieldKind = cursor.getString(shieldKindIndex);
                        String displayName = cursor.getString(displayNameIndex);
                        long createdAtMillis = cursor.getLong(createdAtIndex);
                        Long endedAtMillis = cursor.isNull(endedAtIndex) ? null : Long.valueOf(cursor.getLong(endedAtIndex));
                        String endReason = cursor.isNull(endReasonIndex) ? null : cursor.getString(endReasonIndex);
                        Long revealAuthorizedAtMillis = cursor.isNull(revealAuthorizedAtIndex) ? null : Long.valueOf(cursor.getLong(revealAuthorizedAtIndex));
                        sessions.add(new ProtectionSessionEntity(sessionId, shieldId, shieldKind, displayName, createdAtMillis, endedAtMillis, endReason, revealAuthorizedAtMillis));
                    }
                } finally {
                    // the query stays alive for repeated runs and is released in finalize()
                    cursor.close();
                }
                return sessions;
            }
            // Single-row lookup: only the first row is read, and any further rows are ignored.
            case 2: {
                AppDatabase_Impl db = (AppDatabase_Impl) database.source;
                RoomSQLiteQuery query = this.statement;
                Cursor cursor = DBUtil.query(db, query, false);
                ProtectionSessionEntity session;
                try {
                    int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
                    int shieldIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shieldId");
                    int shieldKindIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shieldKind");
                    int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAtMillis");
                    int endedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endedAtMillis");
                    int endReasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endReason");
                    int revealAuthorizedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "revealAuthorizedAtMillis");
                    boolean hasRow = cursor.moveToFirst();
                    // Stays null when moveToFirst finds no row, so callers must handle a missing
                    // session.
                    session = null;
                    if (hasRow) {
                        String sessionId = cursor.getString(sessionIdIndex);
                        long shieldId = cursor.getLong(shieldIdIndex);
                        String shieldKind = cursor.getString(shieldKindIndex);
                        String displayName = cursor.getString(displayNameIndex);
                        long createdAtMillis = cursor.getLong(createdAtIndex);
                        Long endedAtMillis = cursor.isNull(endedAtIndex) ? null : Long.valueOf(cursor.getLong(endedAtIndex));
                        String endReason = cursor.isNull(endReasonIndex) ? null : cursor.getString(endReasonIndex);
                        Long revealAuthorizedAtMillis = cursor.isNull(revealAuthorizedAtIndex) ? null : Long.valueOf(cursor.getLong(revealAuthorizedAtIndex));
                        session = new ProtectionSessionEntity(sessionId, shieldId, shieldKind, displayName, createdAtMillis, endedAtMillis, endReason, revealAuthorizedAtMillis);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return session;
            }
            // Identical to kind 0: a full list, with the query released afterwards.
            case 3: {
                AppDatabase_Impl db = (AppDatabase_Impl) database.source;
                RoomSQLiteQuery query = this.statement;
                Cursor cursor = DBUtil.query(db, query, false);
                ArrayList<ProtectionSessionEntity> sessions;
                try {
                    int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
                    int shieldIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shieldId");
                    int shieldKindIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shieldKind");
                    int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAtMillis");
                    int endedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endedAtMillis");
                    int endReasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endReason");
                    int revealAuthorizedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "revealAuthorizedAtMillis");
                    sessions = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String sessionId = cursor.getString(sessionIdIndex);
                        long shieldId = cursor.getLong(shieldIdIndex);
                        String shieldKind = cursor.getString(shieldKindIndex);
                        String displayName = cursor.getString(displayNameIndex);
                        long createdAtMillis = cursor.getLong(createdAtIndex);
                        Long endedAtMillis = cursor.isNull(endedAtIndex) ? null : Long.valueOf(cursor.getLong(endedAtIndex));
                        String endReason = cursor.isNull(endReasonIndex) ? null : cursor.getString(endReasonIndex);
                        Long revealAuthorizedAtMillis = cursor.isNull(revealAuthorizedAtIndex) ? null : Long.valueOf(cursor.getLong(revealAuthorizedAtIndex));
                        sessions.add(new ProtectionSessionEntity(sessionId, shieldId, shieldKind, displayName, createdAtMillis, endedAtMillis, endReason, revealAuthorizedAtMillis));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return sessions;
            }
            // Reached by any kind outside 0 to 3; same mapping and release as kind 0.
            default: {
                AppDatabase_Impl db = (AppDatabase_Impl) database.source;
                RoomSQLiteQuery query = this.statement;
                Cursor cursor = DBUtil.query(db, query, false);
                ArrayList<ProtectionSessionEntity> sessions;
                try {
                    int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
                    int shieldIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shieldId");
                    int shieldKindIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shieldKind");
                    int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAtMillis");
                    int endedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endedAtMillis");
                    int endReasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endReason");
                    int revealAuthorizedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "revealAuthorizedAtMillis");
                    sessions = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String sessionId = cursor.getString(sessionIdIndex);
                        long shieldId = cursor.getLong(shieldIdIndex);
                        String shieldKind = cursor.getString(shieldKindIndex);
                        String displayName = cursor.getString(displayNameIndex);
                        long createdAtMillis = cursor.getLong(createdAtIndex);
                        Long endedAtMillis = cursor.isNull(endedAtIndex) ? null : Long.valueOf(cursor.getLong(endedAtIndex));
                        String endReason = cursor.isNull(endReasonIndex) ? null : cursor.getString(endReasonIndex);
                        Long revealAuthorizedAtMillis = cursor.isNull(revealAuthorizedAtIndex) ? null : Long.valueOf(cursor.getLong(revealAuthorizedAtIndex));
                        sessions.add(new ProtectionSessionEntity(sessionId, shieldId, shieldKind, displayName, createdAtMillis, endedAtMillis, endReason, revealAuthorizedAtMillis));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return sessions;
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 1:
                this.statement.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
