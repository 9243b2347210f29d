/*
 * Room data access for shields and protection sessions on the app database. Each read builds a
 * RoomSQLiteQuery, binds its arguments and passes it with an AlertQueryTask to CoroutinesRoom,
 * which runs it on Room's executor and resumes the continuation with the result. Writes pass a
 * PlanEntityTask or ShieldTimestampTask to CoroutinesRoom inside a transaction. Statements and
 * adapters are created once in the constructor and reach the task classes through public fields.
 * fetchSessionsInto fills a map of session ids supplied by the caller, in place.
 */
package app.shield;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.tortanix.spoileralert.data.AppDatabase_Impl;

import dao.DeleteAdapter;
import dao.InsertAdapter;
import dao.SqlAdapter;

import java.util.Iterator;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class ShieldDaoImpl implements ShieldDao {
    /**
     * Every query and statement of this class runs against this one database, and the task classes
     * open their transactions on it.
     */
    public final AppDatabase_Impl database;
    public final InsertAdapter shieldInsertAdapter;
    public final DeleteAdapter shieldUpdateAdapter;
    public final SqlAdapter armUpdateAdapter;
    /**
     * Used by UpdateShieldStateTask for both the armed and the disarmed update.
     */
    public final SqlAdapter disarmUpdateAdapter;
    public final VaultSqlStatement shieldQuery;
    public final VaultSqlStatement armedShieldQuery;
    public final VaultSqlStatement gameQuery;
    public final VaultSqlStatement sessionQuery;
    /**
     * Used by ArmShieldTask, which binds hours and a timestamp into it.
     */
    public final VaultSqlStatement sessionEntityAdapter;

    public ShieldDaoImpl(AppDatabase_Impl database) {
        this.database = database;
        this.shieldInsertAdapter = new InsertAdapter(database, 12);
        this.shieldUpdateAdapter = new DeleteAdapter(database, 1);
        this.sessionQuery = new VaultSqlStatement(database, 3);
        new VaultSqlStatement(database, 4);
        new VaultSqlStatement(database, 5);
        new VaultSqlStatement(database, 6);
        new VaultSqlStatement(database, 7);
        this.sessionEntityAdapter = new VaultSqlStatement(database, 8);
        new VaultSqlStatement(database, 9);
        this.armUpdateAdapter = new SqlAdapter(database, 28);
        this.disarmUpdateAdapter = new SqlAdapter(database, 29);
        this.shieldQuery = new VaultSqlStatement(database, 0);
        this.armedShieldQuery = new VaultSqlStatement(database, 1);
        this.gameQuery = new VaultSqlStatement(database, 2);
    }

    /**
     * Fills sessions in place, with each key a sessionId. Keys whose row exists end up mapped to
     * their ProtectionSessionEntity. Keys with no row are left as they were in the single-query
     * path, but are set to null in the batched path.
     */
    public final void fetchSessionsInto(ArrayMap<String, ProtectionSessionEntity> sessions) {
        Set<String> keySet = sessions.keySet();
        ArrayMap<String, ProtectionSessionEntity> keys = sessions;
        // With no keys, no query is issued; otherwise it would build an IN () clause with no
        // placeholders.
        if (keys.isEmpty()) {
            return;
        }
        // Maps with more than 999 keys are fetched in batches of 999.
        if (sessions.size() > 999) {
            int index = 0;
            int batchSize = 0;
            // Each batch holds keys with null values; the recursive call never sees more than 999
            // keys, so it takes the single-query path.
            ArrayMap<String, ProtectionSessionEntity> batch = new ArrayMap<>(999);
            int size = sessions.size();
            while (true) {
                if (index >= size) {
                    break;
                }
                batch.put(sessions.keyAt(index), null);
                index++;
                batchSize++;
                if (batchSize == 999) {
                    fetchSessionsInto(batch);
                    // putAll copies the batch back into sessions, so every key in the batch, found
                    // or not, is written.
                    sessions.putAll((java.util.Map<String, ProtectionSessionEntity>) batch);
                    batch.clear();
                    batchSize = 0;
                }
            }
            // Remainder batch: with 2500 keys the loop sends 999 and 999, and this sends the last
            // 502.
            if (batchSize > 0) {
                fetchSessionsInto(batch);
                sessions.putAll((java.util.Map<String, ProtectionSessionEntity>) batch);
                return;
            }
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT `sessionId`,`shieldId`,`shieldKind`,`displayName`,`createdAtMillis`,`endedAtMillis`,`endReason`,`revealAuthorizedAtMillis` FROM `protection_sessions` WHERE `sessionId` IN (");
        int count = keys.size();
        // One placeholder per key; with 3 keys the clause ends IN (?,?,?), and the query is
        // acquired for 3 arguments.
        StringUtil.appendPlaceholders(sb, count);
        sb.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sb.toString(), count);
        Iterator iterator = keySet.iterator();
        // Bind indexes are 1-based and follow keySet order, matching the placeholders one to one.
        int argIndex = 1;
        while (true) {
            Iterator keyIterator = iterator;
            if (!keyIterator.hasNext()) {
                break;
            }
            query.bindString(argIndex, (String) keyIterator.next());
            argIndex++;
        }
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            // getColumnIndex returns -1 when the column is absent; nothing is filled then, and the
            // finally still closes the cursor.
            int keyColumn = CursorUtil.getColumnIndex(cursor, "sessionId");
            if (keyColumn == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                String key = cursor.getString(keyColumn);
                if (sessions.containsKey(key)) {
                    // Fields are read by position 0 to 7, which matches the column order written
                    // in the SELECT above, so the two must change together.
                    String sessionId = cursor.getString(0);
                    long shieldId = cursor.getLong(1);
                    String shieldKind = cursor.getString(2);
                    String displayName = cursor.getString(3);
                    long createdAtMillis = cursor.getLong(4);
                    // endedAtMillis, endReason and revealAuthorizedAtMillis are checked with
                    // isNull and become null; the other fields are read directly.
                    Long endedAtMillis = cursor.isNull(5) ? null : Long.valueOf(cursor.getLong(5));
                    String endReason = cursor.isNull(6) ? null : cursor.getString(6);
                    Long revealAuthorizedAtMillis = cursor.isNull(7) ? null : Long.valueOf(cursor.getLong(7));
                    sessions.put(key, new ProtectionSessionEntity(sessionId, shieldId, shieldKind, displayName, createdAtMillis, endedAtMillis, endReason, revealAuthorizedAtMillis));
                }
            }
        } finally {
            cursor.close();
        }
    }

    public final Object getAllShields(Continuation continuation) {
        // Passing inTransaction true makes the read see one consistent state of the table; rows
        // come back ordered by id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM shields ORDER BY id", 0);
        return CoroutinesRoom.execute(this.database, true, new CancellationSignal(), new AlertQueryTask(this, query, 0), continuation);
    }

    public final Object getArmedShields(Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM shields WHERE armed = 1", 0);
        // Unlike getAllShields, this read is not wrapped in a transaction.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new AlertQueryTask(this, query, 3), continuation);
    }

    public final Object getGamesForShield(long shieldId, String eventId, Continuation continuation) {
        // The inner join drops the row when no shield has that id; the left join keeps it, with
        // leagueId and endMillis null, when no league game has the event id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT g.shieldId AS shieldId, g.id AS eventId, g.startMillis AS startMillis, s.catalogTeamId AS catalogTeamId, lg.leagueId AS leagueId, lg.endMillis AS endMillis FROM games g JOIN shields s ON s.id = g.shieldId LEFT JOIN league_games lg ON lg.eventId = g.id WHERE s.id = ? AND g.id = ?", 2);
        query.bindLong(1, shieldId);
        query.bindString(2, eventId);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new AlertQueryTask(this, query, 13), continuation);
    }

    public final Object getShield(long shieldId, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM shields WHERE id = ?", 1);
        query.bindLong(1, shieldId);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new AlertQueryTask(this, query, 4), continuation);
    }

    public final Flow observeShields() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM shields ORDER BY id", 0);
        // The flow re-runs the query whenever protection_sessions or shields change, not only
        // shields.
        return CoroutinesRoom.createFlow(this.database, true, new String[]{"protection_sessions", "shields"}, new AlertQueryTask(this, query, 1));
    }

    public final Object insertShieldUpdate(ShieldEntity shieldEntity, Continuation continuation) {
        // Writes pass inTransaction true; insertShield and insertShieldUpdate differ only in the
        // PlanEntityTask id.
        return CoroutinesRoom.execute(this.database, true, new PlanEntityTask(this, shieldEntity, 1), continuation);
    }

    public final Object getFantasyShield(Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM shields WHERE kind = 'FANTASY' ORDER BY id LIMIT 1", 0);
        // ORDER BY id with LIMIT 1 picks the FANTASY shield with the lowest id.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new AlertQueryTask(this, query, 7), continuation);
    }

    public final Object getShieldsForTeamOrGame(Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM shields WHERE kind IN ('TEAM', 'GAME') ORDER BY id", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new AlertQueryTask(this, query, 5), continuation);
    }

    public final Object insertShield(ShieldEntity shieldEntity, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new PlanEntityTask(this, shieldEntity, 0), continuation);
    }

    public final Object deleteShield(long shieldId, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new ShieldTimestampTask(0, shieldId, this), continuation);
    }
}
