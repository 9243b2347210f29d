/*
 * Pushes a reveal selection for one shield entity to the repository, then refreshes the app's
 * notification, widget, tile and alert surfaces, using the view model's application as context.
 */
package app.ui

import android.app.Application
import app.alert.service.AlertNotifier
import app.alerts.CoroutineUtils
import app.shield.RevealSelection
import app.shield.ShieldEntity
import app.shield2.WidgetScheduler
import com.tortanix.spoileralert.widget.SpoilerTileService

private class TileRefreshJob2(
    private val viewModel: SpoilerViewModel,
    private val entity: ShieldEntity,
    private val selection: RevealSelection
) {
    suspend fun invoke() {
        // The later steps run only after this suspending sync returns; if it throws, none of them
        // run.
        viewModel.repository.syncProtection(entity.id, selection, true, entity.currentSessionId)
        AlertNotifier.instance.notifyReady(viewModel.getApplication())
        WidgetScheduler.instance.init(viewModel.getApplication())
        // Asks the tile to redraw from the stored state
        SpoilerTileService.requestUpdate(viewModel.getApplication())
        CoroutineUtils.refreshAlerts(viewModel.getApplication<Application>())
    }
}
