/*
 * Updates the spoiler tile by loading a registry snapshot. It shows the idle tile when the
 * snapshot is idle or has no upcoming entry. Otherwise it evaluates the first upcoming event, then
 * loads and shows a second snapshot.
 */
package app.shield2

import app.shield.SpoilerAlertChecker
import com.tortanix.spoileralert.data.AppDatabase
import com.tortanix.spoileralert.widget.SpoilerTileService
import kotlinx.coroutines.CoroutineScope

class TileUpdateCoroutine(
    private val service: SpoilerTileService
) {

    suspend fun run(scope: CoroutineScope) {

        val snapshot = loadRegistry(service.applicationContext)

        if (snapshot.idle) {
            SpoilerTileService.showIdle(service)
            return
        }

        // Only the first element of upcoming is evaluated; any later entries are left untouched by
        // this run.
        val next = snapshot.upcoming.firstOrNull()
            ?: run {
                // No upcoming game: show the idle tile
                SpoilerTileService.showIdle(service)
                return
            }

        val event = ProtectedEvent(
            shieldId = next.shieldId,
            eventId = next.eventId
        )

        // Force a fresh check evaluation before the snapshot is loaded again; failures are ignored.
        runCatching {
            val db = AppDatabase.instance(service.applicationContext)
            val checker = SpoilerAlertChecker(
                context = service.applicationContext,
                vault = db
            )
            checker.evaluate(event.shieldId, event.eventId)
        }

        // Reloaded after the evaluation so the shown snapshot can include its results. A thrown
        // evaluation still reaches this line because runCatching absorbs it.
        val refreshed = loadRegistry(service.applicationContext)
        SpoilerTileService.showSnapshot(service, refreshed)
    }
}
