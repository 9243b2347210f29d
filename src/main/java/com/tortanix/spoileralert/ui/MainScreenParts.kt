package com.tortanix.spoileralert.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.alerts.LeagueRegistry
import app.functional.TaskAction
import app.shield.GameEntity
import app.shield.ProtectionSessionEntity
import app.shield.LeagueGameEntity
import app.shield.ShieldEntity
import app.shield.VaultEntity
import app.ui.ConfirmDialogContent
import app.ui.EventList
import app.ui.GameInfo
import app.ui.GameQuestionsForShield
import app.ui.GameScreen
import app.ui.SelectionAction
import app.ui.StopRevealButton
import app.ui.hideMatchup
import app.ui.HiddenCountText
import app.ui.HiddenItemScreen
import app.ui.HiddenTab
import app.ui.HistoryTab
import app.ui.HomeScreenContent
import app.ui.LocalTabTitle
import app.ui.SettingsScreen
import app.ui.SettingsValue
import app.ui.SportPresentation
import com.tortanix.spoileralert.service.InterceptorService
import kotlinx.coroutines.CoroutineScope

// The bars are HomeScreenContent (variant 0 the title bar, 1 the tab bar), which
// take their states in the order the activity passes them.

@Composable
fun MainTopBar(
    viewModel: SpoilerViewModel, showSettings: MutableState<Boolean>, pendingConfirmation: MutableState<PendingConfirmation?>,
    showAbout: MutableState<Boolean>, showPermissionHelp: MutableState<Boolean>, showEventDetail: MutableState<Boolean>,
    selectedEventId: MutableState<Long?>, selectedTab: MutableState<Int>,
) {
    val activity = LocalContext.current as MainActivity
    CompositionLocalProvider(LocalTabTitle provides "History".takeIf { selectedTab.value == 2 }) {
        HomeScreenContent(
            activity, showSettings, pendingConfirmation, showAbout, showPermissionHelp, showEventDetail, selectedEventId, selectedTab, 0,
        ).invoke(currentComposer, 0)
    }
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
 * 2 history), each kept in [tabStateHolder]; an opened hidden item comes first.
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
    val activity = LocalContext.current as? MainActivity
    val pendingItem = activity?.pendingHiddenItem
    when {
        pendingItem != null -> HiddenItemScreen(
            modifier, pendingItem.id, pendingItem.revealInvoker, pendingItem.sourceContentIntent, hiddenEvents.value + recentEvents.value,
        )
        showSettings.value -> SettingsScreen(
            viewModel, notificationAccess.value, listenerState.value, syncState.value.lastSyncMillis, scheduleSummary.value, modifier,
        )
        showAbout.value -> GameScreen(viewModel.teamCatalog(), remember { mutableStateListOf() }, { showAbout.value = false }, modifier) {
            showAbout.value = false
            pendingConfirmation.value = gameQuestions(GameInfo(it as LeagueGameEntity))
        }
        confirmation != null -> GameQuestionsForShield(viewModel, confirmation.entry.catalogTeamId, confirmation.status, modifier)
        showPermissionHelp.value -> EventList(
            viewModel.upcomingGames.collectAsState(emptyList()).value, leagueNames(viewModel), viewModel.teamCatalog(),
            { pendingConfirmation.value = gameQuestions(GameInfo(it)) }, viewModel::hideGame, true, { hideMatchup(viewModel, it) },
            { showPermissionHelp.value = false }, "Events are still loading, or no schedule is available yet. Try again in a moment.",
        )
        // The title bar's History, or its Catch up: the notifications revealed from that time on.
        showEventDetail.value -> HistoryTab(modifier, entries, recentEvents.value.filter { it.revealedAtMillis!! >= (selectedEventId.value ?: 0L) })
        else -> tabStateHolder.SaveableStateProvider(selectedTab.value) {
            val homeTab = rememberHomeTab(
                viewModel, entries.filter { it.kind != "FANTASY" }, entryDetails, hiddenCounts, hiddenEvents.value, activeProtections.value, dashboard.value, listenerState.value,
                notificationAccess.value, selectedTab, showPermissionHelp, showAbout, pendingConfirmation, shieldStatuses, shieldHistory,
            )
            when (selectedTab.value) {
                1 -> HiddenTab(modifier, entries, hiddenEvents.value, recentEvents.value, { id ->
                    activity?.pendingHiddenItem = SpoilerRecord(id, false, InterceptorService.contentIntents[id])
                }) { selectedTab.value = 2 }
                2 -> HistoryTab(modifier, entries, recentEvents.value)
                else -> LazyColumn(modifier, contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    homeTab()
                }
            }
        }
    }
}

/** Stops protection with the request's reveal selection (SelectionAction kind 1: the view model's launchSelection). */
@Composable
fun StopProtectionConfirmButton(
    viewModel: SpoilerViewModel, entry: ShieldEntity, selectedEventId: MutableState<Long?>, showEventDetail: MutableState<Boolean>,
    scope: CoroutineScope, snackbarHostState: SnackbarHostState, hiddenCounts: Map<Long, Int>, onDone: () -> Unit,
) {
    val activity = LocalContext.current.mainActivity()
    @Suppress("UNCHECKED_CAST")
    val onClick = remember(entry, selectedEventId, showEventDetail, scope) {
        SelectionAction(activity, entry, scope, selectedEventId as MutableState<Any>, showEventDetail as MutableState<Any>, snackbarHostState)
    }
    TextButton(onClick = { onClick(); onDone() }) { StopRevealButton(LinkedHashMap(hiddenCounts), entry).invoke() }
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

/** League names by id: the registry's, then the team catalog's (TaskAction kind 5). */
@Suppress("UNCHECKED_CAST")
private fun leagueNames(viewModel: SpoilerViewModel): Map<String, String> = TaskAction(5, viewModel)() as Map<String, String>
