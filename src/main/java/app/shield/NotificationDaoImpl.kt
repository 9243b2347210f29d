/*
 * Serves the vault of hidden notifications through Room. Reads bind their arguments into a pooled
 * query and hand it, with this DAO and a type number, to NotificationQueryTask: one-shot reads go
 * through read, and the two observers go through createFlow, which reruns the query whenever the
 * vault table changes. Writes run a task class inside a transaction (the true flag of
 * CoroutinesRoom.execute), and the tasks take this DAO to reach the adapters and statements below.
 */
package app.shield

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import dao.DeleteAdapter
import dao.InsertAdapter
import kotlinx.coroutines.flow.Flow

/**
 * VaultDao over the vault table. The adapters and statements are read by the task classes:
 * workExecutor inserts, processor updates a whole row, workSpec purges revealed rows before a time,
 * schedulers deletes one row, workDatabase marks one row revealed, appContext clears revealed rows.
 */
class NotificationDaoImpl(@JvmField val database: RoomDatabase) : VaultDao {
    @JvmField val workExecutor = InsertAdapter(database, 13)
    @JvmField val processor = DeleteAdapter(database, 2)
    @JvmField val workSpec = VaultSqlStatement(database, 14)
    @JvmField val schedulers = VaultSqlStatement(database, 12)
    @JvmField val workDatabase = VaultSqlStatement(database, 11)
    @JvmField val appContext = VaultSqlStatement(database, 15)

    /**
     * Runs outside a transaction with a fresh cancellation signal and returns the result untyped;
     * each caller casts it to the single row or list that its query type yields.
     */
    private suspend fun read(query: RoomSQLiteQuery, queryType: Int): Any? =
        CoroutinesRoom.execute(database, false, CancellationSignal(), NotificationQueryTask(this, query, queryType))

    override fun observeUnrevealed(): Flow<List<VaultEntity>> {
        // Rows drop out of this flow once they get a reveal time, because any write to vault makes
        // Room rerun the query.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM vault WHERE revealedAtMillis IS NULL ORDER BY postedAtMillis DESC", 0)
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.createFlow(database, false, arrayOf("vault"), NotificationQueryTask(this, query, 4)) as Flow<List<VaultEntity>>
    }

    /**
     * Keeps revealed rows too, so one emission covers both the hidden rows and the history.
     */
    override fun observeAll(): Flow<List<VaultEntity>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM vault ORDER BY postedAtMillis DESC", 0)
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.createFlow(database, false, arrayOf("vault"), NotificationQueryTask(this, query, 5)) as Flow<List<VaultEntity>>
    }

    /**
     * Unlike the two observers, this read has no ORDER BY.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getUnrevealed(): List<VaultEntity> =
        read(RoomSQLiteQuery.acquire("SELECT * FROM vault WHERE revealedAtMillis IS NULL", 0), 2) as List<VaultEntity>

    override suspend fun getById(id: Long): VaultEntity? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM vault WHERE id = ?", 1)
        query.bindLong(1, id)
        return read(query, 0) as VaultEntity?
    }

    override suspend fun getById(captureSessionId: String, sourcePackage: String, notificationKey: String): VaultEntity? {
        // When several rows share the session, package and key, the one with the highest id is
        // returned; the result is null when none match.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM vault WHERE captureSessionId = ? AND sourcePackage = ? AND notificationKey = ? ORDER BY id DESC LIMIT 1", 3)
        query.bindString(1, captureSessionId)
        query.bindString(2, sourcePackage)
        query.bindString(3, notificationKey)
        return read(query, 1) as VaultEntity?
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getUnrevealedByShield(shieldId: Long): List<VaultEntity> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM vault WHERE shieldId = ? AND revealedAtMillis IS NULL", 1)
        query.bindLong(1, shieldId)
        return read(query, 7) as List<VaultEntity>
    }

    override suspend fun getUnrevealedByShield(captureSessionId: String, sourcePackage: String, conversation: String): VaultEntity? {
        // Only the most recent unrevealed row of the conversation; when post times are equal, the
        // query leaves the pick to SQLite.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM vault WHERE captureSessionId = ? AND sourcePackage = ? AND conversation = ? AND revealedAtMillis IS NULL ORDER BY postedAtMillis DESC LIMIT 1", 3)
        query.bindString(1, captureSessionId)
        query.bindString(2, sourcePackage)
        query.bindString(3, conversation)
        return read(query, 0) as VaultEntity?
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getUnrevealedByOwners(ownerSessionKeys: List<String>): List<VaultEntity> {
        // One placeholder per key, e.g. two keys give IN (?,?). acquire is told the same count,
        // and the keys are bound from index 1 in list order, so the two must agree.
        val sql = StringBuilder("SELECT * FROM vault WHERE ownerSessionId IN (")
        appendPlaceholders(sql, ownerSessionKeys.size)
        sql.append(") AND revealedAtMillis IS NULL")
        val query = RoomSQLiteQuery.acquire(sql.toString(), ownerSessionKeys.size)
        ownerSessionKeys.forEachIndexed { i, key -> query.bindString(i + 1, key) }
        return read(query, 8) as List<VaultEntity>
    }

    /**
     * Returns the row id that the insert reports.
     */
    override suspend fun insert(entity: VaultEntity): Long =
        CoroutinesRoom.execute(database, true, EntityWriteTask(this, entity, 0)) as Long

    override suspend fun update(entity: VaultEntity) {
        CoroutinesRoom.execute(database, true, EntityWriteTask(this, entity, 1))
    }

    override suspend fun markRevealed(id: Long, revealedAtMillis: Long) {
        CoroutinesRoom.execute(database, true, UpdateRangeTask(this, revealedAtMillis, id))
    }

    override suspend fun deleteQuietlyBefore(cutoffMillis: Long) {
        CoroutinesRoom.execute(database, true, TimestampUpdateTask(this, cutoffMillis, 0))
    }

    /**
     * The count of deleted rows, which clearRevealedNotifications returns to its caller.
     */
    override suspend fun clearRevealed(): Int =
        CoroutinesRoom.execute(database, true, IntegerQueryTask(this)) as Int
}
