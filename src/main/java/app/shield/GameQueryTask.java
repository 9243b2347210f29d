/*
 * Callable that turns a prepared query on the ExpiryDao database into GameEntity values with seven
 * fields: id, shieldId, name, shortName, startMillis, completed and fetchedAtMillis. All five
 * branches of call share the same column lookup and row mapping. They differ only in how many rows
 * they keep and in whether they give up $_sql themselves. Nothing here reads ExpiryDao state other
 * than its database.
 */
package app.shield;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.tortanix.spoileralert.data.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs one prepared query against the ExpiryDao database and maps its rows to GameEntity.
 * $r8$classId decides whether one row or a list comes back, and where $_sql.release() is called.
 */
public final class GameQueryTask implements Callable<Object> {
    /**
     * Fixed at construction and read by both call and finalize, so the two always agree on the
     * branch a given task took.
     */
    public final int $r8$classId;
    public final RoomSQLiteQuery $_sql;
    /**
     * Only its database field is used, as the target of every query.
     */
    public final ExpiryDao this$0;

    public GameQueryTask(ExpiryDao expiryDao, RoomSQLiteQuery sql, int classId) {
        this.$r8$classId = classId;
        this.this$0 = expiryDao;
        this.$_sql = sql;
    }

    @Override
    public final Object call() {
        // Cases 0, 1 and default return every row as a list and do not call $_sql.release(); finalize
        // calls it for 0, 1 and 4. Case 2 returns one row, and cases 2 and 3 call d() in their own
        // finally.
        switch (this.$r8$classId) {
            // Keeping $_sql unreleased after returning lets the same task be called more than
            // once.
            case 0: {
                Cursor cursor = DBUtil.query((AppDatabase_Impl) this.this$0.database, this.$_sql, false);
                try {
                    // Each column index is resolved by name once per call, before the loop, so a
                    // missing column fails with an exception before any entity is built.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int shieldIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shieldId");
                    int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int shortNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shortName");
                    int startMillisColumn = CursorUtil.getColumnIndexOrThrow(cursor, "startMillis");
                    int completedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "completed");
                    int fetchedAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fetchedAtMillis");
                    // Sized to getCount so the list does not grow while filling; an empty cursor
                    // gives an empty list.
                    ArrayList games = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // completed maps to true for any non-zero value; no column is checked with
                        // isNull in this mapping.
                        games.add(new GameEntity(cursor.getString(idColumn), cursor.getLong(shieldIdColumn), cursor.getString(nameColumn), cursor.getString(shortNameColumn), cursor.getLong(startMillisColumn), cursor.getInt(completedColumn) != 0, cursor.getLong(fetchedAtColumn)));
                    }
                    return games;
                } finally {
                    // Closing in finally keeps the cursor from leaking when a column lookup or
                    // read throws.
                    cursor.close();
                }
            }
            // Case 1 repeats case 0 line for line; a change to the mapping must be made in all
            // five branches.
            case 1: {
                Cursor cursor = DBUtil.query((AppDatabase_Impl) this.this$0.database, this.$_sql, false);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int shieldIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shieldId");
                    int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int shortNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shortName");
                    int startMillisColumn = CursorUtil.getColumnIndexOrThrow(cursor, "startMillis");
                    int completedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "completed");
                    int fetchedAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fetchedAtMillis");
                    ArrayList games = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        games.add(new GameEntity(cursor.getString(idColumn), cursor.getLong(shieldIdColumn), cursor.getString(nameColumn), cursor.getString(shortNameColumn), cursor.getLong(startMillisColumn), cursor.getInt(completedColumn) != 0, cursor.getLong(fetchedAtColumn)));
                    }
                    return games;
                } finally {
                    cursor.close();
                }
            }
            // Case 2 is the only branch that returns one GameEntity instead of a list.
            case 2: {
                Cursor cursor = DBUtil.query((AppDatabase_Impl) this.this$0.database, this.$_sql, false);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int shieldIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shieldId");
                    int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int shortNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shortName");
                    int startMillisColumn = CursorUtil.getColumnIndexOrThrow(cursor, "startMillis");
                    int completedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "completed");
                    int fetchedAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fetchedAtMillis");
                    GameEntity gameEntity = null;
                    // moveToFirst is false on an empty cursor, so the result stays null; rows
                    // after the first are ignored.
                    if (cursor.moveToFirst()) {
                        gameEntity = new GameEntity(cursor.getString(idColumn), cursor.getLong(shieldIdColumn), cursor.getString(nameColumn), cursor.getString(shortNameColumn), cursor.getLong(startMillisColumn), cursor.getInt(completedColumn) != 0, cursor.getLong(fetchedAtColumn));
                    }
                    return gameEntity;
                } finally {
                    cursor.close();
                    // Released here because finalize leaves ids 2 and 3 to the default finalizer;
                    // once released, the task must not be called again.
                    this.$_sql.release();
                }
            }
            // Case 3 builds the full list like case 0 but gives up $_sql after one run.
            case 3: {
                Cursor cursor = DBUtil.query((AppDatabase_Impl) this.this$0.database, this.$_sql, false);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int shieldIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shieldId");
                    int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int shortNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shortName");
                    int startMillisColumn = CursorUtil.getColumnIndexOrThrow(cursor, "startMillis");
                    int completedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "completed");
                    int fetchedAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fetchedAtMillis");
                    ArrayList games = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        games.add(new GameEntity(cursor.getString(idColumn), cursor.getLong(shieldIdColumn), cursor.getString(nameColumn), cursor.getString(shortNameColumn), cursor.getLong(startMillisColumn), cursor.getInt(completedColumn) != 0, cursor.getLong(fetchedAtColumn)));
                    }
                    return games;
                } finally {
                    cursor.close();
                    this.$_sql.release();
                }
            }
            // The default branch covers every id outside 0 to 3, negative ones included, and so
            // also id 4, whose query finalize releases.
            default: {
                Cursor cursor = DBUtil.query((AppDatabase_Impl) this.this$0.database, this.$_sql, false);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int shieldIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shieldId");
                    int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int shortNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shortName");
                    int startMillisColumn = CursorUtil.getColumnIndexOrThrow(cursor, "startMillis");
                    int completedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "completed");
                    int fetchedAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fetchedAtMillis");
                    // Same sizing and mapping as case 0.
                    ArrayList games = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        games.add(new GameEntity(cursor.getString(idColumn), cursor.getLong(shieldIdColumn), cursor.getString(nameColumn), cursor.getString(shortNameColumn), cursor.getLong(startMillisColumn), cursor.getInt(completedColumn) != 0, cursor.getLong(fetchedAtColumn)));
                    }
                    return games;
                } finally {
                    cursor.close();
                }
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        // The ids listed here are exactly the ones whose branch in call leaves $_sql open after
        // returning.
        switch (this.$r8$classId) {
            case 0:
            case 1:
            case 4:
                this.$_sql.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
