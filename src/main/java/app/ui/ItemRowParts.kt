package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.tortanix.spoileralert.domain.Item
import com.tortanix.spoileralert.ui.theme.MutedText

// The rows of ItemRowContent: a team's item (variant 0) or event, picked in a selection list.

/** Whether [item] is picked in [selection] (by id). */
internal fun isTeamSelected(selection: List<Item>, item: Item): Boolean = selection.any { it.id == item.id }

internal fun isEventSelected(selection: List<Item>, event: Item): Boolean = isTeamSelected(selection, event)

/** Picks [item] in the selection [list], or drops it when it is picked already (like [selectTeam]). */
internal class TeamToggle(private val item: Item, private val list: List<Item>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val selection = list as MutableList<Item>
        if (!selection.removeAll { it.id == item.id }) selection.add(item)
    }
}

internal typealias EventToggle = TeamToggle

/** A team's item with its team's name under it, and a checkbox showing [selected]; a tap runs [onToggle]. */
@Composable
internal fun TeamRow(item: Item, teamId: String, teamName: String, selected: Boolean, onToggle: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable { onToggle() }, verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = selected, onCheckedChange = null)
        Column {
            Text(item.name, style = MaterialTheme.typography.bodyLarge)
            Text(teamName, color = MutedText, style = MaterialTheme.typography.bodySmall)
        }
    }
}

@Composable
internal fun EventRow(event: Item, teamId: String, teamName: String, selected: Boolean, onToggle: () -> Unit) =
    TeamRow(event, teamId, teamName, selected, onToggle)
