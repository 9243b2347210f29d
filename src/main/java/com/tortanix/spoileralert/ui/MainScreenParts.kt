package com.tortanix.spoileralert.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.alerts.LeagueRegistry
import app.shield.GameEntity
import app.shield.ProtectionSessionEntity
import app.shield.ShieldEntity
import app.shield.VaultEntity
import app.ui.ConfirmDialogContent
import app.ui.HiddenCountText
import app.ui.HomeScreenContent
import app.ui.SettingsScreen
import app.ui.SettingsValue
import app.ui.SportPresentation
import com.tortanix.spoileralert.ui.theme.MutedText
import kotlinx.coroutines.CoroutineScope
import java.text.DateFormat
import java.util.Date

// The bars are the decompiled HomeScreenContent (variant 0 the title bar, 1 the tab bar), which
// take their states in the order the activity passes them.

@Composable
fun MainTopBar(
    viewModel: SpoilerViewModel, showSettings: MutableState<Boolean>, pendingConfirmation: MutableState<PendingConfirmation?>,
    showAbout: MutableState<Boolean>, showPermissionHelp: MutableState<Boolean>, showEventDetail: MutableState<Boolean>,
    selectedEventId: MutableState<Long?>, selectedTab: MutableState<Int>,
) {
    val activity = LocalContext.current as MainActivity
    HomeScreenContent(
        activity, showSettings, pendingConfirmation, showAbout, showPermissionHelp, showEventDetail, selectedEventId, selectedTab, 0,
    ).invoke(currentComposer, 0)
}

@Composable
fun MainBottomBar(
    viewModel: SpoilerViewModel, selectedTab: MutableState<Int>, showSettings: MutableState<Boolean>, showAbout: MutableState<Boolean>,
    showPermissionHelp: MutableState<Boolean>, showEventDetail: MutableState<Boolean>,
    pendingConfirmation: MutableState<PendingConfirmation?>, hiddenEvents: State<List<VaultEntity>>,
) {
    val activity = LocalContext.current as MainActivity
    // collectAsState's state is a snapshot MutableState; the bar only reads it.
    HomeScreenContent(
        activity, selectedTab, showSettings, showAbout, showPermissionHelp, showEventDetail, pendingConfirmation,
        hiddenEvents as MutableState<*>, 1,
    ).invoke(currentComposer, 0)
}

/**
 * The body: settings or the game-status view when open, else the selected tab (0 home, 1 hidden,
 * 2 history), each kept in [tabStateHolder]. The other inner screens are not built yet.
 */
@Composable
internal fun MainScreenBody(
    padding: PaddingValues, viewModel: SpoilerViewModel, showSettings: MutableState<Boolean>, showAbout: MutableState<Boolean>,
    entryDetails: Map<Long, List<GameEntity>>, entries: List<ShieldEntity>, hiddenCounts: Map<Long, Int>, scope: CoroutineScope,
    presentations: Map<Long, SportPresentation>, pendingConfirmation: MutableState<PendingConfirmation?>,
    tabStateHolder: SaveableStateHolder, visibleEntries: List<ShieldEntity>, selectedEventId: MutableState<Long?>,
    showEventDetail: MutableState<Boolean>, selectedTab: MutableState<Int>, showOnboardingTips: MutableState<Boolean>,
    showPermissionHelp: MutableState<Boolean>, recentEvents: State<List<VaultEntity>>,
    activeProtections: State<Map<Long, ProtectionSessionEntity>>, snackbarHostState: SnackbarHostState,
    refreshing: MutableState<Boolean>, listenerState: State<Boolean>, syncState: State<SyncState>,
    notificationAccess: State<Boolean>, leagues: State<List<LeagueRegistry.League>>, scheduleSummary: State<String>,
    settings: State<SettingsValue>, hiddenEvents: State<List<VaultEntity>>, shieldStatuses: State<Map<Long, GameStatus>>,
    shieldHistory: State<List<GameStatus>>, dashboard: State<DashboardData>,
) {
    val modifier = Modifier.fillMaxSize().padding(padding)
    val confirmation = pendingConfirmation.value
    when {
        showSettings.value -> SettingsScreen(
            viewModel, notificationAccess.value, listenerState.value, syncState.value.lastSyncMillis, scheduleSummary.value, modifier,
        )
        confirmation != null -> LazyColumn(modifier, contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            item { Text(confirmation.entry.name, style = MaterialTheme.typography.titleMedium) }
            item { Text(confirmation.status?.let { "${it.name}: ${stateLabel(it.state)}" } ?: "No game saved for now") }
            items(confirmation.history) { Text("${it.name}: ${stateLabel(it.state)}", color = MutedText) }
        }
        else -> tabStateHolder.SaveableStateProvider(selectedTab.value) {
            LazyColumn(modifier, contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                when (selectedTab.value) {
                    1 -> hiddenTab(entries, hiddenEvents.value)
                    2 -> historyTab(recentEvents.value)
                    else -> homeTab(visibleEntries, presentations, hiddenCounts, activeProtections.value, dashboard.value, scheduleSummary.value)
                }
            }
        }
    }
}

private fun stateLabel(state: String) = when (state) {
    "post" -> "final"
    "in" -> "on now"
    else -> "not started"
}

private fun LazyListScope.homeTab(
    entries: List<ShieldEntity>, presentations: Map<Long, SportPresentation>, hiddenCounts: Map<Long, Int>,
    active: Map<Long, ProtectionSessionEntity>, dashboard: DashboardData, scheduleSummary: String,
) {
    item { Text("Today: ${dashboard.personal.size} of your games, ${dashboard.featured.size + dashboard.summary.count} more", color = MutedText) }
    if (entries.isEmpty()) {
        item { Text("Nothing followed yet. Follow a team or a game to hide its spoilers.") }
    }
    items(entries, key = { it.id }) { entry ->
        val presentation = presentations[entry.id]
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(presentation?.glyph.orEmpty())
            Column {
                Text(entry.name, style = MaterialTheme.typography.titleMedium)
                val hidden = hiddenCounts[entry.id] ?: 0
                Text(
                    listOfNotNull(
                        presentation?.label, if (entry.id in active) "hiding now" else null, if (hidden > 0) "$hidden hidden" else null,
                    ).joinToString(" \u00b7 "),
                    color = MutedText,
                )
            }
        }
    }
    item { Text(scheduleSummary, color = MutedText) }
}

private fun LazyListScope.hiddenTab(entries: List<ShieldEntity>, hidden: List<VaultEntity>) {
    if (hidden.isEmpty()) {
        item { Text("Nothing hidden right now.") }
    }
    val names = entries.associate { it.id to it.name }
    for ((shieldId, rows) in hidden.groupBy { it.entryId }) {
        item(key = "entry-$shieldId") { Text(names[shieldId] ?: "Hidden", style = MaterialTheme.typography.titleMedium) }
        items(rows, key = { it.id }) { Text("${it.sourceAppLabel} \u00b7 hidden notification", color = MutedText) }
        item(key = "divider-$shieldId") { HorizontalDivider() }
    }
}

private fun LazyListScope.historyTab(revealed: List<VaultEntity>) {
    if (revealed.isEmpty()) {
        item { Text("No revealed notifications yet.") }
    }
    items(revealed, key = { it.id }) { row ->
        Column {
            Text(row.title, style = MaterialTheme.typography.titleMedium)
            Text(row.text)
            Text("${row.sourceAppLabel} \u00b7 " + DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(row.postedAtMillis)), color = MutedText)
        }
    }
}

/** Stops protection with the request's reveal selection: the stop-hiding action, not built yet. */
@Composable
fun StopProtectionConfirmButton(
    viewModel: SpoilerViewModel, entry: ShieldEntity, selectedEventId: MutableState<Long?>, showEventDetail: MutableState<Boolean>,
    scope: CoroutineScope, snackbarHostState: SnackbarHostState, hiddenCounts: Map<Long, Int>, onDone: () -> Unit,
) {
    TextButton(onClick = { TODO("stop protection of shield ${entry.id} (SelectionAction kind 1, viewModel.launchSelection)") }) {
        Text("Stop & reveal")
    }
}

@Composable
fun StopProtectionDismissButton(onDismiss: () -> Unit) {
    TextButton(onClick = onDismiss, content = keepHidingLabel)
}

/** The dismiss label of the stop-protection dialog (also the root's kind 0 button). */
val keepHidingLabel: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text("Keep hiding") }

@Composable
fun StopProtectionTitle(entry: ShieldEntity) {
    ConfirmDialogContent(entry, 0).invoke(currentComposer, 0)
}

@Composable
fun StopProtectionText(hiddenCounts: Map<Long, Int>, entry: ShieldEntity) {
    HiddenCountText(LinkedHashMap(hiddenCounts), entry, 0).invoke(currentComposer, 0)
}
