/*
 * Shows the stop button's label based on the hidden count stored under the session's id. A
 * positive count gives "Stop & reveal N notification(s)", and a missing or zero count gives "Stop
 * hiding". invoke and RevealLabel produce the same text.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.shield.ShieldEntity

internal class StopRevealButton(
    private val hiddenById: LinkedHashMap<Long, Int>,
    private val sessionInfo: ShieldEntity
) {

    @Composable
    fun invoke() {
        val storedCount = hiddenById[sessionInfo.id] ?: 0

        val label = if (storedCount > 0) {
            // A count of 1 gives "Stop & reveal 1 notification", while 3 gives "Stop & reveal 3
            // notifications".
            val nounSuffix = if (storedCount == 1) "" else "s"
            "Stop & reveal $storedCount notification$nounSuffix"
        } else {
            "Stop hiding"
        }

        Text(label)
    }

    @Composable
    fun RevealLabel() {
        val sessionId = sessionInfo.id
        val expectedCount = hiddenById[sessionId] ?: 0

        val buttonText = if (expectedCount > 0) {
            val count = hiddenById[sessionInfo.id] ?: 0
            val countWord = if (count == 1) "" else "s"
            "Stop & reveal $count notification$countWord"
        } else {
            "Stop hiding"
        }

        Text(buttonText)
    }
}
