package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.shield.RevealSelection
import app.shield.ShieldEntity
import app.shield.VaultEntity
import app.ui.design.AccentColor
import app.ui.design.MutedText
import app.ui.design.PromotedCard
import com.tortanix.spoileralert.ui.theme.ChipBackground
import com.tortanix.spoileralert.ui.theme.TextPrimary
import java.text.DateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

// The Hidden list's items that HiddenListContent names: the notice, the older-sessions divider,
// conversation headers and reveal rows, hidden rows, and the history's heading and groups.

/** The reveal-all notice at the top of the Hidden list. */
class ActionButtonContent(private val text: String, @Suppress("unused") private val kind: Int) {
    @Composable
    operator fun invoke() {
        PromotedCard { Text(text, color = AccentColor, style = MaterialTheme.typography.titleSmall) }
    }
}

/** The divider before the older sessions: how many there are, and a switch to show them. */
class OlderHiddenContent(
    private val days: Int,
    private val copy: HiddenNotifications,
    private val showOlder: MutableState<Boolean>,
    @Suppress("unused") private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        Row(Modifier.fillMaxWidth().padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            val n = copy.older.size
            Text(
                "$n older session${if (n == 1) "" else "s"} (over $days days)", Modifier.weight(1f),
                color = MutedText, style = MaterialTheme.typography.labelMedium,
            )
            TextButton(onClick = { showOlder.value = !showOlder.value }) {
                Text(if (showOlder.value) "Hide older" else "Show older")
            }
        }
    }
}

/**
 * Two list items under one name: a conversation's header, which opens and closes the
 * conversation in [expandedGroups] under [key], and a session's reveal row, which stops hiding
 * for the session's groups ([fetched] is true while a reveal runs).
 */
class ContentLambda private constructor(
    private val group: ConversationGroup?,
    private val expanded: Boolean,
    private val expandedGroups: SnapshotStateMap<String, Boolean>?,
    private val key: String,
    private val entry: SessionGroup?,
    private val fetched: MutableState<Boolean>?,
) {
    constructor(group: ConversationGroup, expanded: Boolean, expandedGroups: SnapshotStateMap<String, Boolean>, key: String) :
        this(group, expanded, expandedGroups, key, null, null)

    /** [hasMessages]: the session still hides (its grace has not ended). */
    constructor(hasMessages: Boolean, entry: SessionGroup, @Suppress("UNUSED_PARAMETER") revealedUntil: Map<Long, Long>, fetched: MutableState<Boolean>) :
        this(null, hasMessages, null, "", entry, fetched)

    @Composable
    operator fun invoke() {
        if (group != null) ConversationHeader(group) else RevealRow(entry!!, fetched!!)
    }

    @Composable
    private fun ConversationHeader(group: ConversationGroup) {
        val senders = group.items.map { it.title }.distinct()
        val toggle = { expandedGroups!![key] = !expanded }
        val semantics = HiddenMessagesSemantics(
            group, senders.getOrElse(0) { group.sourceAppLabel }, senders.getOrElse(1) { "" },
            "Show ${group.sourceAppLabel} messages", { expandedGroups!![key] = true },
        )
        Column(Modifier.fillMaxWidth().padding(start = 44.dp).clickable(onClick = toggle).semantics(true, semantics)) {
            with(SpoilerCardContent(group, expanded, timeText(group.latestTimestamp))) { Content() }
        }
    }

    @Composable
    private fun RevealRow(entry: SessionGroup, fetched: MutableState<Boolean>) {
        val viewModel = viewModel<SpoilerViewModel>()
        val count = entry.count()
        val sessions = entry.conversations.flatMap { it.items }.mapNotNull { it.ownerSessionId }.toSet()
        OutlinedButton(
            onClick = {
                fetched.value = true
                revealGroup(viewModel, entry.shieldId, RevealSelection(sessions, emptySet()))
                    .invokeOnCompletion { fetched.value = false }
            },
            Modifier.fillMaxWidth(), enabled = !fetched.value,
        ) {
            Text(if (expanded) "Stop hiding & reveal $count" else "Reveal all $count")
        }
    }
}

/** One hidden notification: its source only, never its content; a click opens it. */
@Composable
fun GameRow(game: VaultEntity, onGameChecked: () -> Unit, modifier: Modifier, showMenu: Boolean = true) {
    Row(modifier.fillMaxWidth().clickable(onClick = onGameChecked), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) { HiddenNotificationCardContent(null, game.sourceAppLabel) }
        if (showMenu) TextButton(onClick = onGameChecked) { Text("Open") }
    }
}

/** A hidden row's click: hands the row on. */
class GameRowAction(@Suppress("unused") private val kind: Int, private val row: VaultEntity, private val onToggle: (VaultEntity) -> Unit) : () -> Unit {
    override fun invoke() = onToggle(row)
}

/** A session card's title: the shield's name, and whether it hides now. */
@Composable
fun HiddenTitle(name: String, hiddenInfo: StopRevealButtonInfo?) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(name, Modifier.weight(1f), color = TextPrimary, style = MaterialTheme.typography.titleMedium)
        if (hiddenInfo?.armed == true) Text("Hiding now", color = AccentColor, style = MaterialTheme.typography.labelMedium)
    }
}

@Composable
fun HiddenListHeader() {
    Text("Hidden", color = TextPrimary, style = MaterialTheme.typography.titleLarge)
}

/**
 * The history's heading: its title and the clear action, which asks first ([dialogState] set to
 * 1 opens the confirmation). [copy] is the empty history's text, which the list's empty row shows.
 */
class SpoilerCardContent2(@Suppress("unused") private val copy: NotificationItem, @Suppress("unused") private val kind: Int, private val dialogState: MutableState<Int>) {
    @Composable
    operator fun invoke() {
        Row(Modifier.fillMaxWidth().padding(top = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text("Revealed", color = TextPrimary, style = MaterialTheme.typography.titleLarge)
            }
            TextButton(onClick = { dialogState.value = 1 }) { Text("Clear history") }
        }
    }
}

private fun timeText(millis: Long): String = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(millis))

/** The hidden and revealed lists' shared pieces. */
object EventArmer {
    /** A source app's badge: the first letter of its label. */
    @Composable
    fun showHeader(packageName: String, label: String, icon: Any?) {
        Box(Modifier.size(32.dp).clip(CircleShape).background(ChipBackground), contentAlignment = Alignment.Center) {
            Text(label.take(1).uppercase(), color = AccentColor, style = MaterialTheme.typography.titleMedium)
        }
    }

    @Composable
    fun ConversationCard(message: ConversationGroup, forceExpanded: Boolean, modifier: Modifier) {
        Column(modifier) { with(SpoilerCardContent(message, forceExpanded, timeText(message.latestTimestamp))) { Content() } }
    }

    /**
     * The revealed rows, newest group first: one group per shield and day, or per shield over
     * all days with [mergeAdjacentDates]; each group is a header and its rows.
     */
    fun addHistoryItems(lazyList: LazyListScope, items: List<VaultEntity>, mergeAdjacentDates: Boolean, entryById: Map<Long, ShieldEntity>) {
        fun dayOf(row: VaultEntity) = Instant.ofEpochMilli(row.revealedAtMillis ?: row.postedAtMillis).atZone(ZoneId.systemDefault()).toLocalDate()
        val groups = items.groupBy { if (mergeAdjacentDates) it.shieldId to LocalDate.MIN else it.shieldId to dayOf(it) }.map { (key, rows) ->
            val days = rows.map(::dayOf)
            HistoryEventGroup("shield:${key.first}", entryById[key.first]?.name ?: rows.first().sourceAppLabel, days.min(), rows, days.max(), mergeAdjacentDates)
        }.sortedByDescending { it.latestTimeMillis() }
        for (group in groups) {
            val event = RevealedEvent(group.eventKey, group.items.map { RevealedNotification(it.shieldId.toString(), it) }, group.eventName, group.date)
            lazyList.item(key = "history-${group.eventKey}-${group.date}") {
                // The shield's league: its team's, or its game's.
                val viewModel = viewModel<SpoilerViewModel>()
                val shield = entryById[group.items.first().shieldId]
                val league by produceState(viewModel.teamDirectory.leagueIdForTeam(shield?.catalogTeamId), shield) {
                    shield?.gameEventId?.let { value = viewModel.leagueGame(it)?.leagueId }
                }
                RevealedEventHeader(event, mapOf(event.notifications.first().shieldId to sportFor(league)))
            }
            for (row in group.items) {
                lazyList.item(key = "history-item-${row.id}") { HistoryRow(row) }
            }
        }
    }

    @Composable
    private fun HistoryRow(row: VaultEntity) {
        Column(Modifier.fillMaxWidth().padding(start = 46.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(row.title, color = TextPrimary, style = MaterialTheme.typography.titleSmall)
            if (row.text.isNotBlank()) Text(row.text, style = MaterialTheme.typography.bodyMedium)
            Text("${row.sourceAppLabel} \u00b7 ${timeText(row.postedAtMillis)}", color = MutedText, style = MaterialTheme.typography.labelSmall)
        }
    }
}
