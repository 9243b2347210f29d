/*
 * Clears the loading flag after 750 ms when nothing is pending; otherwise it leaves the flag
 * unchanged.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.shield.VaultEntity
import kotlinx.coroutines.delay

internal suspend fun resetFlagCoroutine(pending: VaultEntity?, loading: MutableState<Boolean>) {
    if (pending == null) {
        delay(750L)
        loading.value = false
    }
}
