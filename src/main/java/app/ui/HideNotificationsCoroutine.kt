package app.ui

import app.shield2.WidgetScheduler
import com.tortanix.spoileralert.widget.SpoilerTileService

/** Hides notifications for the given game, posts the outcome and refreshes the widgets and tile. */
@Suppress("FunctionName")
internal suspend fun hideNotifications(
    viewModel: GamesViewModel,
    gameId: Long,
    gameKey: String,
    gameTitle: String,
) {
    // A false result from hideGame becomes a retry hint in the message instead of an exception.
    val message = if (viewModel.repository.hideGame(
            tracked = gameId,
            game = gameKey,
            hide = true,
        )
    ) {
        "Hiding notifications for $gameTitle"
    } else {
        "Couldn't start hiding for $gameTitle. Refresh games and try again."
    }
    viewModel.eventsFlow.emit(message)
    // Widgets and the tile are refreshed even when hiding failed to start.
    WidgetScheduler.refreshWidgets(viewModel.context())
    SpoilerTileService.requestUpdate(viewModel.context())
}
