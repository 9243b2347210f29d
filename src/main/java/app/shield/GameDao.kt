package app.shield

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface GameDao {
    /**
     * Games starting exactly at now are included, earliest first.
     */
    @Query("SELECT * FROM games WHERE shieldId = :shieldId AND completed = 0 AND startMillis >= :now ORDER BY startMillis")
    suspend fun upcomingGames(shieldId: Long, now: Long): List<GameEntity>

    @Query("SELECT * FROM games WHERE id = :gameId AND shieldId = :shieldId")
    suspend fun findGame(shieldId: Long, gameId: String): GameEntity?

    /** Games not completed that start at or after [minStartMillis], earliest first; emits on change. */
    @Query("SELECT * FROM games WHERE completed = 0 AND startMillis >= :minStartMillis ORDER BY startMillis")
    fun recentLive(minStartMillis: Long): Flow<List<GameEntity>>

    /** Every game that starts at or after [minStartMillis], earliest first; emits on change. */
    @Query("SELECT * FROM games WHERE startMillis >= :minStartMillis ORDER BY startMillis")
    fun recentAll(minStartMillis: Long): Flow<List<GameEntity>>

    /** Inserts or replaces games (one row per event and shield). */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(games: List<GameEntity>)
}
