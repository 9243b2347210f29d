/*
 * Loads the registry snapshot with the tile service's application context and hands it straight to
 * the tile, with no evaluation beforehand.
 */
package app.shield2

import com.tortanix.spoileralert.widget.SpoilerTileService
import kotlinx.coroutines.CoroutineScope

class TileRefreshCoroutine(
    private val tileService: SpoilerTileService
) {
    suspend fun run(scope: CoroutineScope) {

        val snapshot = loadRegistry(tileService.applicationContext)

        SpoilerTileService.showSnapshot(tileService, snapshot)
    }
}
