/*
 * Tests the Room database under Robolectric on a database that getInstance builds fresh for each
 * test. The tests cover the schema version, the vault DAO's hidden and revealed rows and cleanup,
 * the ordering of upcoming games, the lookup of the fantasy shield joined to its session, and a
 * Flow that emits again after an insert.
 */
package app.shield

import androidx.test.core.app.ApplicationProvider
import com.tortanix.spoileralert.data.AppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        // Clearing the cached singleton makes getInstance open a new database, so rows from an
        // earlier test cannot leak in.
        AppDatabase.instance = null
        db = AppDatabase.getInstance(ApplicationProvider.getApplicationContext())
    }

    /**
     * A vault row owned by session s1; a null revealedAt leaves the row hidden.
     */
    private fun capture(id: Long = 0, revealedAt: Long? = null) = VaultEntity(
        id = id, shieldId = 1, sourcePackage = "chat", sourceAppLabel = "Chat", title = "t", text = "x",
        postedAtMillis = 10, notificationKey = "k$id", revealedAtMillis = revealedAt, ownerSessionId = "s1",
    )

    @Test
    fun opensFreshAtVersion12() {
        assertEquals(12, db.openHelper.writableDatabase.version)
    }

    @Test
    fun vaultKeepsOnlyUnrevealedRowsHidden() = runBlocking {
        val hidden = db.vaultDao().insert(capture())
        db.vaultDao().insert(capture(revealedAt = 5))
        // Only the row without a reveal time is listed as unrevealed.
        assertEquals(listOf(hidden), db.vaultDao().getUnrevealedByOwners(listOf("s1")).map { it.id })
        db.vaultDao().markRevealed(hidden, 20)
        assertEquals(emptyList<VaultEntity>(), db.vaultDao().getUnrevealed())
        // The row revealed at 5 is removed and the row revealed at 20 stays. Both rows were posted
        // at 10, so the result depends on the reveal time and not the post time.
        db.vaultDao().deleteQuietlyBefore(15)
        assertEquals(listOf(hidden), db.vaultDao().observeAll().first().map { it.id })
    }

    @Test
    fun upcomingGamesSkipCompletedAndPast() = runBlocking {
        fun game(id: String, start: Long, done: Boolean = false) = GameEntity(id, 1, id, id, start, done, 0)
        db.gamesDao().insertAll(listOf(game("past", 50), game("done", 150, true), game("next", 200), game("soon", 100)))
        // Starting from time 100, the past game and the completed game drop out, the game at
        // exactly 100 is kept, and the results are ordered by start time.
        assertEquals(listOf("soon", "next"), db.gamesDao().upcomingGames(1, 100).map { it.id })
    }

    @Test
    fun fantasyShieldAndItsSessionEnd() = runBlocking {
        assertNull(db.shieldDao().getFantasyShield())
        // The fantasy shield is looked up by its kind, so it is only found once a FANTASY row
        // exists.
        val id = db.shieldDao().insertShield(ShieldEntity(name = "Fantasy", aliasesJson = "[]", kind = "FANTASY"))
        db.sessionDao().insertSession(ProtectionSessionEntity("s1", id, "FANTASY", "Fantasy", 1))
        val shield = db.shieldDao().getFantasyShield()!!
        db.shieldDao().insertShieldUpdate(shield.copy(currentSessionId = "s1"))
        // getAllShields joins each shield to the session named by its currentSessionId.
        assertEquals("s1", db.shieldDao().getAllShields().single().session?.sessionId)
        db.sessionDao().endSession("s1", 9, "COVERAGE_ENDED")
        val ended = db.sessionDao().findSession("s1")!!
        assertEquals(9L to "COVERAGE_ENDED", ended.endedAtMillis to ended.endReason)
    }

    @Test
    fun unrevealedFlowEmitsAgainOnInsert() = runBlocking {
        // This deferred completes once the collector has seen the first emission, so the insert
        // below is certain to produce the second emission.
        val firstSeen = CompletableDeferred<Unit>()
        val counts = async(Dispatchers.IO) {
            // take(2) ends the flow after the initial empty list and one update, which lets toList
            // return.
            db.vaultDao().observeUnrevealed().take(2).map { it.size }.onEach { firstSeen.complete(Unit) }.toList()
        }
        firstSeen.await()
        db.vaultDao().insert(capture())
        // The expected counts are 0 before the insert and 1 after it.
        assertEquals(listOf(0, 1), counts.await())
    }
}
