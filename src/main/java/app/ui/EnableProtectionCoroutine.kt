package app.ui

import androidx.compose.runtime.MutableState
import com.tortanix.spoileralert.SpoilerAlertApp
import com.tortanix.spoileralert.ui.MainActivity

/** Waits for the app's startup work and reports success or failure to the composable state. */
@Suppress("FunctionName")
internal suspend fun enableProtection(
    activity: MainActivity,
    enabledState: MutableState<Boolean>,
    failedState: MutableState<Boolean>,
) {
    // Any throwable, cancellation included, only sets failedState; this function never sets either
    // flag back to false.
    runCatching {
        (activity.application as SpoilerAlertApp).startup.await()
    }.onSuccess {
        enabledState.value = true
    }.onFailure {
        failedState.value = true
    }
}
