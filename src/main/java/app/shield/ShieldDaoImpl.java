package app.shield;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.tortanix.spoileralert.data.AppDatabase_Impl;

import java.util.Iterator;

/**
 * Data access for shields and protection sessions over one AppDatabase_Impl. The adapters and
 * statements are built once here and shared by the task objects.
 */
public final class ShieldDaoImpl {
    public final AppDatabase_Impl database;
    public final Z1.b_2 shieldInsertAdapter;
    public final Z1.u_2 shieldUpdateAdapter;
    public final Z1.h_2 armUpdateAdapter;
    public final Z1.h_2 disarmUpdateAdapter;
    public final VaultSqlStatement shieldQuery;
    public final VaultSqlStatement armedShieldQuery;
    public final VaultSqlStatement gameQuery;
    public final VaultSqlStatement sessionQuery;
    public final VaultSqlStatement sessionEntityAdapter;

    public ShieldDaoImpl(AppDatabase_Impl database) {
        this.database = database;
        this.shieldInsertAdapter = new Z1.b_2(database, 12);
        this.shieldUpdateAdapter = new Z1.u_2(database, 1);
        this.sessionQuery = new VaultSqlStatement(database, 3);
        new VaultSqlStatement(database, 4);
        new VaultSqlStatement(database, 5);
        new VaultSqlStatement(database, 6);
        new VaultSqlStatement(database, 7);
        this.sessionEntityAdapter = new VaultSqlStatement(database, 8);
        new VaultSqlStatement(database, 9);
        this.armUpdateAdapter = new Z1.h_2(database, 28);
        this.disarmUpdateAdapter = new Z1.h_2(database, 29);
        this.shieldQuery = new VaultSqlStatement(database, 0);
        this.armedShieldQuery = new VaultSqlStatement(database, 1);
        this.gameQuery = new VaultSqlStatement(database, 2);
    }

    /**
     * Fills the value of each key in sessions with its ProtectionSessionEntity, in place. Keys
     * with no matching row keep their current value. An empty map returns at once.
     */
    public final void fetchSessionsInto(i.e_2 sessions) {
        i.b_2 keySet = (i.b_2) sessions.keySet();
        app.util.collections.K_2 keys = keySet.d;
        if (keys.isEmpty()) {
            return;
        }
        // Maps with more than 999 keys are fetched in batches of 999.
        if (sessions.f > 999) {
            int index = 0;
            int batchSize = 0;
            // Keeps each IN list within SQLite's long-standing default of 999 bound parameters.
            // For example, 2,500 keys run as batches of 999 and 999, then 502 after the loop.
            i.e_2 batch = new i.e_2(999);
            int size = sessions.f;
            while (true) {
                if (index >= size) {
                    break;
                }
                // Keys are copied in with null values. The recursive call fills them, and putAll
                // copies the results back before the batch is cleared.
                batch.put(sessions.g(index), null);
                index++;
                batchSize++;
                if (batchSize == 999) {
                    fetchSessionsInto(batch);
                    sessions.putAll(batch);
                    batch.clear();
                    batchSize = 0;
                }
            }
            if (batchSize > 0) {
                fetchSessionsInto(batch);
                sessions.putAll(batch);
                return;
            }
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT `sessionId`,`shieldId`,`shieldKind`,`displayName`,`createdAtMillis`,`endedAtMillis`,`endReason`,`revealAuthorizedAtMillis` FROM `protection_sessions` WHERE `sessionId` IN (");
        // count must equal the number of keys bound below, because the loop binds arguments 1
        // through count.
        int count = keys.f;
        l0.c_2.g(count, sb);
        sb.append(")");
        G1.A_2 query = G1.A_2.c(sb.toString(), count);
        Iterator iterator = keySet.iterator();
        int argIndex = 1;
        while (true) {
            i.a_2 keyIterator = (i.a_2) iterator;
            if (!keyIterator.hasNext()) {
                break;
            }
            query.q((String) keyIterator.next(), argIndex);
            argIndex++;
        }
        Cursor cursor = Z1.f_2.T(this.database, query, false);
        try {
            // If the result has no sessionId column, nothing is updated and the map is left as it
            // was.
            int keyColumn = R1.w_2.T(cursor, "sessionId");
            if (keyColumn == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                String key = cursor.getString(keyColumn);
                if (sessions.containsKey(key)) {
                    // Fields are read by fixed position, matching the order of the SELECT list
                    // above. Reordering that list means changing these indexes.
                    String sessionId = cursor.getString(0);
                    long shieldId = cursor.getLong(1);
                    String shieldKind = cursor.getString(2);
                    String displayName = cursor.getString(3);
                    long createdAtMillis = cursor.getLong(4);
                    // Nullable columns map to null rather than 0 or an empty string.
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

    public final Object getAllShields(r2.c_2 continuation) {
        G1.A_2 query = G1.A_2.c("SELECT * FROM shields ORDER BY id", 0);
        return l0.c_2.H(this.database, true, new CancellationSignal(), new AlertQueryTask(this, query, 0), continuation);
    }

    public final Object getArmedShields(r2.c_2 continuation) {
        // A shield matches only if its armed column is exactly 1.
        G1.A_2 query = G1.A_2.c("SELECT * FROM shields WHERE armed = 1", 0);
        return l0.c_2.H(this.database, false, new CancellationSignal(), new AlertQueryTask(this, query, 3), continuation);
    }

    public final Object getGamesForShield(long shieldId, String eventId, r2.c_2 continuation) {
        // Shield id binds to argument 1 and event id to argument 2. The LEFT JOIN keeps a game
        // that has no league_games row, with null leagueId and endMillis.
        G1.A_2 query = G1.A_2.c("SELECT g.shieldId AS shieldId, g.id AS eventId, g.startMillis AS startMillis, s.catalogTeamId AS catalogTeamId, lg.leagueId AS leagueId, lg.endMillis AS endMillis FROM games g JOIN shields s ON s.id = g.shieldId LEFT JOIN league_games lg ON lg.eventId = g.id WHERE s.id = ? AND g.id = ?", 2);
        query.u(shieldId, 1);
        query.q(eventId, 2);
        return l0.c_2.H(this.database, false, new CancellationSignal(), new AlertQueryTask(this, query, 13), continuation);
    }

    public final Object getShield(long shieldId, r2.c_2 continuation) {
        G1.A_2 query = G1.A_2.c("SELECT * FROM shields WHERE id = ?", 1);
        query.u(shieldId, 1);
        return l0.c_2.H(this.database, false, new CancellationSignal(), new AlertQueryTask(this, query, 4), continuation);
    }

    public final M2.F_2 observeShields() {
        G1.A_2 query = G1.A_2.c("SELECT * FROM shields ORDER BY id", 0);
        // Both protection_sessions and shields are passed as this query's tables, though the SQL
        // reads only shields.
        return l0.c_2.B(this.database, true, new String[]{"protection_sessions", "shields"}, new AlertQueryTask(this, query, 1));
    }

    public final Object insertShieldUpdate(ShieldEntity shieldEntity, r2.c_2 continuation) {
        return l0.c_2.G(this.database, new PlanEntityTask(this, shieldEntity, 1), continuation);
    }
}
