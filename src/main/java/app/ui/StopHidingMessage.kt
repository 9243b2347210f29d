/*
 * Picks a snackbar message describing what stopping hiding released, then shows it. A newer active
 * session takes precedence, followed by released messages or alerts, then a count still held by
 * another event, and otherwise a plain message; a null outcome falls through to that last message.
 */
package app.ui

import androidx.compose.material3.SnackbarHostState
import app.shield.RevealOutcome

internal suspend fun stopHidingMessage(
    result: RevealOutcome?,
    snackbars: SnackbarHostState
) {
    val summary = result?.releasedSummary
    val retained = result?.retainedSummary?.notificationCount ?: 0
    val message = when {
        result?.newerSessionStillActive == true ->
            "Earlier notifications handled. Your newer session is still hiding."
        summary != null && summary.messageCount + summary.otherAlertCount > 0 ->
            "Hiding stopped. ${summary.describe().replaceFirstChar { it.uppercase() }}."
        // A retained count of 1 reads "1 notification is", while 2 reads "2 notifications are".
        retained > 0 ->
            "Hiding stopped. $retained notification${if (retained == 1) " is" else "s are"} still covered by another event."
        else -> "Hiding stopped. No notifications were hidden."
    }
    snackbars.showSnackbar(message)
}
