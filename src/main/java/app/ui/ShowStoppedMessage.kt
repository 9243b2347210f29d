/*
 * Turns a RevealOutcome into one snackbar sentence and shows it. The first matching case in a
 * fixed priority order picks the sentence.
 */
package app.ui

import androidx.compose.material3.SnackbarHostState
import app.shield.RevealOutcome
import java.util.Locale

internal suspend fun showStoppedMessage(
    result: RevealOutcome?,
    snackbarHost: SnackbarHostState
) {
    val released = result?.releasedSummary
    // A null result or a missing retained summary counts as zero.
    val retainedCount = result?.retainedSummary?.notificationCount ?: 0
    // A null result fails every branch and reaches the final default message.
    val msg = when {
        result?.newerSessionStillActive == true ->
            "Earlier notifications handled. Your newer session is still hiding."
        released != null && released.messageCount + released.otherAlertCount > 0 -> {
            val phrase = released.describe()
            "Hiding stopped. ${phrase.replaceFirstChar { it.uppercase(Locale.ROOT) }}."
        }
        // Nothing was released, but some notifications are still covered by another event.
        retainedCount > 0 -> {
            // A count of 1 gives "1 notification is"; a count of 3 gives "3 notifications are".
            val verb = if (retainedCount == 1) "is" else "are"
            "Hiding stopped. $retainedCount notification${if (retainedCount == 1) "" else "s"} " +
                "$verb still covered by another event."
        }
        else -> "Hiding stopped. No notifications were hidden."
    }
    // showSnackbar suspends until the snackbar is dismissed, so the caller waits that long.
    snackbarHost.showSnackbar(msg)
}
