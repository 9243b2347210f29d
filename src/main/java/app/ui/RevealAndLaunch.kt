package app.ui

import app.alert.service.AlertNotifier
import app.shield2.WidgetScheduler
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

private suspend fun RevealAndLaunch(
    viewModel: SpoilerViewModel,
    itemId: Long
) {
    // As a suspend call, this finishes before the notifier or widget is touched.
    viewModel.itemDao.markRevealed(itemId)

    AlertNotifier.send(viewModel.application())
    WidgetScheduler.init(viewModel.application())
}

/** Reveals one hidden item on the view model's scope: its row moves to the history. */
internal fun revealHiddenItem(viewModel: SpoilerViewModel, itemId: Long) =
    viewModel.viewModelScope.launch { RevealAndLaunch(viewModel, itemId) }
