/*
 * Packs two composables into one class with untyped fields, and the constructor used decides what
 * those fields hold. The first constructor sets variant 0 and feeds Card, a full-width button
 * showing a card header plus an optional extra section. The second sets variant 1 and feeds Empty,
 * which picks a message for an empty event list. Each composable casts the shared fields to its
 * own constructor's types, so Card needs the first constructor's values and Empty the second's.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class EventsCardOrEmpty private constructor(
    private val variant: Int,
    private val query: String,
    private val isToday: Boolean,
    private val content: Any,
    private val secondary: Any,
    private val extra: Any,
) {
    /**
     * Here isToday carries expanded, content carries the click handler and extra carries the
     * card's subtitle text.
     */
    internal constructor(
        onClick: () -> Unit,
        expanded: Boolean,
        secondary: @Composable () -> Unit,
        query: String,
        extra: String
    ) : this(0, query, expanded, onClick, secondary, extra)

    /**
     * Here content carries the event list, secondary the selected filter value and extra the
     * selected period name.
     */
    internal constructor(
        events: List<*>,
        query: String,
        isToday: Boolean,
        secondary: MutableState<String?>,
        extra: MutableState<String>
    ) : this(1, query, isToday, events, secondary, extra)

    @Composable
    private fun ColumnScope.Card() {
        val onClick = content as () -> Unit

        TextButton(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(0.dp)
        ) {
            SpoilerCardContent(
                query,
                extra as String,
                isToday
            ).run {
                RowContent()
            }
        }
        // The secondary composable appears below the button only while the card is expanded.
        if (isToday) {
            (secondary as @Composable () -> Unit)()
        }
    }

    @Composable
    private fun LazyItemScope.Empty() {
        val events = content as List<*>

        // Any non-empty query, or any non-null selected filter value, counts as an active filter.
        val hasQuery =
            query.length > 0 ||
            (secondary as MutableState<*>).value != null

        // Only the exact string "Recent" selects the seven-day message.
        val recent = (extra as MutableState<*>).value == "Recent"

        // Branches are tried in order, so an empty list wins over filters. For example, no events
        // with query "nba" still shows the loading message, and filters win over the today and
        // recent cases.
        val message = when {
            events.isEmpty() ->
                "Events are still loading, or no schedule is available yet. Try again in a moment."

            hasQuery ->
                "No events match these filters. Clear the search or choose All sports."

            isToday ->
                "No events found for today. Try Upcoming to browse ahead."

            recent ->
                "No recent events found in the last seven days."

            else ->
                "No upcoming events found."
        }

        Text(
            text = message,
            color = ColorsHolder.secondary,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
