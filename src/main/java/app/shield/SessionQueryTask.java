package app.shield;

import android.database.Cursor;

import com.tortanix.spoileralert.data.AppDatabase_Impl;

import cursors.WorkDao;
import dao.ProtectionTimer;
import persistence.RoomSqlQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs a RoomSqlQuery against ShieldStore.db and maps rows to CaptureConversationAlias or
 * CaptureOwnership objects, chosen by opcode.
 */
public final class SessionQueryTask implements Callable {
    public final int opcode;        // 0 -> single alias, 1 -> single ownership, otherwise all ownerships
    public final ShieldStore holder;
    public final RoomSqlQuery query;

    public SessionQueryTask(ShieldStore holder, RoomSqlQuery query, int opcode) {
        this.opcode = opcode;
        this.holder = holder;
        this.query = query;
    }

    @Override
    public final Object call() {
        // Opcodes 0 and 1 return the first row, or null when there are no rows. Any other value
        // returns a list, which is empty when no rows match.
        switch (opcode) {
            case 0: {
                AppDatabase_Impl database = (AppDatabase_Impl) holder.db;
                RoomSqlQuery statement = query;
                Object found = null;
                Cursor cursor = ProtectionTimer.query(database, statement, false);
                try {
                    // Column indexes are looked up by name once, before any row is read, so the
                    // order of columns in the query does not matter.
                    int col0 = WorkDao.getColumnIndex(cursor, "captureSessionId");
                    int col1 = WorkDao.getColumnIndex(cursor, "sourcePackage");
                    int col2 = WorkDao.getColumnIndex(cursor, "aliasHash");
                    int col3 = WorkDao.getColumnIndex(cursor, "conversationHash");
                    if (cursor.moveToFirst()) {
                        String captureSessionId = cursor.getString(col0);
                        String sourcePackage = cursor.getString(col1);
                        String aliasHash = cursor.getString(col2);
                        String conversationHash = cursor.getString(col3);
                        found = new CaptureConversationAlias(captureSessionId, sourcePackage, aliasHash, conversationHash);
                    }
                } finally {
                    // Closing the cursor and releasing the query happen in finally, so both run
                    // even if reading a row throws. This task releases the query it was given, so
                    // it takes ownership of that query.
                    cursor.close();
                    statement.release();
                }
                return found;
            }
            // Reads only the first row even if the query returns more.
            case 1: {
                AppDatabase_Impl database = (AppDatabase_Impl) holder.db;
                RoomSqlQuery statement = query;
                Object found = null;
                Cursor cursor = ProtectionTimer.query(database, statement, false);
                try {
                    int col0 = WorkDao.getColumnIndex(cursor, "captureSessionId");
                    int col1 = WorkDao.getColumnIndex(cursor, "sourcePackage");
                    int col2 = WorkDao.getColumnIndex(cursor, "notificationKeyHash");
                    int col3 = WorkDao.getColumnIndex(cursor, "conversationHash");
                    int col4 = WorkDao.getColumnIndex(cursor, "ownerSessionId");
                    int col5 = WorkDao.getColumnIndex(cursor, "consentSessionIdsJson");
                    if (cursor.moveToFirst()) {
                        String captureSessionId = cursor.getString(col0);
                        String sourcePackage = cursor.getString(col1);
                        String notificationKeyHash = cursor.getString(col2);
                        // conversationHash is the only column checked for NULL here; the other
                        // columns are read with getString directly.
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
                RoomSqlQuery statement = query;
                Object found = null;
                Cursor cursor = ProtectionTimer.query(database, statement, false);
                try {
                    int col0 = WorkDao.getColumnIndex(cursor, "captureSessionId");
                    int col1 = WorkDao.getColumnIndex(cursor, "sourcePackage");
                    int col2 = WorkDao.getColumnIndex(cursor, "notificationKeyHash");
                    int col3 = WorkDao.getColumnIndex(cursor, "conversationHash");
                    int col4 = WorkDao.getColumnIndex(cursor, "ownerSessionId");
                    int col5 = WorkDao.getColumnIndex(cursor, "consentSessionIdsJson");
                    // The list capacity comes from the row count. The cursor starts before the
                    // first row, so moveToNext visits every row in turn.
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
