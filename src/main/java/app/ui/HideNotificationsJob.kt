/*
 * Shows a snackbar about hiding notifications for the item, suspending until the snackbar closes.
 */
package app.ui

import app.shield.ShieldEntity
import androidx.compose.material3.SnackbarHostState

class HideNotificationsJob(
    private val repository: SnackbarHostState,
    private val item: ShieldEntity,
) {
    suspend fun execute() {
        repository.showSnackbar("Hiding notifications for ${item.name}")
    }
}
