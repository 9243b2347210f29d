/*
 * Executes a prebuilt RoomSQLiteQuery from ShieldStore and maps the cursor to result objects;
 * ShieldStore hands the task to CoroutinesRoom.execute, which invokes call. Opcode 0 returns the
 * first row as a CaptureConversationAlias or null. Opcode 1 returns the first row as a
 * CaptureOwnership or null. Any other value returns a list of every row as CaptureOwnership, which
 * is empty when nothing matches. Each branch closes the cursor and releases the query in finally,
 * so the query belongs to this task once constructed.
 */
package app.shield;

import android.database.Cursor;

import com.tortanix.spoileralert.data.AppDatabase_Impl;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs a RoomSQLiteQuery against ShieldStore.db and maps rows to CaptureConversationAlias or
 * CaptureOwnership objects, chosen by opcode.
 */
public final class SessionQueryTask implements Callable {
    public final int opcode;        // 0 -> single alias, 1 -> single ownership, otherwise all ownerships
    public final ShieldStore holder;
    /**
     * Released by every branch after one run, so a caller must not bind or execute it again.
     */
    public final RoomSQLiteQuery query;

    public SessionQueryTask(ShieldStore holder, RoomSQLiteQuery query, int opcode) {
        this.opcode = opcode;
        this.holder = holder;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (opcode) {
            case 0: {
                AppDatabase_Impl database = (AppDatabase_Impl) holder.db;
                RoomSQLiteQuery statement = query;
                Object found = null;
                // The false argument tells DBUtil not to copy the cursor into memory. Columns are
                // then looked up by name, so the mapping does not depend on the column order
                // SELECT * returns.
                Cursor cursor = DBUtil.query(database, statement, false);
                try {
                    // getColumnIndexOrThrow throws IllegalArgumentException when a column is
                    // absent, so a schema mismatch fails the call instead of producing half-filled
                    // objects.
                    int col0 = CursorUtil.getColumnIndexOrThrow(cursor, "captureSessionId");
                    int col1 = CursorUtil.getColumnIndexOrThrow(cursor, "sourcePackage");
                    int col2 = CursorUtil.getColumnIndexOrThrow(cursor, "aliasHash");
                    int col3 = CursorUtil.getColumnIndexOrThrow(cursor, "conversationHash");
                    // Reads only the first row. Further rows matching the key are ignored, and
                    // with no rows found stays null.
                    if (cursor.moveToFirst()) {
                        String captureSessionId = cursor.getString(col0);
                        String sourcePackage = cursor.getString(col1);
                        String aliasHash = cursor.getString(col2);
                        String conversationHash = cursor.getString(col3);
                        found = new CaptureConversationAlias(captureSessionId, sourcePackage, aliasHash, conversationHash);
                    }
                } finally {
                    // Runs even when mapping throws, so the cursor is closed and the query
                    // returned to Room's pool before the exception reaches the caller.
                    cursor.close();
                    statement.release();
                }
                return found;
            }
            case 1: {
                AppDatabase_Impl database = (AppDatabase_Impl) holder.db;
                RoomSQLiteQuery statement = query;
                Object found = null;
                Cursor cursor = DBUtil.query(database, statement, false);
                try {
                    int col0 = CursorUtil.getColumnIndexOrThrow(cursor, "captureSessionId");
                    int col1 = CursorUtil.getColumnIndexOrThrow(cursor, "sourcePackage");
                    int col2 = CursorUtil.getColumnIndexOrThrow(cursor, "notificationKeyHash");
                    int col3 = CursorUtil.getColumnIndexOrThrow(cursor, "conversationHash");
                    int col4 = CursorUtil.getColumnIndexOrThrow(cursor, "ownerSessionId");
                    int col5 = CursorUtil.getColumnIndexOrThrow(cursor, "consentSessionIdsJson");
                    if (cursor.moveToFirst()) {
                        String captureSessionId = cursor.getString(col0);
                        String sourcePackage = cursor.getString(col1);
                        String notificationKeyHash = cursor.getString(col2);
                        // conversationHash is the one column tested for SQL NULL before reading,
                        // matching its nullable field in CaptureOwnership.
                        String conversationHash = cursor.isNull(col3) ? null : cursor.getString(col3);
                        String ownerSessionId = cursor.getString(col4);
                        found = new CaptureOwnership(captureSessionId, sourcePackage, notificationKeyHash, conversationHash, ownerSessionId, cursor.getString(col5));
                    }
                } finally {
                    cursor.close();
                    statement.release();
                }
                return found;
            }
            default: {
                AppDatabase_Impl database = (AppDatabase_Impl) holder.db;
                RoomSQLiteQuery statement = query;
                Object found = null;
                Cursor cursor = DBUtil.query(database, statement, false);
                try {
                    int col0 = CursorUtil.getColumnIndexOrThrow(cursor, "captureSessionId");
                    int col1 = CursorUtil.getColumnIndexOrThrow(cursor, "sourcePackage");
                    int col2 = CursorUtil.getColumnIndexOrThrow(cursor, "notificationKeyHash");
                    int col3 = CursorUtil.getColumnIndexOrThrow(cursor, "conversationHash");
                    int col4 = CursorUtil.getColumnIndexOrThrow(cursor, "ownerSessionId");
                    int col5 = CursorUtil.getColumnIndexOrThrow(cursor, "consentSessionIdsJson");
                    // getCount only sizes the list up front. moveToNext from the position before
                    // the first row visits each row once, so zero rows give an empty list, never
                    // null.
                    List<CaptureOwnership> result = new ArrayList<>(cursor.getCount());
                    for (; cursor.moveToNext(); ) {
                        String captureSessionId = cursor.getString(col0);
                        String sourcePackage = cursor.getString(col1);
                        String notificationKeyHash = cursor.getString(col2);
                        String conversationHash = cursor.isNull(col3) ? null : cursor.getString(col3);
                        String ownerSessionId = cursor.getString(col4);
                        String consentSessionIdsJson = cursor.getString(col5);
                        CaptureOwnership item = new CaptureOwnership(captureSessionId, sourcePackage, notificationKeyHash, conversationHash, ownerSessionId, consentSessionIdsJson);
                        result.add(item);
                    }
                    found = result;
                } finally {
                    cursor.close();
                    statement.release();
                }
                return found;
            }
        }
    }
}
