/*
 * Shows each message from the activity's updates flow as a snackbar, one at a time, because
 * showSnackbar suspends until the current one is dismissed.
 */
package app.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.tortanix.spoileralert.ui.MainActivity

@Composable
fun StartupSync(activity: MainActivity, snackbarHostState: SnackbarHostState) {
    LaunchedEffect(activity, snackbarHostState) {
        activity.viewModel.updates.collect { message ->
            snackbarHostState.showSnackbar(message)
        }
    }
}
