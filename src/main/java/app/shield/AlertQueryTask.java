/*
 * Reads rows from Room queries and turns them into ShieldEntity, ShieldWithSession, GameTimeRow or
 * Long values, one query per task. A caller builds the task with the DAO, a prepared
 * RoomSQLiteQuery and a kind number. call() then uses the kind to pick a loader, which runs the
 * statement on the DAO's database and maps the cursor. Kinds 0 and 1 read inside a transaction and
 * pass over the cursor twice: first to gather session ids for the DAO's fetchSessionsInto, then to
 * pair each alert with its session. Every loader closes its cursor in a finally block, and all but
 * two also release the statement there.
 */
package app.shield;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.tortanix.spoileralert.data.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

// Runs one of the DAO's queries, chosen by queryKind.
@SuppressWarnings({"unchecked", "deprecation", "cast"})
public final class AlertQueryTask implements Callable {

  // The prepared query this task runs. Each loader hands it to DBUtil.query, and most release it
  // in their finally block. Release returns it to Room's shared query pool, so a task's call() is
  // meant to run once.
  public final RoomSQLiteQuery statement;

  // Provides the RoomDatabase for every query. For kinds 0 and 1 it also provides
  // fetchSessionsInto for the batched session lookup.
  public final ShieldDaoImpl dao;
  // Picks the loader in call() and decides in finalize() whether the statement is released there.
  // Kinds 0 to 13 are listed; any other value runs loadAlerts.
  public final int queryKind;

  // Only stores the three arguments; nothing touches the database until call().
  public AlertQueryTask(ShieldDaoImpl shieldDaoImpl, RoomSQLiteQuery roomSqlQuery, int queryKind) {
    this.queryKind = queryKind;
    this.dao = shieldDaoImpl;
    this.statement = roomSqlQuery;
  }

  @Override
  public Object call() {
    // Several kinds share a loader: 2 and 5 run loadAlerts, 3 and 6 run loadAllAlerts, and 4 and 9
    // run findFirstAlert. Kinds 0, 1, 2, 3, 5, 6, 10, 11 and 12 return a list, while 4, 7, 8, 9
    // and 13 return one row object or null, so the caller must cast the Object by kind. An
    // unlisted kind such as 14 or -1 falls to the default and gets a list of ShieldEntity.
    switch (queryKind) {
      case 0:
        return loadActiveAlerts();
      case 1:
        return loadActiveAlertsUnreleased();
      case 2:
        return loadAlerts();
      case 3:
        return loadAllAlerts();
      case 4:
        return findFirstAlert();
      case 5:
        return loadAlerts();
      case 6:
        return loadAllAlerts();
      case 7:
        return findFirstAlertOrNull();
      case 8:
        return findFirstAlertRow();
      case 9:
        return findFirstAlert();
      case 10:
        return loadAlertIds();
      case 11:
        return loadRecords();
      case 12:
        return loadRecordsReleased();
      case 13:
        return findFirstRecord();
      default:
        return loadAlerts();
    }
  }

  // Reads alerts with their current session inside one transaction. The alert rows and the batched
  // session lookup then see the same database state. Returns a list of ShieldWithSession, empty
  // when the query yields no rows.
  public Object loadActiveAlerts() {
    RoomSQLiteQuery roomSqlQuery = this.statement;
    ShieldDaoImpl shieldDaoImpl = this.dao;
    RoomDatabase database = shieldDaoImpl.database;
    // endTransaction in the outer finally pairs with this call on every path, including when a
    // column lookup or fetchSessionsInto throws.
    database.beginTransaction();
    try {
      // The true flag lets Room copy the result into memory. Only the two-pass loaders pass true;
      // every other loader reads its rows once and passes false.
      Cursor queryResult = DBUtil.query(database, roomSqlQuery, true);
      try {
        // Each lookup throws if the result lacks that column, before any row is read. The
        // statement must therefore select every ShieldEntity column under these exact names.
        int indexOrThrow = CursorUtil.getColumnIndexOrThrow(queryResult, "id");
        int indexOrThrow2 = CursorUtil.getColumnIndexOrThrow(queryResult, "name");
        int indexOrThrow3 = CursorUtil.getColumnIndexOrThrow(queryResult, "aliasesJson");
        int indexOrThrow4 = CursorUtil.getColumnIndexOrThrow(queryResult, "kind");
        int indexOrThrow5 = CursorUtil.getColumnIndexOrThrow(queryResult, "catalogTeamId");
        int indexOrThrow6 = CursorUtil.getColumnIndexOrThrow(queryResult, "gameEventId");
        int indexOrThrow7 = CursorUtil.getColumnIndexOrThrow(queryResult, "armed");
        int indexOrThrow8 = CursorUtil.getColumnIndexOrThrow(queryResult, "armedAtMillis");
        int indexOrThrow9 = CursorUtil.getColumnIndexOrThrow(queryResult, "autoDisarmHours");
        int indexOrThrow10 = CursorUtil.getColumnIndexOrThrow(queryResult, "maskedAlerts");
        int indexOrThrow11 = CursorUtil.getColumnIndexOrThrow(queryResult, "pregamePrompts");
        int indexOrThrow12 = CursorUtil.getColumnIndexOrThrow(queryResult, "currentSessionId");
        int indexOrThrow13 = CursorUtil.getColumnIndexOrThrow(queryResult, "sessionRevision");
        int indexOrThrow14 = CursorUtil.getColumnIndexOrThrow(queryResult, "autoProtect");
        int indexOrThrow15 = CursorUtil.getColumnIndexOrThrow(queryResult, "gameTimeStoppedAtMillis");
        // Collect the session ids first, then load the related sessions in one batch.
        ArrayMap arrayMap = new ArrayMap(0);
        // First pass. A row whose currentSessionId is NULL adds nothing, and repeated ids collapse
        // into one key. For example, three alerts sharing session "s1" give a single entry.
        while (queryResult.moveToNext()) {
          String activeAlerts = queryResult.isNull(indexOrThrow12) ? null : queryResult.getString(indexOrThrow12);
          if (activeAlerts != null) {
            arrayMap.put(activeAlerts, null);
          }
        }
        // Rewinds to before the first row so the second loop's moveToNext starts again at row 0.
        // Without this the second pass would find no rows and return an empty list.
        queryResult.moveToPosition(-1);
        // Every key still maps to null at this point. Whatever fetchSessionsInto stores under an
        // id is what the second pass attaches to the alert.
        shieldDaoImpl.fetchSessionsInto(arrayMap);
        // Capacity comes from getCount. An empty result gives an empty list, never null.
        ArrayList arrayList = new ArrayList(queryResult.getCount());
        while (queryResult.moveToNext()) {
          // id, name, aliasesJson, kind, autoDisarmHours and sessionRevision are read without an
          // isNull check; the nullable columns are checked one by one below.
          long j = queryResult.getLong(indexOrThrow);
          String string = queryResult.getString(indexOrThrow2);
          String string2 = queryResult.getString(indexOrThrow3);
          String string3 = queryResult.getString(indexOrThrow4);
          String string4 = queryResult.isNull(indexOrThrow5) ? null : queryResult.getString(indexOrThrow5);
          String string5 = queryResult.isNull(indexOrThrow6) ? null : queryResult.getString(indexOrThrow6);
          // Flags are stored as integers. Any nonzero value, such as 1 or 2, becomes true, and
          // only 0 becomes false.
          boolean z = queryResult.getInt(indexOrThrow7) != 0;
          // The isNull check keeps a NULL armedAtMillis as null instead of the number getLong
          // would report for NULL.
          Long valueOf = queryResult.isNull(indexOrThrow8) ? null : Long.valueOf(queryResult.getLong(indexOrThrow8));
          int i = queryResult.getInt(indexOrThrow9);
          boolean z2 = queryResult.getInt(indexOrThrow10) != 0;
          boolean z3 = queryResult.getInt(indexOrThrow11) != 0;
          String string6 = queryResult.isNull(indexOrThrow12) ? null : queryResult.getString(indexOrThrow12);
          // Arguments follow the ShieldEntity constructor's order. The last three are
          // sessionRevision, the autoProtect flag and gameTimeStoppedAtMillis, which is null when
          // its column is NULL.
          ShieldEntity shieldEntity = new ShieldEntity(j, string, string2, string3, string4, string5, z, valueOf, i, z2, z3, string6, queryResult.getLong(indexOrThrow13), queryResult.getInt(indexOrThrow14) != 0, queryResult.isNull(indexOrThrow15) ? null : Long.valueOf(queryResult.getLong(indexOrThrow15)));
          // The session id is read again for the lookup. An alert with a NULL currentSessionId, or
          // whose id received no value from fetchSessionsInto, is paired with a null session.
          String string7 = queryResult.isNull(indexOrThrow12) ? null : queryResult.getString(indexOrThrow12);
          arrayList.add(new ShieldWithSession(shieldEntity, string7 != null ? (ProtectionSessionEntity) arrayMap.get(string7) : null));
        }
        // Reached only when every row mapped without throwing. An exception skips this line, so
        // endTransaction ends the transaction without marking it successful.
        database.setTransactionSuccessful();
        return arrayList;
      } finally {
        // Cursor close and statement release run here, before endTransaction runs in the outer
        // finally.
        queryResult.close();
        roomSqlQuery.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  // Performs the same transactional two-pass read as loadActiveAlerts and returns a list of
  // ShieldWithSession; the only difference is in its inner finally block.
  public Object loadActiveAlertsUnreleased() {
    ShieldDaoImpl shieldDaoImpl = this.dao;
    RoomDatabase database = shieldDaoImpl.database;
    database.beginTransaction();
    try {
      // Passes true as loadActiveAlerts does, because this loader also walks the rows twice.
      Cursor queryResult = DBUtil.query(database, this.statement, true);
      try {
        int indexOrThrow = CursorUtil.getColumnIndexOrThrow(queryResult, "id");
        int indexOrThrow2 = CursorUtil.getColumnIndexOrThrow(queryResult, "name");
        int indexOrThrow3 = CursorUtil.getColumnIndexOrThrow(queryResult, "aliasesJson");
        int indexOrThrow4 = CursorUtil.getColumnIndexOrThrow(queryResult, "kind");
        int indexOrThrow5 = CursorUtil.getColumnIndexOrThrow(queryResult, "catalogTeamId");
        int indexOrThrow6 = CursorUtil.getColumnIndexOrThrow(queryResult, "gameEventId");
        int indexOrThrow7 = CursorUtil.getColumnIndexOrThrow(queryResult, "armed");
        int indexOrThrow8 = CursorUtil.getColumnIndexOrThrow(queryResult, "armedAtMillis");
        int indexOrThrow9 = CursorUtil.getColumnIndexOrThrow(queryResult, "autoDisarmHours");
        int indexOrThrow10 = CursorUtil.getColumnIndexOrThrow(queryResult, "maskedAlerts");
        int indexOrThrow11 = CursorUtil.getColumnIndexOrThrow(queryResult, "pregamePrompts");
        int indexOrThrow12 = CursorUtil.getColumnIndexOrThrow(queryResult, "currentSessionId");
        int indexOrThrow13 = CursorUtil.getColumnIndexOrThrow(queryResult, "sessionRevision");
        int indexOrThrow14 = CursorUtil.getColumnIndexOrThrow(queryResult, "autoProtect");
        int indexOrThrow15 = CursorUtil.getColumnIndexOrThrow(queryResult, "gameTimeStoppedAtMillis");
        // Collect the session ids first, then load the related sessions in one batch.
        ArrayMap arrayMap = new ArrayMap(0);
        while (queryResult.moveToNext()) {
          // Ids become map keys with null values; NULL ids are skipped so only real ids reach the
          // batch lookup.
          String sessionId = queryResult.isNull(indexOrThrow12) ? null : queryResult.getString(indexOrThrow12);
          if (sessionId != null) {
            arrayMap.put(sessionId, null);
          }
        }
        // Rewinding is needed here too, or the mapping loop would see no rows.
        queryResult.moveToPosition(-1);
        shieldDaoImpl.fetchSessionsInto(arrayMap);
        ArrayList arrayList = new ArrayList(queryResult.getCount());
        while (queryResult.moveToNext()) {
          long j = queryResult.getLong(indexOrThrow);
          String string = queryResult.getString(indexOrThrow2);
          String string2 = queryResult.getString(indexOrThrow3);
          String string3 = queryResult.getString(indexOrThrow4);
          String string4 = queryResult.isNull(indexOrThrow5) ? null : queryResult.getString(indexOrThrow5);
          String string5 = queryResult.isNull(indexOrThrow6) ? null : queryResult.getString(indexOrThrow6);
          boolean z = queryResult.getInt(indexOrThrow7) != 0;
          Long valueOf = queryResult.isNull(indexOrThrow8) ? null : Long.valueOf(queryResult.getLong(indexOrThrow8));
          int i = queryResult.getInt(indexOrThrow9);
          boolean z2 = queryResult.getInt(indexOrThrow10) != 0;
          boolean z3 = queryResult.getInt(indexOrThrow11) != 0;
          String string6 = queryResult.isNull(indexOrThrow12) ? null : queryResult.getString(indexOrThrow12);
          ShieldEntity shieldEntity = new ShieldEntity(j, string, string2, string3, string4, string5, z, valueOf, i, z2, z3, string6, queryResult.getLong(indexOrThrow13), queryResult.getInt(indexOrThrow14) != 0, queryResult.isNull(indexOrThrow15) ? null : Long.valueOf(queryResult.getLong(indexOrThrow15)));
          String string7 = queryResult.isNull(indexOrThrow12) ? null : queryResult.getString(indexOrThrow12);
          // The session is null when the alert has no currentSessionId or its batch entry stayed
          // null.
          arrayList.add(new ShieldWithSession(shieldEntity, string7 != null ? (ProtectionSessionEntity) arrayMap.get(string7) : null));
        }
        database.setTransactionSuccessful();
        return arrayList;
      } finally {
        // Only the cursor is closed, so the statement is still unreleased when call() returns.
        queryResult.close();
      }
    } finally {
      database.endTransaction();
    }
  }

  // Maps every row to a ShieldEntity, with no transaction and no session lookup. Returns an empty
  // list when the query yields no rows.
  public Object loadAlerts() {
    // Passes false because the rows are read once, in order.
    Cursor queryResult = DBUtil.query(this.dao.database, this.statement, false);
    try {
      // Column lookups are by name and throw on a missing column, as in the session loaders.
      int indexOrThrow = CursorUtil.getColumnIndexOrThrow(queryResult, "id");
      int indexOrThrow2 = CursorUtil.getColumnIndexOrThrow(queryResult, "name");
      int indexOrThrow3 = CursorUtil.getColumnIndexOrThrow(queryResult, "aliasesJson");
      int indexOrThrow4 = CursorUtil.getColumnIndexOrThrow(queryResult, "kind");
      int indexOrThrow5 = CursorUtil.getColumnIndexOrThrow(queryResult, "catalogTeamId");
      int indexOrThrow6 = CursorUtil.getColumnIndexOrThrow(queryResult, "gameEventId");
      int indexOrThrow7 = CursorUtil.getColumnIndexOrThrow(queryResult, "armed");
      int indexOrThrow8 = CursorUtil.getColumnIndexOrThrow(queryResult, "armedAtMillis");
      int indexOrThrow9 = CursorUtil.getColumnIndexOrThrow(queryResult, "autoDisarmHours");
      int indexOrThrow10 = CursorUtil.getColumnIndexOrThrow(queryResult, "maskedAlerts");
      int indexOrThrow11 = CursorUtil.getColumnIndexOrThrow(queryResult, "pregamePrompts");
      int indexOrThrow12 = CursorUtil.getColumnIndexOrThrow(queryResult, "currentSessionId");
      int indexOrThrow13 = CursorUtil.getColumnIndexOrThrow(queryResult, "sessionRevision");
      int indexOrThrow14 = CursorUtil.getColumnIndexOrThrow(queryResult, "autoProtect");
      int indexOrThrow15 = CursorUtil.getColumnIndexOrThrow(queryResult, "gameTimeStoppedAtMillis");
      ArrayList arrayList = new ArrayList(queryResult.getCount());
      while (queryResult.moveToNext()) {
        long j = queryResult.getLong(indexOrThrow);
        String string = queryResult.getString(indexOrThrow2);
        String string2 = queryResult.getString(indexOrThrow3);
        String string3 = queryResult.getString(indexOrThrow4);
        String string4 = queryResult.isNull(indexOrThrow5) ? null : queryResult.getString(indexOrThrow5);
        String string5 = queryResult.isNull(indexOrThrow6) ? null : queryResult.getString(indexOrThrow6);
        // Nonzero integers become true, for example 1 gives true and 0 gives false.
        boolean z = queryResult.getInt(indexOrThrow7) != 0;
        // A NULL armedAtMillis stays null rather than becoming a number.
        Long valueOf = queryResult.isNull(indexOrThrow8) ? null : Long.valueOf(queryResult.getLong(indexOrThrow8));
        int i = queryResult.getInt(indexOrThrow9);
        boolean z2 = queryResult.getInt(indexOrThrow10) != 0;
        boolean z3 = queryResult.getInt(indexOrThrow11) != 0;
        String string6 = queryResult.isNull(indexOrThrow12) ? null : queryResult.getString(indexOrThrow12);
        arrayList.add(new ShieldEntity(j, string, string2, string3, string4, string5, z, valueOf, i, z2, z3, string6, queryResult.getLong(indexOrThrow13), queryResult.getInt(indexOrThrow14) != 0, queryResult.isNull(indexOrThrow15) ? null : Long.valueOf(queryResult.getLong(indexOrThrow15))));
      }
      return arrayList;
    } finally {
      // Close, then release, on both the normal and the exception path.
      queryResult.close();
      this.statement.release();
    }
  }

  // Uses the same mapping as loadAlerts and serves kinds 3 and 6. Any difference between their
  // results comes only from the statement the caller supplied.
  public Object loadAllAlerts() {
    Cursor queryResult = DBUtil.query(this.dao.database, this.statement, false);
    try {
      int indexOrThrow = CursorUtil.getColumnIndexOrThrow(queryResult, "id");
      int indexOrThrow2 = CursorUtil.getColumnIndexOrThrow(queryResult, "name");
      int indexOrThrow3 = CursorUtil.getColumnIndexOrThrow(queryResult, "aliasesJson");
      int indexOrThrow4 = CursorUtil.getColumnIndexOrThrow(queryResult, "kind");
      int indexOrThrow5 = CursorUtil.getColumnIndexOrThrow(queryResult, "catalogTeamId");
      int indexOrThrow6 = CursorUtil.getColumnIndexOrThrow(queryResult, "gameEventId");
      int indexOrThrow7 = CursorUtil.getColumnIndexOrThrow(queryResult, "armed");
      int indexOrThrow8 = CursorUtil.getColumnIndexOrThrow(queryResult, "armedAtMillis");
      int indexOrThrow9 = CursorUtil.getColumnIndexOrThrow(queryResult, "autoDisarmHours");
      int indexOrThrow10 = CursorUtil.getColumnIndexOrThrow(queryResult, "maskedAlerts");
      int indexOrThrow11 = CursorUtil.getColumnIndexOrThrow(queryResult, "pregamePrompts");
      int indexOrThrow12 = CursorUtil.getColumnIndexOrThrow(queryResult, "currentSessionId");
      int indexOrThrow13 = CursorUtil.getColumnIndexOrThrow(queryResult, "sessionRevision");
      int indexOrThrow14 = CursorUtil.getColumnIndexOrThrow(queryResult, "autoProtect");
      int indexOrThrow15 = CursorUtil.getColumnIndexOrThrow(queryResult, "gameTimeStoppedAtMillis");
      ArrayList arrayList = new ArrayList(queryResult.getCount());
      while (queryResult.moveToNext()) {
        long j = queryResult.getLong(indexOrThrow);
        String string = queryResult.getString(indexOrThrow2);
        String string2 = queryResult.getString(indexOrThrow3);
        String string3 = queryResult.getString(indexOrThrow4);
        String string4 = queryResult.isNull(indexOrThrow5) ? null : queryResult.getString(indexOrThrow5);
        String string5 = queryResult.isNull(indexOrThrow6) ? null : queryResult.getString(indexOrThrow6);
        boolean z = queryResult.getInt(indexOrThrow7) != 0;
        Long valueOf = queryResult.isNull(indexOrThrow8) ? null : Long.valueOf(queryResult.getLong(indexOrThrow8));
        int i = queryResult.getInt(indexOrThrow9);
        boolean z2 = queryResult.getInt(indexOrThrow10) != 0;
        boolean z3 = queryResult.getInt(indexOrThrow11) != 0;
        String string6 = queryResult.isNull(indexOrThrow12) ? null : queryResult.getString(indexOrThrow12);
        arrayList.add(new ShieldEntity(j, string, string2, string3, string4, string5, z, valueOf, i, z2, z3, string6, queryResult.getLong(indexOrThrow13), queryResult.getInt(indexOrThrow14) != 0, queryResult.isNull(indexOrThrow15) ? null : Long.valueOf(queryResult.getLong(indexOrThrow15))));
      }
      return arrayList;
    } finally {
      queryResult.close();
      this.statement.release();
    }
  }

  // Maps only the first row. moveToFirst returns false on an empty result, so the method then
  // returns null; rows after the first are ignored.
  public Object findFirstAlert() {
    Cursor queryResult = DBUtil.query(this.dao.database, this.statement, false);
    try {
      int indexOrThrow = CursorUtil.getColumnIndexOrThrow(queryResult, "id");
      int indexOrThrow2 = CursorUtil.getColumnIndexOrThrow(queryResult, "name");
      int indexOrThrow3 = CursorUtil.getColumnIndexOrThrow(queryResult, "aliasesJson");
      int indexOrThrow4 = CursorUtil.getColumnIndexOrThrow(queryResult, "kind");
      int indexOrThrow5 = CursorUtil.getColumnIndexOrThrow(queryResult, "catalogTeamId");
      int indexOrThrow6 = CursorUtil.getColumnIndexOrThrow(queryResult, "gameEventId");
      int indexOrThrow7 = CursorUtil.getColumnIndexOrThrow(queryResult, "armed");
      int indexOrThrow8 = CursorUtil.getColumnIndexOrThrow(queryResult, "armedAtMillis");
      int indexOrThrow9 = CursorUtil.getColumnIndexOrThrow(queryResult, "autoDisarmHours");
      int indexOrThrow10 = CursorUtil.getColumnIndexOrThrow(queryResult, "maskedAlerts");
      int indexOrThrow11 = CursorUtil.getColumnIndexOrThrow(queryResult, "pregamePrompts");
      int indexOrThrow12 = CursorUtil.getColumnIndexOrThrow(queryResult, "currentSessionId");
      int indexOrThrow13 = CursorUtil.getColumnIndexOrThrow(queryResult, "sessionRevision");
      int indexOrThrow14 = CursorUtil.getColumnIndexOrThrow(queryResult, "autoProtect");
      int indexOrThrow15 = CursorUtil.getColumnIndexOrThrow(queryResult, "gameTimeStoppedAtMillis");
      ShieldEntity shieldEntity = null;
      if (queryResult.moveToFirst()) {
        long j = queryResult.getLong(indexOrThrow);
        String string = queryResult.getString(indexOrThrow2);
        String string2 = queryResult.getString(indexOrThrow3);
        String string3 = queryResult.getString(indexOrThrow4);
        String string4 = queryResult.isNull(indexOrThrow5) ? null : queryResult.getString(indexOrThrow5);
        String string5 = queryResult.isNull(indexOrThrow6) ? null : queryResult.getString(indexOrThrow6);
        boolean z = queryResult.getInt(indexOrThrow7) != 0;
        Long valueOf = queryResult.isNull(indexOrThrow8) ? null : Long.valueOf(queryResult.getLong(indexOrThrow8));
        int i = queryResult.getInt(indexOrThrow9);
        boolean z2 = queryResult.getInt(indexOrThrow10) != 0;
        boolean z3 = queryResult.getInt(indexOrThrow11) != 0;
        String string6 = queryResult.isNull(indexOrThrow12) ? null : queryResult.getString(indexOrThrow12);
        shieldEntity = new ShieldEntity(j, string, string2, string3, string4, string5, z, valueOf, i, z2, z3, string6, queryResult.getLong(indexOrThrow13), queryResult.getInt(indexOrThrow14) != 0, queryResult.isNull(indexOrThrow15) ? null : Long.valueOf(queryResult.getLong(indexOrThrow15)));
      }
      // Either a ShieldEntity for the first row or null; the caller sees no error for zero rows.
      return shieldEntity;
    } finally {
      queryResult.close();
      this.statement.release();
    }
  }

  // Uses the same single-row mapping as findFirstAlert and serves kind 7: the first row, or null
  // when there are no rows.
  public Object findFirstAlertOrNull() {
    Cursor queryResult = DBUtil.query(this.dao.database, this.statement, false);
    try {
      int indexOrThrow = CursorUtil.getColumnIndexOrThrow(queryResult, "id");
      int indexOrThrow2 = CursorUtil.getColumnIndexOrThrow(queryResult, "name");
      int indexOrThrow3 = CursorUtil.getColumnIndexOrThrow(queryResult, "aliasesJson");
      int indexOrThrow4 = CursorUtil.getColumnIndexOrThrow(queryResult, "kind");
      int indexOrThrow5 = CursorUtil.getColumnIndexOrThrow(queryResult, "catalogTeamId");
      int indexOrThrow6 = CursorUtil.getColumnIndexOrThrow(queryResult, "gameEventId");
      int indexOrThrow7 = CursorUtil.getColumnIndexOrThrow(queryResult, "armed");
      int indexOrThrow8 = CursorUtil.getColumnIndexOrThrow(queryResult, "armedAtMillis");
      int indexOrThrow9 = CursorUtil.getColumnIndexOrThrow(queryResult, "autoDisarmHours");
      int indexOrThrow10 = CursorUtil.getColumnIndexOrThrow(queryResult, "maskedAlerts");
      int indexOrThrow11 = CursorUtil.getColumnIndexOrThrow(queryResult, "pregamePrompts");
      int indexOrThrow12 = CursorUtil.getColumnIndexOrThrow(queryResult, "currentSessionId");
      int indexOrThrow13 = CursorUtil.getColumnIndexOrThrow(queryResult, "sessionRevision");
      int indexOrThrow14 = CursorUtil.getColumnIndexOrThrow(queryResult, "autoProtect");
      int indexOrThrow15 = CursorUtil.getColumnIndexOrThrow(queryResult, "gameTimeStoppedAtMillis");
      ShieldEntity shieldEntity = null;
      if (queryResult.moveToFirst()) {
        long j = queryResult.getLong(indexOrThrow);
        String string = queryResult.getString(indexOrThrow2);
        String string2 = queryResult.getString(indexOrThrow3);
        String string3 = queryResult.getString(indexOrThrow4);
        String string4 = queryResult.isNull(indexOrThrow5) ? null : queryResult.getString(indexOrThrow5);
        String string5 = queryResult.isNull(indexOrThrow6) ? null : queryResult.getString(indexOrThrow6);
        boolean z = queryResult.getInt(indexOrThrow7) != 0;
        Long valueOf = queryResult.isNull(indexOrThrow8) ? null : Long.valueOf(queryResult.getLong(indexOrThrow8));
        int i = queryResult.getInt(indexOrThrow9);
        boolean z2 = queryResult.getInt(indexOrThrow10) != 0;
        boolean z3 = queryResult.getInt(indexOrThrow11) != 0;
        String string6 = queryResult.isNull(indexOrThrow12) ? null : queryResult.getString(indexOrThrow12);
        shieldEntity = new ShieldEntity(j, string, string2, string3, string4, string5, z, valueOf, i, z2, z3, string6, queryResult.getLong(indexOrThrow13), queryResult.getInt(indexOrThrow14) != 0, queryResult.isNull(indexOrThrow15) ? null : Long.valueOf(queryResult.getLong(indexOrThrow15)));
      }
      return shieldEntity;
    } finally {
      queryResult.close();
      this.statement.release();
    }
  }

  // Uses the same single-row mapping again and serves kind 8. Two matching rows still yield only
  // the first.
  public Object findFirstAlertRow() {
    Cursor queryResult = DBUtil.query(this.dao.database, this.statement, false);
    try {
      int indexOrThrow = CursorUtil.getColumnIndexOrThrow(queryResult, "id");
      int indexOrThrow2 = CursorUtil.getColumnIndexOrThrow(queryResult, "name");
      int indexOrThrow3 = CursorUtil.getColumnIndexOrThrow(queryResult, "aliasesJson");
      int indexOrThrow4 = CursorUtil.getColumnIndexOrThrow(queryResult, "kind");
      int indexOrThrow5 = CursorUtil.getColumnIndexOrThrow(queryResult, "catalogTeamId");
      int indexOrThrow6 = CursorUtil.getColumnIndexOrThrow(queryResult, "gameEventId");
      int indexOrThrow7 = CursorUtil.getColumnIndexOrThrow(queryResult, "armed");
      int indexOrThrow8 = CursorUtil.getColumnIndexOrThrow(queryResult, "armedAtMillis");
      int indexOrThrow9 = CursorUtil.getColumnIndexOrThrow(queryResult, "autoDisarmHours");
      int indexOrThrow10 = CursorUtil.getColumnIndexOrThrow(queryResult, "maskedAlerts");
      int indexOrThrow11 = CursorUtil.getColumnIndexOrThrow(queryResult, "pregamePrompts");
      int indexOrThrow12 = CursorUtil.getColumnIndexOrThrow(queryResult, "currentSessionId");
      int indexOrThrow13 = CursorUtil.getColumnIndexOrThrow(queryResult, "sessionRevision");
      int indexOrThrow14 = CursorUtil.getColumnIndexOrThrow(queryResult, "autoProtect");
      int indexOrThrow15 = CursorUtil.getColumnIndexOrThrow(queryResult, "gameTimeStoppedAtMillis");
      ShieldEntity shieldEntity = null;
      if (queryResult.moveToFirst()) {
        long j = queryResult.getLong(indexOrThrow);
        String string = queryResult.getString(indexOrThrow2);
        String string2 = queryResult.getString(indexOrThrow3);
        String string3 = queryResult.getString(indexOrThrow4);
        String string4 = queryResult.isNull(indexOrThrow5) ? null : queryResult.getString(indexOrThrow5);
        String string5 = queryResult.isNull(indexOrThrow6) ? null : queryResult.getString(indexOrThrow6);
        boolean z = queryResult.getInt(indexOrThrow7) != 0;
        Long valueOf = queryResult.isNull(indexOrThrow8) ? null : Long.valueOf(queryResult.getLong(indexOrThrow8));
        int i = queryResult.getInt(indexOrThrow9);
        boolean z2 = queryResult.getInt(indexOrThrow10) != 0;
        boolean z3 = queryResult.getInt(indexOrThrow11) != 0;
        String string6 = queryResult.isNull(indexOrThrow12) ? null : queryResult.getString(indexOrThrow12);
        shieldEntity = new ShieldEntity(j, string, string2, string3, string4, string5, z, valueOf, i, z2, z3, string6, queryResult.getLong(indexOrThrow13), queryResult.getInt(indexOrThrow14) != 0, queryResult.isNull(indexOrThrow15) ? null : Long.valueOf(queryResult.getLong(indexOrThrow15)));
      }
      return shieldEntity;
    } finally {
      queryResult.close();
      this.statement.release();
    }
  }

  // Reads column 0 of each row as a long and boxes it into the list. The statement's first
  // selected column therefore supplies the values; for example, rows holding 4, 9 and 12 give [4,
  // 9, 12].
  public Object loadAlertIds() {
    Cursor queryResult = DBUtil.query(this.dao.database, this.statement, false);
    try {
      ArrayList arrayList = new ArrayList(queryResult.getCount());
      while (queryResult.moveToNext()) {
        arrayList.add(queryResult.getLong(0));
      }
      return arrayList;
    } finally {
      queryResult.close();
      this.statement.release();
    }
  }

  // Maps rows by column position, not by name: 0 and 2 are longs, 1 is a string, 3 and 4 are
  // nullable strings, and 5 is a nullable long. Reordering the SELECT would shift values between
  // GameTimeRow fields without raising an error.
  public Object loadRecords() {
    Cursor queryResult = DBUtil.query(this.dao.database, this.statement, false);
    try {
      ArrayList arrayList = new ArrayList(queryResult.getCount());
      while (queryResult.moveToNext()) {
        long j = queryResult.getLong(0);
        String string = queryResult.getString(1);
        long j2 = queryResult.getLong(2);
        String string2 = queryResult.isNull(3) ? null : queryResult.getString(3);
        String string3 = queryResult.isNull(4) ? null : queryResult.getString(4);
        // Column 5 becomes null when NULL; otherwise it is boxed as a Long.
        arrayList.add(new GameTimeRow(j, string, j2, string2, string3, queryResult.isNull(5) ? null : Long.valueOf(queryResult.getLong(5))));
      }
      return arrayList;
    } finally {
      // The cursor is closed, but the statement is not released here.
      queryResult.close();
    }
  }

  // Uses the same positional GameTimeRow mapping as loadRecords and serves kind 12; it also
  // releases the statement after closing the cursor.
  public Object loadRecordsReleased() {
    Cursor queryResult = DBUtil.query(this.dao.database, this.statement, false);
    try {
      ArrayList arrayList = new ArrayList(queryResult.getCount());
      while (queryResult.moveToNext()) {
        long j = queryResult.getLong(0);
        String string = queryResult.getString(1);
        long j2 = queryResult.getLong(2);
        String string2 = queryResult.isNull(3) ? null : queryResult.getString(3);
        String string3 = queryResult.isNull(4) ? null : queryResult.getString(4);
        arrayList.add(new GameTimeRow(j, string, j2, string2, string3, queryResult.isNull(5) ? null : Long.valueOf(queryResult.getLong(5))));
      }
      return arrayList;
    } finally {
      queryResult.close();
      this.statement.release();
    }
  }

  // Maps only the first row by position, using the same column order as loadRecords. Returns null
  // when the result is empty.
  public Object findFirstRecord() {
    Cursor queryResult = DBUtil.query(this.dao.database, this.statement, false);
    try {
      GameTimeRow gameTimeRow = null;
      if (queryResult.moveToFirst()) {
        long j = queryResult.getLong(0);
        String string = queryResult.getString(1);
        long j2 = queryResult.getLong(2);
        String string2 = queryResult.isNull(3) ? null : queryResult.getString(3);
        String string3 = queryResult.isNull(4) ? null : queryResult.getString(4);
        gameTimeRow = new GameTimeRow(j, string, j2, string2, string3, queryResult.isNull(5) ? null : Long.valueOf(queryResult.getLong(5)));
      }
      return gameTimeRow;
    } finally {
      queryResult.close();
      this.statement.release();
    }
  }

  // Kinds 1 and 11 leave the statement open after call(); it is released here.
  @Override
  public void finalize() throws Throwable {
    // Runs only when the garbage collector finalizes the task, at a time Java does not fix. For
    // kinds 1 and 11 it releases the statement and returns without calling super.finalize. For
    // every other kind it only calls super.finalize, since those loaders release the statement
    // inside call().
    switch (queryKind) {
      case 1: statement.release(); return;
      case 11: statement.release(); return;
      default: super.finalize(); return;
    }
  }
}
