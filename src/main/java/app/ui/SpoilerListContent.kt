/*
 * Builds a LazyColumn from the current team list, one row per team, all sharing one expanded
 * state. A final item is added that differs by kind: kind 0 gets the first and any other value
 * gets the second.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import com.tortanix.spoileralert.domain.Team

class SpoilerListContent(
    private val kind: Int,
    private val entriesState: androidx.compose.runtime.MutableState<List<Team>>,
    private val expandedState: androidx.compose.runtime.MutableState<Boolean>,
    private val context: Context,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                // The list is read once, so both keys and rows use the same snapshot even if the
                // state changes during the build.
                val els = entriesState.value
                // Team ids serve as keys and must be unique in the list.
                scope.items(els.size, { index -> els[index].id }) { index ->
                    TeamListItem(
                        team = els[index],
                        context = context,
                        expandedState = expandedState,
                    )
                }
                // The trailing item adds one more item, so a list of 4 teams gives 5 items.
                scope.item(content = ComposableSingletonsC.lambda1)
            }
            else -> {
                val els = entriesState.value
                scope.items(els.size, { index -> els[index].id }) { index ->
                    TeamListItem(
                        team = els[index],
                        context = context,
                        expandedState = expandedState,
                    )
                }
                // Apart from this final item, this branch emits the same rows as kind 0.
                scope.item(content = ComposableSingletonsC.lambda2)
            }
        }
    }
}
