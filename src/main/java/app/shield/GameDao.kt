package app.shield

import androidx.room.Dao
import androidx.room.Query

@Dao
interface GameDao {
    /**
     * Games starting exactly at now are included, earliest first.
     */
    @Query("SELECT * FROM games WHERE shieldId = :shieldId AND completed = 0 AND startMillis >= :now ORDER BY startMillis")
    suspend fun upcomingGames(shieldId: Long, now: Long): List<GameEntity>

    @Query("SELECT * FROM games WHERE id = :gameId AND shieldId = :shieldId")
    suspend fun findGame(shieldId: Long, gameId: String): GameEntity?
}
