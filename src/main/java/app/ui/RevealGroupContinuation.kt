package app.ui

import app.shield.RevealSelection
import app.shield.SyncResult
import app.shield2.WidgetScheduler
import com.tortanix.spoileralert.widget.SpoilerTileService

private suspend fun revealGroupContinuation(
    viewModel: MainViewModel,
    groupId: Long,
    selection: RevealSelection,
) {

    val result: SyncResult? = viewModel.repository.syncProtection(
        groupId = groupId,
        selection = selection,
        false,
        onNotice = null,
    )

    // Branch order matters. A newer active session wins over any counts, and counts are read only
    // once the result is known to be non-null.
    val message = when {
        result == null ->
            "That group is no longer available."

        result.newerSessionStillActive ->
            "Earlier notifications handled. Your newer session is still hiding."

        result.stillHiddenCount > 0 ->
            "${result.revealedCount} revealed. ${result.stillHiddenCount} remain hidden by another event."

        else ->
            "${result.revealedCount} revealed. Hiding stopped for this group."
    }

    viewModel.eventsFlow.emit(message)

    // The notifier, widget and tile calls run after the message is emitted, each with the
    // application context.
    AlertNotifier.notify(viewModel.application)

    WidgetScheduler.init(viewModel.application)

    SpoilerTileService.requestUpdate(viewModel.application)
}
