/*
 * Draws one lazy-list row for the team and item pair at an index, giving the row its selection
 * state and a toggle remembered per selection and item, so the toggle is rebuilt only when either
 * key changes.
 */
package app.ui

import com.tortanix.spoileralert.domain.Item
import com.tortanix.spoileralert.domain.Team
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

private class ItemRowContent(
    private val variant: Int,
    private val items: List<Pair<Team, Item>>,
    private val selection: List<Item>
) {
    @Composable operator fun invoke(scope: LazyItemScope, index: Int) {
        // Variant 0 gives a TeamRow; every other value, negative ones included, falls to the
        // EventRow branch.
        when (variant) {
            0 -> {
                val (team, event) = items[index]
                TeamRow(event, team.id, team.name, isTeamSelected(selection, event), remember(selection, event) { TeamToggle(event, selection, 0) })
            }
            else -> {
                val (team, event) = items[index]
                EventRow(event, team.id, team.name, isEventSelected(selection, event), remember(selection, event) { EventToggle(event, selection, 0) })
            }
        }
    }
}
