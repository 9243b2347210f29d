package app.ui

import com.tortanix.spoileralert.data.CloakEntity
import com.tortanix.spoileralert.widget.SpoilerTileService
import app.shield2.WidgetScheduler
import kotlinx.coroutines.CoroutineScope

/**
 * Saves whether a team's games hide notifications on their own, reports the change and
 * refreshes the widget and the tile.
 */
internal class SpoilerToggleCoroutine(
    private val viewModel: SpoilerViewModel,
    private val team: CloakEntity,
    private val hideOn: Boolean,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The change is saved before anything reads it, so the message, widget and tile follow the
     * stored value.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.syncCloakGames(team.id, hideOn)
        viewModel._events.tryEmit(
            if (hideOn) "${team.name}: notifications will hide during every game"
            else "${team.name}: games will no longer hide notifications on their own",
        )
        // Refresh the widget and the tile.
        WidgetScheduler.init(viewModel.appContext())
        SpoilerTileService.requestUpdate(viewModel.appContext())
    }
}
