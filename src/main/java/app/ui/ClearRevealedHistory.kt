/*
 * Clears revealed notifications through the repository, then emits a count message such as
 * "Cleared 2 revealed notifications" to the view model.
 */
package app.ui

import app.shield.clearRevealedNotifications
import com.tortanix.spoileralert.ui.SpoilerViewModel

suspend fun clearRevealedHistory(viewModel: SpoilerViewModel) {
    val n = viewModel.repository.clearRevealedNotifications()
    val s = if (n == 0) "No revealed history to clear" else "Cleared $n revealed notification${if (n == 1) "" else "s"}"
    viewModel.eventsFlow.emit(s)
}
