/*
 * Seeds a fresh database with one auto-protected team shield and a game starting five minutes from
 * now, then starts the tile service. It checks that the tile first shows the game's short name
 * while inactive. After a click, the tile turns active and shows the shield's name. The test
 * WorkManager with a synchronous executor must be initialised, and the database singleton reset,
 * before the service is set up. Tile updates arrive asynchronously, so every check polls through
 * awaitTile.
 */
package com.tortanix.spoileralert.widget

import android.content.Context
import android.service.quicksettings.Tile
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.shield.GameEntity
import app.shield.ShieldEntity
import com.tortanix.spoileralert.data.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SpoilerTileServiceTest {
    /**
     * Tries up to 300 times, 50 ms apart (about 15 s), draining the main looper each round so
     * posted tile updates run. It returns the current tile even if done never held, which leaves
     * the failure to the assertions.
     */
    private fun awaitTile(service: SpoilerTileService, done: (Tile) -> Boolean): Tile {
        repeat(300) {
            ShadowLooper.idleMainLooper()
            if (done(service.qsTile)) return service.qsTile
            Thread.sleep(50)
        }
        return service.qsTile
    }

    @Test
    fun tileShowsTheNextGameAndATapArmsItsAutoProtectedShield() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // Dropping the singleton makes getInstance build a new database rather than reuse one left
        // over from an earlier test.
        AppDatabase.instance = null
        val db = AppDatabase.getInstance(context)
        val now = System.currentTimeMillis()
        runBlocking {
            // The id returned by insertShield is passed into the GameEntity below, which ties the
            // game to this shield.
            val id = db.shieldDao().insertShield(ShieldEntity(name = "Eagles", aliasesJson = "[]", kind = "TEAM", autoProtect = true))
            db.gamesDao().insertAll(listOf(GameEntity("g1", id, "Eagles at Giants", "PHI @ NYG", now + 5 * 60_000, false, now)))
        }
        val service = Robolectric.setupService(SpoilerTileService::class.java)

        service.onStartListening()
        var tile = awaitTile(service) { it.label == "PHI @ NYG" }
        assertEquals("PHI @ NYG", tile.label)
        // Before any tap, the tile only shows the next game and stays inactive.
        assertEquals(Tile.STATE_INACTIVE, tile.state)

        // The game starts within ten minutes, so the tap's fresh check arms the shield.
        service.onClick()
        tile = awaitTile(service) { it.state == Tile.STATE_ACTIVE }
        assertEquals(Tile.STATE_ACTIVE, tile.state)
        // Once the shield is armed, the label changes from the game's short name to the shield's
        // name.
        assertEquals("Eagles", tile.label)
    }
}
