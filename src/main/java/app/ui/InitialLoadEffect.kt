package app.ui

import androidx.compose.runtime.MutableState
import com.tortanix.spoileralert.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The root's first effect: waits for the app's startup (the database), then sets [ready]. If
 * startup failed, [banner] turns on instead, and the loading surface says so.
 */
class InitialLoadEffect(
    private val activity: MainActivity,
    private val ready: MutableState<Boolean>,
    private val banner: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = enableProtection(activity, ready, banner)
}
