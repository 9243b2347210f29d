/*
 * Runs a prepared Room query on the database held by a ScopedValueHolder and maps its rows to
 * LeagueGameEntity objects. $r8$classId selects the shape: 0 returns the first row or null and
 * releases the query when call ends, while any other value returns every row as a list and keeps
 * the query. For id 1, finalize does the release instead. Both paths close the cursor in a finally
 * block, so a throwing column lookup still closes it.
 */
package app.shield;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.tortanix.spoileralert.data.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class GameDetailQueryTask implements Callable<Object> {
    public final int $r8$classId;
    public final RoomSQLiteQuery $_sql;
    public final ScopedValueHolder this$0;

    public GameDetailQueryTask(ScopedValueHolder scopedValueHolder, RoomSQLiteQuery sql, int classId) {
        this.$r8$classId = classId;
        this.this$0 = scopedValueHolder;
        this.$_sql = sql;
    }

    @Override
    public final Object call() {
        // Single-row path; every other id takes the list path below.
        if (this.$r8$classId == 0) {
            Cursor cursor = DBUtil.query((AppDatabase_Impl) this.this$0.database, this.$_sql, false);
            try {
                // Columns are found by name, so their order in the SELECT does not matter; a
                // missing name throws before any row is read.
                int eventIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "eventId");
                int leagueIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "leagueId");
                int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int shortNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shortName");
                int startMillisColumn = CursorUtil.getColumnIndexOrThrow(cursor, "startMillis");
                int completedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "completed");
                int homeEspnIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "homeEspnId");
                int awayEspnIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "awayEspnId");
                int labelColumn = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                int fetchedAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fetchedAtMillis");
                int endMillisColumn = CursorUtil.getColumnIndexOrThrow(cursor, "endMillis");
                int phaseColumn = CursorUtil.getColumnIndexOrThrow(cursor, "phase");
                LeagueGameEntity leagueGameEntity = null;
                // Only the first row is mapped; an empty cursor leaves the result null, and any
                // later rows are ignored.
                if (cursor.moveToFirst()) {
                    // completed is read as an integer and becomes true for any non-zero value;
                    // label, endMillis and phase are checked with isNull and map to null, while
                    // the other columns are read without a null check.
                    leagueGameEntity = new LeagueGameEntity(cursor.getString(eventIdColumn), cursor.getString(leagueIdColumn), cursor.getString(nameColumn), cursor.getString(shortNameColumn), cursor.getLong(startMillisColumn), cursor.getInt(completedColumn) != 0, cursor.getString(homeEspnIdColumn), cursor.getString(awayEspnIdColumn), cursor.isNull(labelColumn) ? null : cursor.getString(labelColumn), cursor.getLong(fetchedAtColumn), cursor.isNull(endMillisColumn) ? null : Long.valueOf(cursor.getLong(endMillisColumn)), cursor.isNull(phaseColumn) ? null : cursor.getString(phaseColumn));
                }
                return leagueGameEntity;
            } finally {
                cursor.close();
                // Once released, the query goes back to Room's pool, so this task must not be
                // called again.
                this.$_sql.release();
            }
        }
        Cursor cursor = DBUtil.query((AppDatabase_Impl) this.this$0.database, this.$_sql, false);
        try {
            int eventIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "eventId");
            int leagueIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "leagueId");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int shortNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shortName");
            int startMillisColumn = CursorUtil.getColumnIndexOrThrow(cursor, "startMillis");
            int completedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "completed");
            int homeEspnIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "homeEspnId");
            int awayEspnIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "awayEspnId");
            int labelColumn = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int fetchedAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fetchedAtMillis");
            int endMillisColumn = CursorUtil.getColumnIndexOrThrow(cursor, "endMillis");
            int phaseColumn = CursorUtil.getColumnIndexOrThrow(cursor, "phase");
            // Presized to the row count; a query with no rows returns an empty list, not null.
            ArrayList leagueGames = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                leagueGames.add(new LeagueGameEntity(cursor.getString(eventIdColumn), cursor.getString(leagueIdColumn), cursor.getString(nameColumn), cursor.getString(shortNameColumn), cursor.getLong(startMillisColumn), cursor.getInt(completedColumn) != 0, cursor.getString(homeEspnIdColumn), cursor.getString(awayEspnIdColumn), cursor.isNull(labelColumn) ? null : cursor.getString(labelColumn), cursor.getLong(fetchedAtColumn), cursor.isNull(endMillisColumn) ? null : Long.valueOf(cursor.getLong(endMillisColumn)), cursor.isNull(phaseColumn) ? null : cursor.getString(phaseColumn)));
            }
            return leagueGames;
        } finally {
            // Only the cursor is closed here; $_sql stays bound, so call can run again, and
            // finalize releases it for id 1.
            cursor.close();
        }
    }

    @Override
    public void finalize() throws Throwable {
        // This release pairs with the list path of call; id 0 already released in call, so it and
        // every id other than 1 go to the default finalizer.
        switch (this.$r8$classId) {
            case 1:
                this.$_sql.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
