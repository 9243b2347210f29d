package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** Updates [now] with the current time once a minute. */
@Composable
internal fun rememberMinutePoll(now: MutableState<Long>) = LaunchedEffect(Unit) {
    while (true) {
        // Waits before the first update, so the first refresh comes a minute after entering
        // composition. The loop stops when the composable leaves composition.
        delay(60_000)
        now.value = System.currentTimeMillis()
    }
}
