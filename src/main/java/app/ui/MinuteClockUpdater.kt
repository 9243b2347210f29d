/*
 * Writes the current time into the shared state once a minute. The first write comes after a
 * minute, and the loop runs until the composable leaves composition.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

@Composable
fun MinuteClockUpdater(nowState: MutableState<Long>) {
    LaunchedEffect(Unit) {
        while (true) {
            delay(60_000L)
            nowState.value = System.currentTimeMillis()
        }
    }
}
