/*
 * Builds the Hidden and History tabs and the screen for a single opened hidden notification, all
 * on the shared list content. The Hidden tab groups hidden rows into sessions and splits them into
 * recent and older ones against a clock held in state. It then hands those groups, plus its
 * remembered UI states, to HiddenListContent to fill the list. Both tabs share a clear-history
 * confirmation, which opens while its Int state is 1 and closes at 0. The opened-item screen shows
 * only a notice until the row is revealed, and only then shows the content and a way back to the
 * source.
 */
package app.ui

import android.app.PendingIntent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.shield.ShieldEntity
import app.shield.VaultEntity
import app.ui.design.PromotedCard
import app.ui.theme.AppCard
import com.tortanix.spoileralert.ui.theme.MutedText
import java.text.DateFormat
import java.util.Date

// The Hidden and History tabs and the opened hidden item, on the shared list content.

/** Sessions without activity for this many days are listed under "older". */
private const val OLDER_DAYS = 7

/**
 * One copy object serves as both the history heading's copy and the text of the empty-history row.
 */
private val emptyHistory = NotificationItem("No revealed notifications yet.")

/**
 * The Hidden tab: waiting sessions grouped by conversation (HiddenListContent), and the history
 * once nothing waits. [onOpen] opens a row by its vault id.
 */
@Composable
fun HiddenTab(
    modifier: Modifier, entries: List<ShieldEntity>, hidden: List<VaultEntity>, history: List<VaultEntity>,
    onOpen: (Long) -> Unit, onHistory: () -> Unit,
) {
    // The time for the recent/older split. It changes only when rememberMinutePoll writes it, not
    // on every recomposition.
    val now = remember { mutableStateOf(System.currentTimeMillis()) }
    rememberMinutePoll(now)
    val notice = remember { mutableStateOf<String?>(null) }
    // Only this flag is saveable, so it survives configuration changes. Expanded groups, the
    // selection and the dialog reset.
    val showOlder = rememberSaveable { mutableStateOf(false) }
    val expandedGroups = remember { mutableStateMapOf<String, Boolean>() }
    val selected = remember { mutableStateOf<Long?>(null) }
    val revealing = remember { mutableStateOf(false) }
    // 0 means no dialog; 1 shows ClearHistoryDialog below the list.
    val dialog = remember { mutableStateOf(0) }
    val sessions = hiddenSessionGroups(hidden)
    // The cutoff is now minus 7 × 86,400,000 = 604,800,000 ms. A session whose latest activity
    // falls exactly on the cutoff counts as recent.
    val sections = splitHiddenSessions(sessions, OLDER_DAYS, now.value)
    // A LinkedHashMap keeps the entries' order. With duplicate ids, the later entry wins.
    val byId = entries.associateByTo(LinkedHashMap()) { it.id }
    val content = HiddenListContent(
        sessions, history, byId, notice, sections, sections.older.mapTo(LinkedHashSet()) { it.shieldId }, byId, OLDER_DAYS,
        showOlder, now, expandedGroups, { onOpen(it as Long) }, selected, emptyMap(), revealing, onHistory, emptyHistory, dialog,
    )
    LazyColumn(modifier, contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp), content = content)
    ClearHistoryDialog(dialog)
}

/** The History tab: the revealed notifications grouped per event and day, and their clearing. */
@Composable
fun HistoryTab(modifier: Modifier, entries: List<ShieldEntity>, history: List<VaultEntity>) {
    val dialog = remember { mutableStateOf(0) }
    val byId = entries.associateBy { it.id }
    LazyColumn(modifier, contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item(key = "history-heading") { SpoilerCardContent2(emptyHistory, 7, dialog)() }
        if (history.isEmpty()) {
            item(key = "history-empty") { ListItemContent(5, emptyHistory).Item() }
        } else {
            // Passing false gives one group per shield and day, newest group first.
            EventArmer.addHistoryItems(this, history, false, byId)
        }
        item(key = "history-retention") { HiddenDialogContent.retentionNote(this) }
    }
    ClearHistoryDialog(dialog)
}

/** Asks before clearing the revealed history, while [dialog] is 1. */
@Composable
private fun ClearHistoryDialog(dialog: MutableState<Int>) {
    // Returns early, so the view model is only fetched while the dialog is open.
    if (dialog.value != 1) return
    val viewModel = viewModel<SpoilerViewModel>()
    AlertDialog(
        onDismissRequest = { dialog.value = 0 },
        confirmButton = {
            TextButton(onClick = {
                dialog.value = 0
                viewModel.clearRevealedHistory()
            }) { HiddenDialogContent.clearHistoryButton(this) }
        },
        dismissButton = { TextButton(onClick = { dialog.value = 0 }) { HiddenDialogContent.cancelDialogButton(this) } },
        title = { Text("Clear revealed history?") },
        text = { Text("Revealed notifications are deleted from this device. Hidden ones stay hidden.") },
    )
}

/**
 * One hidden notification opened from the Hidden tab or a notification action: first only the
 * notice and "Reveal this" (revealed at once with [revealOnOpen]); once revealed its content, and
 * its source: the notification's own [contentIntent], else the source app.
 */
@Composable
fun HiddenItemScreen(modifier: Modifier, itemId: Long, revealOnOpen: Boolean, contentIntent: PendingIntent?, rows: List<VaultEntity>) {
    val viewModel = viewModel<SpoilerViewModel>()
    val context = LocalContext.current
    val entity = rows.find { it.id == itemId }
    // Keyed on whether the row exists, so the effect runs again when the row arrives after the
    // first composition. The revealedAtMillis check stops a second reveal once the row is
    // revealed.
    LaunchedEffect(itemId, entity != null) {
        if (revealOnOpen && entity != null && entity.revealedAtMillis == null) viewModel.revealItem(entity)
    }
    Column(modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        when {
            entity == null -> Text("This notification is no longer available.", color = MutedText)
            entity.revealedAtMillis == null -> PromotedCard { SpoilerNoticeCardContent(viewModel::revealItem, entity) }
            else -> AppCard {
                Text(entity.title, style = MaterialTheme.typography.titleMedium)
                if (entity.text.isNotBlank()) Text(entity.text, style = MaterialTheme.typography.bodyMedium)
                // The time uses the device locale's short time format.
                Text(
                    entity.sourceAppLabel + " \u00b7 " + DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(entity.postedAtMillis)),
                    color = MutedText, style = MaterialTheme.typography.labelSmall,
                )
                Text("This message is now in History. Other messages remain hidden.", color = MutedText, style = MaterialTheme.typography.bodySmall)
                // Null when the package has no launchable activity. In that case the button only
                // appears if contentIntent exists.
                val launch = context.packageManager.getLaunchIntentForPackage(entity.sourcePackage)
                if (contentIntent != null || launch != null) {
                    // The notification's own intent takes precedence over launching the source
                    // app.
                    TextButton(onClick = { if (contentIntent != null) contentIntent.send() else context.startActivity(launch) }) {
                        Text("Open in ${entity.sourceAppLabel}")
                    }
                }
            }
        }
    }
}
