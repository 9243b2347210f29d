/*
 * Draws the inner content of several cards and list headers on the spoiler-hiding screens, built
 * from shared theme pieces (colors, section headers, buttons). Each function is an extension on
 * the Compose scope its caller provides, such as a row, column, lazy list item or flow row, so it
 * can use that scope's modifiers. None of them keep state of their own except the auto-stop hours
 * field. Actions such as revealing, toggling a league, picking an event or opening settings are
 * passed back through callbacks or the helpers they call.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.data.HiddenNotification
import app.domain.League
import app.model.ActionLink
import app.ui.theme.Accent
import app.ui.theme.ChipBackground
import app.ui.theme.IconTileShape
import app.ui.theme.PrimaryButton
import app.ui.theme.SectionHeader
import app.ui.theme.SettingsLinkButton
import app.ui.theme.TextMuted
import app.ui.theme.TextPrimary
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Shows the link title, with one trailing glyph when there is no action state and a different
 * glyph when a state exists. The title takes weight 1f, so it fills the leftover width and pushes
 * the glyph to the right edge even when the title is short.
 */
@Composable
internal fun RowScope.ActionLinkButtonContent(link: ActionLink, state: ActionState?) {
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            link.title,
            modifier = Modifier.weight(1f),
            color = TextPrimary,
            style = MaterialTheme.typography.titleMedium,
        )
        Text(if (state == null) "\u203a" else "\u21bb", color = Accent)
    }
}

/**
 * Shows the event's sport glyph in a round chip, then the title and a "SPORT · DATE" line in
 * capitals.
 */
@Composable
internal fun LazyItemScope.RevealedEventHeader(event: RevealedEvent, sportByShieldId: Map<String, Sport>) {
    val eventKey = event.eventKey
    // The event key prefix decides the sport; otherwise the first notification with a known shield does.
    val sport = when {
        eventKey.startsWith("golf:") -> sportFor("golf")
        eventKey.startsWith("soccer:") -> sportFor("soccer")
        eventKey.startsWith("football:") -> sportFor("nfl")
        eventKey.startsWith("basketball:") -> sportFor("nba")
        eventKey.startsWith("baseball:") -> sportFor("mlb")
        eventKey.startsWith("hockey:") -> sportFor("nhl")
        eventKey.startsWith("racing:") -> sportFor("f1")
        else -> null
    } ?: event.notifications.firstNotNullOfOrNull { sportByShieldId[it.shieldId] } ?: sportFor(null)

    Row(
        Modifier.fillMaxWidth().padding(top = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            Modifier.size(36.dp).clip(CircleShape).background(ChipBackground),
            contentAlignment = Alignment.Center,
        ) {
            Text(sport.glyph, style = MaterialTheme.typography.titleLarge)
        }
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(1.dp)) {
            Text(event.title, color = TextPrimary, style = MaterialTheme.typography.titleLarge)
            // Uses the device's default locale at the medium length. java.time throws if
            // event.date lacks the date fields this formatter needs.
            val date = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(event.date)
            Text(
                sport.label.uppercase() + " \u00b7 " + date.uppercase(),
                color = Accent,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

/**
 * With no preview, shows a generic "Content hidden" row naming the source app; a null app reads
 * "from a sports app". With a preview, the pair's first value is the title line and the second is
 * the body line. The two branches also use different icon resources.
 */
@Composable
internal fun ColumnScope.HiddenNotificationCardContent(preview: Pair<String, String>?, sourceApp: String?) {
    if (preview == null) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                Modifier.size(32.dp).clip(IconTileShape).background(ChipBackground),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painterResource(2131099690),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = Accent,
                )
            }
            Column(Modifier.weight(1f)) {
                Text("Content hidden", color = TextPrimary, style = MaterialTheme.typography.titleMedium)
                Text(
                    "from ".plus(sourceApp ?: "a sports app"),
                    color = TextMuted,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    } else {
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                Modifier.size(32.dp).clip(IconTileShape).background(ChipBackground),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painterResource(2131099693),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = Accent,
                )
            }
            Column(Modifier.weight(1f)) {
                Text(preview.first, color = TextPrimary, style = MaterialTheme.typography.titleMedium)
                Text(preview.second, color = TextPrimary, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/**
 * Nothing here tracks whether the notification was revealed. The button passes back the same
 * notification it was given, and the caller handles any change.
 */
@Composable
internal fun ColumnScope.SpoilerNoticeCardContent(
    onReveal: (HiddenNotification) -> Unit,
    notification: HiddenNotification,
) {
    Text("Content hidden", style = MaterialTheme.typography.titleLarge)
    Text(
        "This notification may contain a spoiler. Revealing only affects this one; the rest stay hidden.",
        color = TextMuted,
        style = MaterialTheme.typography.bodyMedium,
    )
    PrimaryButton("Reveal this", onClick = { onReveal(notification) })
}

/**
 * batteryExempt is read on each recomposition, so the message, its color and the battery button
 * update when the caller's state changes.
 */
@Composable
internal fun ColumnScope.ReliabilityCardContent(context: Context, batteryExempt: State<Boolean>) {
    SectionHeader("Reliability", compact = true)
    Text(
        if (batteryExempt.value) "Battery optimization exemption granted."
        else "Your phone may pause Spoiler Alert to save battery, letting spoilers through.",
        color = if (batteryExempt.value) TextMuted else TextPrimary,
        style = MaterialTheme.typography.bodySmall,
    )
    // The battery settings link shows only while the exemption is missing. The notification access
    // link below always shows.
    if (!batteryExempt.value) {
        SettingsLinkButton("Open battery settings", onClick = { openBatteryOptimizationSettings(context) })
    }
    SettingsLinkButton("Notification access settings", onClick = { openNotificationAccessSettings(context) })
}

/**
 * Holds an editable auto-stop hours value that is saved as the user types.
 */
@Composable
internal fun ColumnScope.AutoStopCardContent(context: Context, colors: TextFieldColors) {
    SectionHeader("Auto-stop", compact = true)
    Text(
        "Hiding you start without a game turns off after this many hours. A protected game hides until it should be over. We check in 15 minutes before any session ends so a lock is not accidentally left on.",
        color = TextMuted,
        style = MaterialTheme.typography.bodySmall,
    )
    // The stored value is read once to start the field. rememberSaveable keeps the typed text
    // across configuration changes, so later changes in storage do not reach this field while it
    // stays on screen.
    val hoursText = rememberSaveable { mutableStateOf(autoStopHoursText(context)) }
    // Every keystroke, including an empty or partial entry, is passed unchanged to
    // saveAutoStopHours. The field shows exactly what was typed, whatever the save step does with
    // it.
    OutlinedTextField(
        value = hoursText.value,
        onValueChange = { text ->
            hoursText.value = text
            saveAutoStopHours(context, text)
        },
        modifier = Modifier.fillMaxWidth(),
        label = autoStopHoursLabel,
        shape = RoundedCornerShape(12.dp),
        colors = colors,
    )
}

/**
 * Adds one chip per league, in list order. Each chip's click passes its own league to onToggle, so
 * the caller decides whether it is selected.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.LeagueChips(leagues: List<League>, onToggle: (League) -> Unit) {
    for (league in leagues) {
        LeagueChip(league, onClick = { onToggle(league) })
    }
}

/**
 * Writing the picked event into selectedEvent lets the caller, which owns this state, react, for
 * example by opening that event. This header never clears it.
 */
@Composable
internal fun LazyItemScope.RecentlyRevealedHeader(history: RevealHistory, selectedEvent: MutableState<RevealedEvent?>) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Recently revealed", color = TextPrimary, style = MaterialTheme.typography.titleLarge)
        Text(
            "Notifications you've opened, grouped by event and conversation.",
            color = TextMuted,
            style = MaterialTheme.typography.bodySmall,
        )
        RevealedHistoryList(history, { selectedEvent.value = it })
    }
}
