/*
 * Waits six seconds and then clears the selection, but only if one is set.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class ClearSelectionJob(
    private val selection: MutableState<String?>,
) {
    suspend fun execute() {
        if (selection.value != null) {
            delay(6_000L)
            selection.value = null
        }
    }
}
