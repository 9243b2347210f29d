/*
 * Renders one list row whose layout depends on kind, with payload cast to the type that layout
 * expects. The layouts are a game header, a date heading, a help card, the pregame-reminder
 * setting, a header for hidden notifications, and a notification summary. Only the reminder row
 * keeps state: it reads the stored flag once and passes it to a toggle handler that shares that
 * state.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.shield.HelpCard
import app.theme.SectionHeader
import app.theme.TextPrimary
import app.theme.TextSecondary
import java.time.LocalDate
import java.time.ZoneId

internal class ListItemContent(private val kind: Int, private val payload: Any) {
    @Composable
    fun Item() {
        when (kind) {
            0 -> { val game = payload as GameInfo; Text(game.title, color = TextPrimary.color, style = MaterialTheme.typography.headlineSmall); Text("Ask only what you want to know. Answers stay hidden until you choose a question.", color = TextSecondary.color, style = MaterialTheme.typography.bodyMedium) }
            // A date equal to today shows as Today and today plus one day as Tomorrow, both based
            // on the device's time zone. For example, if today is a Monday, Tuesday reads Tomorrow
            // and Wednesday gets the formatted date header.
            1 -> { val date = payload as LocalDate; val today = LocalDate.now(ZoneId.systemDefault()); val label = when { date == today -> "Today"; date == today.plusDays(1) -> "Tomorrow"; else -> TimeFormats.dateHeader.format(date) }; Text(label, modifier = Modifier.padding(top = 6.dp), color = TextPrimary.color, style = MaterialTheme.typography.titleMedium) }
            2 -> {
                val card = payload as HelpCard
                // A blank title is left out, so body-only cards render without an empty heading.
                if (card.title.isNotBlank()) {
                    Text(card.title, style = MaterialTheme.typography.titleMedium)
                }
                Text(card.body, style = MaterialTheme.typography.bodyLarge)
            }
            3 -> {
                val context = payload as Context
                SectionHeader("Pregame reminders", compact = true)
                // The stored flag is read once, when this row enters composition, and defaults to
                // enabled when it has never been set. Later changes go through this state and do
                // not re-read preferences.
                val enabledState = remember {
                    mutableStateOf(context.getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean("pregamePromptsEnabled", true))
                }
                // The handler is keyed on context, so it is rebuilt when a different context is
                // supplied. It shares enabledState with the row.
                val onToggle: (Boolean) -> Unit = remember(context) { PregamePromptToggle(context, enabledState) }
                // The whole row toggles the setting; the switch itself only mirrors the state.
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .toggleable(value = enabledState.value, role = Role.Switch, onValueChange = onToggle)
                        .heightIn(min = 48.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null onCheckedChange gives the switch no click handling of its own.
                    Switch(checked = enabledState.value, onCheckedChange = null)
                    Spacer(Modifier.width(10.dp))
                    Text("Ask 10 minutes before a followed event starts", color = TextPrimary.color, style = MaterialTheme.typography.bodySmall)
                }
            }
            // An empty recent list changes both the headline and the hint, explaining that only
            // older hidden notifications remain further down.
            4 -> { val sections = payload as HiddenSessionSections<*>; val recent = sections.recent; Column(verticalArrangement = Arrangement.spacedBy(2.dp)) { Text(if (recent.isEmpty()) "No recent hidden notifications" else "Hidden", color = TextPrimary.color, style = MaterialTheme.typography.titleLarge); Text(if (recent.isEmpty()) "Older notifications are still hidden below." else "Open one safely, or stop hiding to reveal everything from an event.", color = TextSecondary.color, style = MaterialTheme.typography.bodySmall) } }
            else -> { val n = payload as NotificationItem; Text(n.summary, color = TextSecondary.color, style = MaterialTheme.typography.bodyMedium) }
        }
    }
}
