/*
 * Sets the clock state to the wall time once a minute, the first time after a full minute.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun pollClockCoroutine(clock: MutableState<Long>) {
    delay(60_000L)
    while (true) {
        clock.value = System.currentTimeMillis()
        delay(60_000L)
    }
}
