/*
 * Suspends while the given snackbar host shows that this game's notifications are being hidden.
 */
package app.ui

import androidx.compose.material3.SnackbarHostState
import app.shield.ShieldEntity

suspend fun HideNotificationsCoroutine3(
    notifier: SnackbarHostState,
    game: ShieldEntity,
) {
    val message = "Hiding notifications for ${game.name}"
    notifier.showSnackbar(message)
}
