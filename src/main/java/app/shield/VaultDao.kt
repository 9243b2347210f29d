package app.shield

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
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

    /** Emits every vault row again whenever the vault changes, newest first. */
    @Query("SELECT * FROM vault ORDER BY postedAtMillis DESC")
    fun observeAll(): Flow<List<VaultEntity>>

    /** The row a capture session stored for one notification key, or null. */
    @Query("SELECT * FROM vault WHERE captureSessionId = :captureSessionId AND sourcePackage = :sourcePackage AND notificationKey = :notificationKey ORDER BY id DESC LIMIT 1")
    suspend fun getById(captureSessionId: String, sourcePackage: String, notificationKey: String): VaultEntity?

    /** The newest still-hidden row of one conversation of a capture session, or null. */
    @Query("SELECT * FROM vault WHERE captureSessionId = :captureSessionId AND sourcePackage = :sourcePackage AND conversation = :conversation AND revealedAtMillis IS NULL ORDER BY postedAtMillis DESC LIMIT 1")
    suspend fun getUnrevealedByShield(captureSessionId: String, sourcePackage: String, conversation: String): VaultEntity?

    /** Inserts a row (id 0 gets a new id) and returns its id. */
    @Insert
    suspend fun insert(entity: VaultEntity): Long

    /** Writes every column of an existing row, matched by id. */
    @Update
    suspend fun update(entity: VaultEntity)

    /** Writes a capture moved to another shield and owner session (every column, matched by id). */
    suspend fun updateCapture(entity: VaultEntity) = update(entity)

    @Query("UPDATE vault SET revealedAtMillis = :revealedAtMillis WHERE id = :id")
    suspend fun markRevealed(id: Long, revealedAtMillis: Long = System.currentTimeMillis())

    /** Deletes revealed rows revealed before [cutoffMillis]; hidden rows stay. */
    @Query("DELETE FROM vault WHERE revealedAtMillis IS NOT NULL AND revealedAtMillis < :cutoffMillis")
    suspend fun deleteQuietlyBefore(cutoffMillis: Long)

    /** Deletes every revealed row (the history) and returns how many went; hidden rows stay. */
    @Query("DELETE FROM vault WHERE revealedAtMillis IS NOT NULL")
    suspend fun clearRevealed(): Int
}
