/*
 * Handles a selected range of two score checkpoints plus a Boolean, in one of two ways picked by
 * kind. Kind 0 stores the two checkpoint ids as a pair in the selection before passing the
 * arguments to the target callback. Any other kind treats target as the activity, marks the
 * selected game's timeline entry skip-loading with the range, then launches a refresh coroutine in
 * the view model's scope.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.alerts.ScoreCheckpoint
import com.tortanix.spoileralert.ui.MainActivity
import kotlinx.coroutines.launch

class RangeSelectAction(
    private val target: Any,
    private val selection: MutableState<Any?>,
    private val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    override operator fun invoke(a: Any?, b: Any?, c: Any?): Any? {
        when (kind) {
            0 -> {
                val first = a as ScoreCheckpoint
                val last = b as ScoreCheckpoint
                val shared = c as Boolean
                selection.value = Pair(first.checkpointId, last.checkpointId)
                (target as (Any?, Any?, Any?) -> Any?).invoke(first, last, shared)
            }

            else -> {
                val first = a as ScoreCheckpoint
                val last = b as ScoreCheckpoint
                val shared = c as Boolean
                val vm = (target as MainActivity).viewModel
                // The selection must hold a GameInfo here; a null value throws.
                val range = (selection.value as GameInfo?)!!
                val map = vm.notificationState
                val notes = map.value as Map<String, GameTimelineState>
                val entry = notes[range.gameId]
                // A missing entry, or one already skip-loading, leaves state unchanged and
                // launches nothing.
                if (entry != null && !entry.skipLoading) {
                    map.value = map.value.toMutableMap().also { out ->
                        val id = range.gameId
                        // Marks the selected range as skipped and clears the previous skip status
                        out[id] = entry.copy(
                            skipLoading = true,
                            skipStartId = first.checkpointId,
                            skipEndId = last.checkpointId,
                            skipAnswer = null,
                        )
                    }
                    vm.viewModelScope.launch {
                        AppListRefreshCoroutine(vm, range, first, last, shared, entry).execute()
                    }
                }
            }
        }
        return Unit
    }
}
