package app.ui

import app.alert.service.AlertNotifier
import app.shield2.WidgetScheduler

private suspend fun RevealAndLaunch(
    viewModel: SpoilerViewModel,
    itemId: Long
) {
    // As a suspend call, this finishes before the notifier or widget is touched.
    viewModel.itemDao.markRevealed(itemId)

    AlertNotifier.send(viewModel.application())
    WidgetScheduler.init(viewModel.application())
}
