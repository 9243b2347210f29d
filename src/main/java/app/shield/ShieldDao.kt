package app.shield

import androidx.room.Dao
import kotlinx.coroutines.flow.Flow

/**
 * The shields table; ShieldDaoImpl implements it.
 */
@Dao
interface ShieldDao {
    /** Every shield with its current session, by id. */
    suspend fun getAllShields(): List<ShieldWithSession>

    /** Emits the shields with their sessions again whenever shields or sessions change. */
    fun observeShields(): Flow<List<ShieldWithSession>>

    suspend fun getArmedShields(): List<ShieldEntity>

    suspend fun getShield(shieldId: Long): ShieldEntity?

    /** The game-time row of one game of a shield, or null. */
    suspend fun getGamesForShield(shieldId: Long, eventId: String): GameTimeRow?

    /** The one FANTASY shield, or null before the first fantasy protection. */
    suspend fun getFantasyShield(): ShieldEntity?

    /** TEAM and GAME shields, by id. */
    suspend fun getShieldsForTeamOrGame(): List<ShieldEntity>

    /** Inserts a new shield (id 0 gets a new id) and returns its id. */
    suspend fun insertShield(shield: ShieldEntity): Long

    /** Writes every column of an existing shield, matched by id. */
    suspend fun insertShieldUpdate(shield: ShieldEntity)

    suspend fun deleteShield(shieldId: Long)
}
