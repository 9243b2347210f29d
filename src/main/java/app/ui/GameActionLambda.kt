/*
 * Turns one of several game actions, chosen by kind, into a callable that UI code can pass around.
 * Each branch casts its argument to the type that action needs and returns Unit. The shared state
 * holder means different things per kind: kinds 0 and 1 pass it to setBannerVisible, kinds 2 and 3
 * read it as a GameInfo, and any other kind sets it to false. Kinds 1 to 3 may launch work on the
 * view model's scope.
 */
package app.ui

import androidx.lifecycle.viewModelScope
import app.alerts.CatchUpRequest
import app.shield.LeagueGameEntity
import androidx.compose.runtime.MutableState
import com.tortanix.spoileralert.ui.MainActivity
import kotlinx.coroutines.launch

class GameActionLambda(
    private val activity: MainActivity,
    private val state: MutableState<Any?>,
    private val kind: Int
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val game = value as LeagueGameEntity
                MainActivity.setBannerVisible(state, false)
                activity.viewModel.hideGame(game)
                return Unit
            }
            1 -> {
                val game = value as LeagueGameEntity
                MainActivity.setBannerVisible(state, false)
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(block = HideMatchupContinuation(viewModel, game))
                return Unit
            }
            2 -> {
                val request = value as CatchUpRequest
                val i = MainActivity.DEFAULT_INDEX
                val callback = activity.viewModel
                val gameInfo = state.value as GameInfo
                val stateHolder = callback.catchUpStates
                val stateMap = (stateHolder.value as Map<*, *>) as Map<String?, CatchUpCheckState>
                val key = gameInfo.key
                val current = stateMap[key]
                // Starts a fetch only when this game's key has no entry or its entry is not
                // loading, so repeated taps while a check runs launch no second job.
                if (current == null || !current.loading) {
                    val currentMap = (stateHolder.value as Map<*, *>) as Map<String, CatchUpCheckState>
                    val loadingState = CatchUpCheckState(request, true, null, null)
                    // Stores a new map holding the loading entry for this key before launching, so
                    // the guard above sees it on the next call.
                    stateHolder.value = currentMap + Pair(key, loadingState)
                    callback.viewModelScope.launch { FetchUpdateJob(callback, gameInfo, request)() }
                }
                return Unit
            }
            3 -> {
                val enabled = value as Boolean
                val i = MainActivity.DEFAULT_INDEX
                val vm = activity.viewModel
                val gameInfo = state.value as GameInfo
                val mapHolder = vm.notificationState
                val mapState = mapHolder.value as Map<*, *>
                val loadingKey = gameInfo.key
                val existing = mapState[loadingKey]
                // Same guard as kind 2, applied to the timeline map for this game's key.
                if (existing == null || !(existing as GameTimelineState).loading) {
                    val currentMap = mapHolder.value as Map<String, GameTimelineState>
                    val s = (mapHolder.value as Map<*, *>)[loadingKey] as GameTimelineState? ?: GameTimelineState()
                    // Starting from the stored state, or a default GameTimelineState when none
                    // exists, marks it loading and clears sourceUnavailable before the load runs.
                    val loadingState = s.copy(
                        loading = true,
                        sourceUnavailable = false
                    )
                    mapHolder.value = currentMap + Pair(loadingKey, loadingState)
                    vm.viewModelScope.launch(block = LoadInterestsCoroutine(vm, gameInfo, enabled))
                }
                return Unit
            }
            else -> {
                // Any kind outside 0 to 3 lands here: it hides the game like kind 0, but sets the
                // state holder to false instead of calling setBannerVisible.
                val game = value as LeagueGameEntity
                val i = MainActivity.DEFAULT_INDEX
                activity.viewModel.hideGame(game)
                state.value = false
                return Unit
            }
        }
    }
}
