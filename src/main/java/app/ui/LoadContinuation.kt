/*
 * Builds the installed-app list through LoadBlock on the IO dispatcher, then stores it in the
 * selected state and clears the loading flag.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadContinuation(
    private val context: Context,
    private val selectedState: MutableState<List<InstalledApp>>,
    private val loadingState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Loading runs off the main thread; the states are updated afterwards.
        val list: List<InstalledApp> = withContext(Dispatchers.IO, LoadBlock(context))
        selectedState.value = list
        // This runs only after the list is stored; if loading throws, neither state is changed.
        loadingState.value = false
    }
}
