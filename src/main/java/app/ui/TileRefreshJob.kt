package app.ui

import app.shield2.WidgetScheduler
import com.tortanix.spoileralert.widget.SpoilerTileService

/** Runs a check for one shield, then updates widgets and the quick settings tile. */
internal class TileRefreshJob(
    private val host: SpoilerViewModel,
    private val shieldId: Long,
    private val snoozeHours: Int,
) {
    suspend operator fun invoke() {
        // The check is flagged as manual. Widgets and the tile update only after it returns.
        host.repository.checkAndNotify(shieldId, snoozeHours, isManualRefresh = true)
        WidgetScheduler.init(host.appContext())
        SpoilerTileService.requestUpdate(host.appContext())
    }
}
