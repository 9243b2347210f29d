/*
 * Answers game queries by binding their arguments into a pooled Room query and handing it, with
 * this DAO and a type number, to GameQueryTask. One-shot reads run through CoroutinesRoom.execute
 * outside a transaction with a fresh cancellation signal. The two recent queries return flows that
 * Room reruns whenever the games table changes. Inserts go through DaoDispatchCallable inside a
 * transaction.
 */
package app.shield

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import dao.InsertAdapter
import dao.SqlAdapter
import kotlinx.coroutines.flow.Flow

/**
 * GameDao over the games table. valueVector inserts games; velocityVector and endVelocityVector
 * are the one-timestamp purge statements that ShieldWriteTask runs.
 */
class ExpiryDao(@JvmField val database: RoomDatabase) : GameDao {
    @JvmField val valueVector = InsertAdapter(database, 9)
    @JvmField val velocityVector = SqlAdapter(database, 23)
    @JvmField val endVelocityVector = SqlAdapter(database, 24)

    /**
     * Only unfinished games of one shield that start at or after now, earliest first; a game
     * starting exactly at now is included.
     */
    override suspend fun upcomingGames(shieldId: Long, now: Long): List<GameEntity> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM games WHERE shieldId = ? AND completed = 0 AND startMillis >= ? ORDER BY startMillis", 2)
        query.bindLong(1, shieldId)
        query.bindLong(2, now)
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.execute(database, false, CancellationSignal(), GameQueryTask(this, query, 3)) as List<GameEntity>
    }

    /**
     * Both the id and the shieldId must match, so the same game id under another shield is not
     * found.
     */
    override suspend fun findGame(shieldId: Long, gameId: String): GameEntity? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM games WHERE id = ? AND shieldId = ?", 2)
        query.bindString(1, gameId)
        query.bindLong(2, shieldId)
        return CoroutinesRoom.execute(database, false, CancellationSignal(), GameQueryTask(this, query, 2)) as GameEntity?
    }

    override fun recentLive(minStartMillis: Long): Flow<List<GameEntity>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM games WHERE completed = 0 AND startMillis >= ? ORDER BY startMillis", 1)
        query.bindLong(1, minStartMillis)
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.createFlow(database, false, arrayOf("games"), GameQueryTask(this, query, 0)) as Flow<List<GameEntity>>
    }

    /**
     * Unlike recentLive, this keeps completed games; both queries bound the start from below only.
     */
    override fun recentAll(minStartMillis: Long): Flow<List<GameEntity>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM games WHERE startMillis >= ? ORDER BY startMillis", 1)
        query.bindLong(1, minStartMillis)
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.createFlow(database, false, arrayOf("games"), GameQueryTask(this, query, 1)) as Flow<List<GameEntity>>
    }

    override suspend fun insertAll(games: List<GameEntity>) {
        CoroutinesRoom.execute(database, true, DaoDispatchCallable(this, 2, games))
    }
}
