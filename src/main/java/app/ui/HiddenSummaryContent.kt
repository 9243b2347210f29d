/*
 * Renders one shield's hidden-notification summary in a card: its name, the hidden count, the date
 * it last hid something, and a button that calls onOpen. Both maps are looked up by shield.id.
 */
package app.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.shield.ShieldEntity
import app.ui.theme.AppCard
import app.ui.theme.ButtonRow
import app.ui.theme.MutedTextColor
import java.text.DateFormat
import java.util.Date

@Composable
internal fun HiddenSummaryItem(
    shield: ShieldEntity,
    hiddenCounts: LinkedHashMap<Long, Int>,
    timestamps: LinkedHashMap<Long, Long>,
    onOpen: () -> Unit,
) {
    AppCard {
        HiddenSummaryContent(shield, hiddenCounts, timestamps, onOpen)
    }
}

@Composable
private fun HiddenSummaryContent(
    shield: ShieldEntity,
    hiddenCounts: LinkedHashMap<Long, Int>,
    timestamps: LinkedHashMap<Long, Long>,
    onOpen: () -> Unit,
) {
    Text(shield.name, style = MaterialTheme.typography.titleMedium)
    Text(
        "${hiddenCounts[shield.id]} hidden notification${if (hiddenCounts[shield.id] == 1) "" else "s"}",
        style = MaterialTheme.typography.bodyMedium,
    )
    Text(
        "Last hidden ${DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(timestamps.getValue(shield.id)))}",
        color = MutedTextColor,
        style = MaterialTheme.typography.bodySmall,
    )
    ButtonRow("Open Hidden", onOpen)
}
