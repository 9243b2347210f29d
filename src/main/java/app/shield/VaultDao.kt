package app.shield

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface VaultDao {
    /**
     * Emits again whenever the vault table changes; the newest posts come first.
     */
    @Query("SELECT * FROM vault WHERE revealedAtMillis IS NULL ORDER BY postedAtMillis DESC")
    fun observeUnrevealed(): Flow<List<VaultEntity>>

    @Query("SELECT * FROM vault WHERE revealedAtMillis IS NULL")
    suspend fun getUnrevealed(): List<VaultEntity>

    @Query("SELECT * FROM vault WHERE id = :id")
    suspend fun getById(id: Long): VaultEntity?

    @Query("SELECT * FROM vault WHERE shieldId = :shieldId AND revealedAtMillis IS NULL")
    suspend fun getUnrevealedByShield(
        shieldId: Long,
    ): List<VaultEntity>

    /**
     * An empty ownerSessionKeys list matches no rows, and revealed entries are always excluded.
     */
    @Query("SELECT * FROM vault WHERE ownerSessionId IN (:ownerSessionKeys) AND revealedAtMillis IS NULL")
    suspend fun getUnrevealedByOwners(
        ownerSessionKeys: List<String>,
    ): List<VaultEntity>
}
