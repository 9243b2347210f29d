/*
 * Runs one bound Room query against the DAO's database and turns the cursor into a result whose
 * shape depends on queryType: one VaultEntity or null, a list of VaultEntity rows, a list of
 * strings from the first column, or an integer from the first column. The constructor only stores
 * the DAO, the statement and the type. call() picks a branch by type, opens the cursor through
 * DBUtil, maps rows column by column and closes the cursor in a finally block in every branch. For
 * types 4, 5 and 6 the statement outlives call() and is released in finalize(); every other type
 * releases it as soon as its cursor is closed.
 */
package app.shield;

import android.database.Cursor;

import com.tortanix.spoileralert.data.AppDatabase_Impl;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * The raw Callable makes call() return Object, so whoever runs the task has to cast the result to
 * the shape its queryType produces.
 */
public final class NotificationQueryTask implements Callable {
    /**
     * Chooses both the result shape in call() and whether finalize() releases the statement; any
     * value outside 2 to 9 takes the single-row branch.
     */
    public final int queryType;
    /**
     * Only its database field is read, and it is cast to the generated database class before each
     * query.
     */
    public final NotificationDaoImpl dao;
    /**
     * The task releases this statement itself, either at the end of call() or in finalize(),
     * depending on queryType.
     */
    public final RoomSQLiteQuery statement;

    /**
     * Nothing runs here; the query executes only when call() is invoked, on whichever thread
     * invokes it.
     */
    public NotificationQueryTask(NotificationDaoImpl notificationDaoImpl, RoomSQLiteQuery roomSqlQuery, int i) {
        this.queryType = i;
        this.dao = notificationDaoImpl;
        this.statement = roomSqlQuery;
    }

    @Override
    public Object call() {
        // Java matches cases by value, so the default label sitting in the middle changes nothing:
        // 2 through 9 go to their own blocks, while 0, 1 and any other value share the first
        // block.
        switch (this.queryType) {
            case 0:
            case 1:
            default: {
                // Single row or null; the statement is released right after the read
                AppDatabase_Impl appDatabase_Impl = (AppDatabase_Impl) this.dao.database;
                RoomSQLiteQuery roomSqlQuery = this.statement;
                // The cursor is opened before the try, so if DBUtil.query throws, the finally
                // block is never entered and the exception leaves call() directly.
                Cursor query = DBUtil.query(appDatabase_Impl, roomSqlQuery, false);
                try {
                    // Column positions are looked up by name once, before any row is read;
                    // getColumnIndexOrThrow throws if a name is absent, so the statement's result
                    // must contain all twenty columns listed here.
                    int columnIndexOf = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOf2 = CursorUtil.getColumnIndexOrThrow(query, "shieldId");
                    int columnIndexOf3 = CursorUtil.getColumnIndexOrThrow(query, "sourcePackage");
                    int columnIndexOf4 = CursorUtil.getColumnIndexOrThrow(query, "sourceAppLabel");
                    int columnIndexOf5 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOf6 = CursorUtil.getColumnIndexOrThrow(query, "text");
                    int columnIndexOf7 = CursorUtil.getColumnIndexOrThrow(query, "postedAtMillis");
                    int columnIndexOf8 = CursorUtil.getColumnIndexOrThrow(query, "notificationKey");
                    int columnIndexOf9 = CursorUtil.getColumnIndexOrThrow(query, "revealedAtMillis");
                    int columnIndexOf10 = CursorUtil.getColumnIndexOrThrow(query, "conversation");
                    int columnIndexOf11 = CursorUtil.getColumnIndexOrThrow(query, "messageCount");
                    int columnIndexOf12 = CursorUtil.getColumnIndexOrThrow(query, "isConversation");
                    int columnIndexOf13 = CursorUtil.getColumnIndexOrThrow(query, "isImportantConversation");
                    int columnIndexOf14 = CursorUtil.getColumnIndexOrThrow(query, "sourceCategory");
                    int columnIndexOf15 = CursorUtil.getColumnIndexOrThrow(query, "hasExactOpen");
                    int columnIndexOf16 = CursorUtil.getColumnIndexOrThrow(query, "hasReplyAction");
                    int columnIndexOf17 = CursorUtil.getColumnIndexOrThrow(query, "hasMarkUnreadAction");
                    int columnIndexOf18 = CursorUtil.getColumnIndexOrThrow(query, "captureSessionId");
                    int columnIndexOf19 = CursorUtil.getColumnIndexOrThrow(query, "ownerSessionId");
                    int columnIndexOf20 = CursorUtil.getColumnIndexOrThrow(query, "captureMatchMode");
                    VaultEntity notificationData;
                    // Only the first row is mapped; further rows are ignored, and an empty result
                    // gives null rather than an exception.
                    if (query.moveToFirst()) {
                        long j = query.getLong(columnIndexOf);
                        long j2 = query.getLong(columnIndexOf2);
                        String string = query.getString(columnIndexOf3);
                        String string2 = query.getString(columnIndexOf4);
                        String string3 = query.getString(columnIndexOf5);
                        String string4 = query.getString(columnIndexOf6);
                        long j3 = query.getLong(columnIndexOf7);
                        String string5 = query.getString(columnIndexOf8);
                        // revealedAtMillis, conversation, sourceCategory, captureSessionId and
                        // ownerSessionId are tested with isNull first and become Java null; the
                        // remaining columns are read directly with no null check.
                        Long valueOf = query.isNull(columnIndexOf9) ? null : Long.valueOf(query.getLong(columnIndexOf9));
                        String string6 = query.isNull(columnIndexOf10) ? null : query.getString(columnIndexOf10);
                        int i = query.getInt(columnIndexOf11);
                        // Flags are stored as integers and any non-zero value counts as true, so 1
                        // and 2 both give true and only 0 gives false.
                        boolean z = query.getInt(columnIndexOf12) != 0;
                        boolean z2 = query.getInt(columnIndexOf13) != 0;
                        String string7 = query.isNull(columnIndexOf14) ? null : query.getString(columnIndexOf14);
                        boolean z3 = query.getInt(columnIndexOf15) != 0;
                        boolean z4 = query.getInt(columnIndexOf16) != 0;
                        boolean z5 = query.getInt(columnIndexOf17) != 0;
                        String str = query.isNull(columnIndexOf18) ? null : query.getString(columnIndexOf18);
                        String str2 = query.isNull(columnIndexOf19) ? null : query.getString(columnIndexOf19);
                        String string8 = query.getString(columnIndexOf20);
                        // The twenty values are passed in the same order as the column lookups
                        // above, and that order has to match the VaultEntity constructor exactly.
                        notificationData = new VaultEntity(j, j2, string, string2, string3, string4, j3, string5, valueOf, string6, i, z, z2, string7, z3, z4, z5, str, str2, string8);
                    } else {
                        notificationData = null;
                    }
                    return notificationData;
                } finally {
                    // The cursor is closed before the statement is released, so the bound
                    // arguments are given back only after the read is finished, on the normal path
                    // and on the exception path alike.
                    query.close();
                    roomSqlQuery.release();
                }
            }
            case 2:
            case 7:
            case 8: {
                // All rows; the statement is released right after the read
                AppDatabase_Impl appDatabase_Impl2 = (AppDatabase_Impl) this.dao.database;
                RoomSQLiteQuery roomSqlQuery2 = this.statement;
                Cursor query2 = DBUtil.query(appDatabase_Impl2, roomSqlQuery2, false);
                try {
                    int columnIndexOf = CursorUtil.getColumnIndexOrThrow(query2, "id");
                    int columnIndexOf2 = CursorUtil.getColumnIndexOrThrow(query2, "shieldId");
                    int columnIndexOf3 = CursorUtil.getColumnIndexOrThrow(query2, "sourcePackage");
                    int columnIndexOf4 = CursorUtil.getColumnIndexOrThrow(query2, "sourceAppLabel");
                    int columnIndexOf5 = CursorUtil.getColumnIndexOrThrow(query2, "title");
                    int columnIndexOf6 = CursorUtil.getColumnIndexOrThrow(query2, "text");
                    int columnIndexOf7 = CursorUtil.getColumnIndexOrThrow(query2, "postedAtMillis");
                    int columnIndexOf8 = CursorUtil.getColumnIndexOrThrow(query2, "notificationKey");
                    int columnIndexOf9 = CursorUtil.getColumnIndexOrThrow(query2, "revealedAtMillis");
                    int columnIndexOf10 = CursorUtil.getColumnIndexOrThrow(query2, "conversation");
                    int columnIndexOf11 = CursorUtil.getColumnIndexOrThrow(query2, "messageCount");
                    int columnIndexOf12 = CursorUtil.getColumnIndexOrThrow(query2, "isConversation");
                    int columnIndexOf13 = CursorUtil.getColumnIndexOrThrow(query2, "isImportantConversation");
                    int columnIndexOf14 = CursorUtil.getColumnIndexOrThrow(query2, "sourceCategory");
                    int columnIndexOf15 = CursorUtil.getColumnIndexOrThrow(query2, "hasExactOpen");
                    int columnIndexOf16 = CursorUtil.getColumnIndexOrThrow(query2, "hasReplyAction");
                    int columnIndexOf17 = CursorUtil.getColumnIndexOrThrow(query2, "hasMarkUnreadAction");
                    int columnIndexOf18 = CursorUtil.getColumnIndexOrThrow(query2, "captureSessionId");
                    int columnIndexOf19 = CursorUtil.getColumnIndexOrThrow(query2, "ownerSessionId");
                    int columnIndexOf20 = CursorUtil.getColumnIndexOrThrow(query2, "captureMatchMode");
                    // getCount() only sets the list's starting capacity; moveToNext() starts
                    // before the first row, so every row is visited once and an empty result
                    // returns an empty list, not null.
                    ArrayList arrayList = new ArrayList(query2.getCount());
                    while (query2.moveToNext()) {
                        long j = query2.getLong(columnIndexOf);
                        long j2 = query2.getLong(columnIndexOf2);
                        String string = query2.getString(columnIndexOf3);
                        String string2 = query2.getString(columnIndexOf4);
                        String string3 = query2.getString(columnIndexOf5);
                        String string4 = query2.getString(columnIndexOf6);
                        long j3 = query2.getLong(columnIndexOf7);
                        String string5 = query2.getString(columnIndexOf8);
                        Long valueOf = query2.isNull(columnIndexOf9) ? null : Long.valueOf(query2.getLong(columnIndexOf9));
                        String string6 = query2.isNull(columnIndexOf10) ? null : query2.getString(columnIndexOf10);
                        int i = query2.getInt(columnIndexOf11);
                        boolean z = query2.getInt(columnIndexOf12) != 0;
                        boolean z2 = query2.getInt(columnIndexOf13) != 0;
                        String string7 = query2.isNull(columnIndexOf14) ? null : query2.getString(columnIndexOf14);
                        boolean z3 = query2.getInt(columnIndexOf15) != 0;
                        boolean z4 = query2.getInt(columnIndexOf16) != 0;
                        boolean z5 = query2.getInt(columnIndexOf17) != 0;
                        String str = query2.isNull(columnIndexOf18) ? null : query2.getString(columnIndexOf18);
                        String str2 = query2.isNull(columnIndexOf19) ? null : query2.getString(columnIndexOf19);
                        String string8 = query2.getString(columnIndexOf20);
                        // Each row becomes a new VaultEntity in cursor order, so the list keeps
                        // whatever ordering the SQL statement defines.
                        arrayList.add(new VaultEntity(j, j2, string, string2, string3, string4, j3, string5, valueOf, string6, i, z, z2, string7, z3, z4, z5, str, str2, string8));
                    }
                    return arrayList;
                } finally {
                    query2.close();
                    roomSqlQuery2.release();
                }
            }
            case 3: {
                AppDatabase_Impl appDatabase_Impl3 = (AppDatabase_Impl) this.dao.database;
                RoomSQLiteQuery roomSqlQuery3 = this.statement;
                Cursor query3 = DBUtil.query(appDatabase_Impl3, roomSqlQuery3, false);
                try {
                    // No column is looked up by name in this branch: only index 0 is read, so the
                    // text wanted must be the first selected column and any other columns are
                    // ignored.
                    ArrayList arrayList = new ArrayList(query3.getCount());
                    while (query3.moveToNext()) {
                        arrayList.add(query3.getString(0));
                    }
                    // An empty result returns an empty list here as well.
                    return arrayList;
                } finally {
                    query3.close();
                    roomSqlQuery3.release();
                }
            }
            case 4:
            case 5: {
                // All rows; the statement is released in finalize()
                Cursor query4 = DBUtil.query((AppDatabase_Impl) this.dao.database, this.statement, false);
                try {
                    int columnIndexOf = CursorUtil.getColumnIndexOrThrow(query4, "id");
                    int columnIndexOf2 = CursorUtil.getColumnIndexOrThrow(query4, "shieldId");
                    int columnIndexOf3 = CursorUtil.getColumnIndexOrThrow(query4, "sourcePackage");
                    int columnIndexOf4 = CursorUtil.getColumnIndexOrThrow(query4, "sourceAppLabel");
                    int columnIndexOf5 = CursorUtil.getColumnIndexOrThrow(query4, "title");
                    int columnIndexOf6 = CursorUtil.getColumnIndexOrThrow(query4, "text");
                    int columnIndexOf7 = CursorUtil.getColumnIndexOrThrow(query4, "postedAtMillis");
                    int columnIndexOf8 = CursorUtil.getColumnIndexOrThrow(query4, "notificationKey");
                    int columnIndexOf9 = CursorUtil.getColumnIndexOrThrow(query4, "revealedAtMillis");
                    int columnIndexOf10 = CursorUtil.getColumnIndexOrThrow(query4, "conversation");
                    int columnIndexOf11 = CursorUtil.getColumnIndexOrThrow(query4, "messageCount");
                    int columnIndexOf12 = CursorUtil.getColumnIndexOrThrow(query4, "isConversation");
                    int columnIndexOf13 = CursorUtil.getColumnIndexOrThrow(query4, "isImportantConversation");
                    int columnIndexOf14 = CursorUtil.getColumnIndexOrThrow(query4, "sourceCategory");
                    int columnIndexOf15 = CursorUtil.getColumnIndexOrThrow(query4, "hasExactOpen");
                    int columnIndexOf16 = CursorUtil.getColumnIndexOrThrow(query4, "hasReplyAction");
                    int columnIndexOf17 = CursorUtil.getColumnIndexOrThrow(query4, "hasMarkUnreadAction");
                    int columnIndexOf18 = CursorUtil.getColumnIndexOrThrow(query4, "captureSessionId");
                    int columnIndexOf19 = CursorUtil.getColumnIndexOrThrow(query4, "ownerSessionId");
                    int columnIndexOf20 = CursorUtil.getColumnIndexOrThrow(query4, "captureMatchMode");
                    // This mapping matches the list branch above field for field and only the
                    // statement's ownership differs, so a change to one column mapping has to be
                    // repeated in every entity branch.
                    ArrayList arrayList = new ArrayList(query4.getCount());
                    while (query4.moveToNext()) {
                        long j = query4.getLong(columnIndexOf);
                        long j2 = query4.getLong(columnIndexOf2);
                        String string = query4.getString(columnIndexOf3);
                        String string2 = query4.getString(columnIndexOf4);
                        String string3 = query4.getString(columnIndexOf5);
                        String string4 = query4.getString(columnIndexOf6);
                        long j3 = query4.getLong(columnIndexOf7);
                        String string5 = query4.getString(columnIndexOf8);
                        Long valueOf = query4.isNull(columnIndexOf9) ? null : Long.valueOf(query4.getLong(columnIndexOf9));
                        String string6 = query4.isNull(columnIndexOf10) ? null : query4.getString(columnIndexOf10);
                        int i = query4.getInt(columnIndexOf11);
                        boolean z = query4.getInt(columnIndexOf12) != 0;
                        boolean z2 = query4.getInt(columnIndexOf13) != 0;
                        String string7 = query4.isNull(columnIndexOf14) ? null : query4.getString(columnIndexOf14);
                        boolean z3 = query4.getInt(columnIndexOf15) != 0;
                        boolean z4 = query4.getInt(columnIndexOf16) != 0;
                        boolean z5 = query4.getInt(columnIndexOf17) != 0;
                        String str = query4.isNull(columnIndexOf18) ? null : query4.getString(columnIndexOf18);
                        String str2 = query4.isNull(columnIndexOf19) ? null : query4.getString(columnIndexOf19);
                        String string8 = query4.getString(columnIndexOf20);
                        arrayList.add(new VaultEntity(j, j2, string, string2, string3, string4, j3, string5, valueOf, string6, i, z, z2, string7, z3, z4, z5, str, str2, string8));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed; the statement stays bound, so a later call() on
                    // the same task can run it again.
                    query4.close();
                }
            }
            case 6: {
                // Count; the statement is released in finalize()
                Cursor query6 = DBUtil.query((AppDatabase_Impl) this.dao.database, this.statement, false);
                try {
                    int i;
                    // The first column of the first row is read as an int; with no row the result
                    // is 0, so an empty result and a real count of zero reach the caller as the
                    // same value.
                    if (query6.moveToFirst()) {
                        i = query6.getInt(0);
                    } else {
                        i = 0;
                    }
                    // Boxed to Integer because call() returns Object.
                    return Integer.valueOf(i);
                } finally {
                    query6.close();
                }
            }
            case 9: {
                AppDatabase_Impl appDatabase_Impl9 = (AppDatabase_Impl) this.dao.database;
                RoomSQLiteQuery roomSqlQuery9 = this.statement;
                // Reads the same first-column integer as type 6; the difference is ownership,
                // since this branch releases the statement in its finally block rather than
                // leaving it to finalize().
                Cursor query9 = DBUtil.query(appDatabase_Impl9, roomSqlQuery9, false);
                try {
                    int i;
                    if (query9.moveToFirst()) {
                        i = query9.getInt(0);
                    } else {
                        i = 0;
                    }
                    return Integer.valueOf(i);
                } finally {
                    query9.close();
                    roomSqlQuery9.release();
                }
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Runs when the garbage collector finalizes the task, with no guaranteed timing; types 4,
        // 5 and 6 release the statement here because call() left it bound, and every other type,
        // which already released it in call(), goes to Object's finalize instead.
        switch (this.queryType) {
            case 4:
                this.statement.release();
                return;
            case 5:
                this.statement.release();
                return;
            case 6:
                this.statement.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
