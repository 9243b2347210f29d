/*
 * Shows a card with either a count of today's extra events across their league labels or, when
 * that count is zero, a prompt to search. The button label follows the same count.
 */
package app.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.theme.ActionButton
import app.ui.theme.AppCard
import app.ui.theme.MutedTextColor

@Composable
internal fun UpcomingEventsItem(summary: EventsSummary, onBrowse: () -> Unit) {
    AppCard {
        UpcomingEventsContent(summary, onBrowse)
    }
}

@Composable
internal fun UpcomingEventsContent(summary: EventsSummary, onBrowse: () -> Unit) {
    val digest = summary.digest
    // Calling distinct after mapping means two league ids that share a label are listed once.
    val shield = digest.leagueIds.map(::leagueLabel).distinct()
    val heading = if (digest.count > 0) {
        "More events today"
    } else {
        "Looking for something else?"
    }
    Text(heading, style = MaterialTheme.typography.headlineSmall)
    val summaryText = if (digest.count > 0) {
        "${digest.count} more across ${shield.take(3).joinToString(", ") { it }}" +
            if (shield.size > 3) " and more." else "."
    } else {
        "Search upcoming games and long-tail events without adding clutter to Home."
    }
    Text(summaryText, color = MutedTextColor, style = MaterialTheme.typography.bodyMedium)
    ActionButton(
        label = if (digest.count > 0) "Browse today's events" else "Find an event",
        onClick = onBrowse
    )
}
