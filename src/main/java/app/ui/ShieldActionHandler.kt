/*
 * Handles an action on a shield. When a game is given, it launches fetch-and-store on the view
 * model's scope. Otherwise it computes a league index for the shield's team and starts the worker
 * continuation on the view model's scope. It also hides notifications and loads on its own scope,
 * which reports through the snackbar host.
 */
package app.ui

import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.viewModelScope
import app.shield.GameEntity
import app.shield.ShieldEntity
import com.tortanix.spoileralert.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ShieldActionHandler(
    private val activity: MainActivity,
    private val scope: CoroutineScope,
    private val host: SnackbarHostState

) {

    operator fun invoke(
        shield: ShieldEntity,
        game: GameEntity?
    ) {

        if (game != null) {

            val viewModel: MainViewModel =
                activity.getViewModel()

            viewModel.viewModelScope.launch {
                fetchAndStoreContinuation(
                    viewModel = viewModel,
                    game = game,
                    shield = shield
                )
            }

        } else {
            val viewModel: MainViewModel =
                activity.getViewModel()

            // The index is worked out before launching, from the engine's league id for the
            // shield's catalog team.
            val i = leagueIndex(
                viewModel.getEngine()
                    .leagueIdForTeam(shield.catalogTeamId)
            )

            activity.getViewModel().viewModelScope.launch {
                shieldWorkerContinuation(
                    viewModel = viewModel,
                    shieldId = shield.id,
                    i = i
                )
            }


            // This job runs on the handler's scope, separate from the view model job, so neither
            // waits for the other.
            scope.launch {
                hideNotificationsAndLoad(
                    host = host,
                    shield = shield
                )
            }

        }
    }
}
