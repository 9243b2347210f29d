/*
 * Turns incoming intents into Compose state for the main screen, and builds that screen from the
 * view model's flows. handleIntent reads each intent, on a first create and on every onNewIntent,
 * checks its action token and writes the request fields on the activity. Content watches those
 * fields in LaunchedEffects that close open overlays, switch tabs or open confirmations. Counters
 * are incremented rather than set, so a repeated request still restarts its effect. Content also
 * works out per-entry counts, presentations and the visible entry list, and passes them to the
 * scaffold's top bar, bottom bar and body.
 */
package com.tortanix.spoileralert.ui

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.core.view.WindowCompat
import app.shield.RevealSelection
import app.ui.ActionTokenStore
import app.ui.HiddenEventsContent
import app.ui.SportPresentation
import com.tortanix.spoileralert.data.summarizeHiddenEvents
import com.tortanix.spoileralert.notifications.shieldIntentRequest
import com.tortanix.spoileralert.notifications.shieldIntentToken
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first

class MainActivity : ComponentActivity() {
    val viewModel: SpoilerViewModel by viewModels()
    /**
     * Request counter for the vault tab: each increment changes the key of the matching
     * LaunchedEffect in Content, and the starting 0 means no request.
     */
    private val openVaultRequests = mutableStateOf(0)
    /**
     * Hidden item named by the last intent; handleIntent replaces it on every call, and the back
     * handler in Content clears it.
     */
    var pendingHiddenItem: SpoilerRecord? by mutableStateOf(null)
    /**
     * Plain activity state, not saved. A recreated activity starts it empty: onCreate handles
     * the intent only on a first start, so an intent already handled doesn't open things again.
     */
    private val shieldId = mutableStateOf<Long?>(null)
    /**
     * Shield id and reveal selection of a pending stop-protection confirmation; the dialog appears
     * only once an entry with that id is loaded.
     */
    val stopProtectionRequest = mutableStateOf<Pair<Long, RevealSelection>?>(null)
    private val openHomeRequests = mutableStateOf(0)
    private val openHistoryRequests = mutableStateOf(0)

    /**
     * The intent is handled only when savedInstanceState is null, so a recreation after rotation
     * doesn't replay a notification action.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }
        if (savedInstanceState == null) handleIntent(intent)
        // The notification permission is asked for only after the onboarded flag is set, and only
        // on API 33 and up, where POST_NOTIFICATIONS is a runtime permission; request code 1 is
        // passed to requestPermissions.
        val onboarded = getSharedPreferences("prefs", MODE_PRIVATE).getBoolean("onboarded", false)
        if (onboarded && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS)
            != android.content.pm.PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(arrayOf(android.Manifest.permission.POST_NOTIFICATIONS), 1)
        }

        setContent {
            HiddenEventsContent(this, 2).invoke(currentComposer, 0)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Storing the new intent keeps getIntent() current; a recreated activity doesn't handle it
        // again.
        setIntent(intent)
        handleIntent(intent)
    }

    /**
     * Runs on every return to the foreground: listener state is re-read first, then
     * refreshIfStale(false) is called.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refreshListenerState()
        viewModel.refreshIfStale(false)
    }

    /**
     * Writes shieldId, stopProtectionRequest and pendingHiddenItem on every call, so an intent
     * that carries none of them clears earlier requests; for example, a plain OPEN_HOME intent
     * sets all three to null and only bumps the home counter.
     */
    fun handleIntent(intent: Intent) {
        // -1 is the default when the extra is absent, and every check below needs an id of 0 or
        // more.
        val id = intent.getLongExtra("vaultRowId", -1L)
        // Notification actions are only honoured when they carry this app's action token.
        val tokenValid = intent.getStringExtra("notificationActionToken") == ActionTokenStore.getOrCreateActionToken(this)
        val shieldIdValue = intent.getLongExtra("shieldId", -1L)
        // A shield id is kept only for OPEN_GAME_STATUS intents with a valid token and a present
        // id; otherwise it is cleared.
        shieldId.value = if (shieldIdValue >= 0 && tokenValid && intent.action == "com.tortanix.spoileralert.OPEN_GAME_STATUS") {
            shieldIdValue
        } else {
            null
        }
        val request = if (tokenValid && intent.action == "com.tortanix.spoileralert.CONFIRM_STOP_PROTECTION") {
            shieldIntentRequest(intent)
        } else {
            null
        }
        // Pairs the parsed request with the shield id from the same intent's token; !! throws if a
        // request was parsed but no token was found.
        stopProtectionRequest.value = if (request != null) {
            val token = shieldIntentToken(intent)!!
            Pair(token.shieldId, request)
        } else {
            null
        }
        pendingHiddenItem = when {
            // REVEAL and OPEN differ only in revealInvoker; both read sourceContentIntent with the
            // typed getParcelableExtra on API 33 and up, and with the deprecated untyped form
            // below that.
            id >= 0 && tokenValid && intent.action == "com.tortanix.spoileralert.REVEAL_HIDDEN_ITEM" ->
                SpoilerRecord(
                    id,
                    revealInvoker = true,
                    sourceContentIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra("sourceContentIntent", PendingIntent::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getParcelableExtra("sourceContentIntent")
                    }
                )
            id >= 0 && tokenValid && intent.action == "com.tortanix.spoileralert.OPEN_HIDDEN_ITEM" ->
                SpoilerRecord(
                    id,
                    revealInvoker = false,
                    sourceContentIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra("sourceContentIntent", PendingIntent::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getParcelableExtra("sourceContentIntent")
                    }
                )
            else -> null
        }
        // openVault is checked only when no hidden item was taken from the intent, and unlike the
        // actions above it needs no token.
        if (pendingHiddenItem == null && intent.getBooleanExtra("openVault", false)) {
            openVaultRequests.value = openVaultRequests.value + 1
        }
        // OPEN_HOME bumps its counter without a token check, while OPEN_HISTORY below needs a
        // valid token.
        if (intent.action == "com.tortanix.spoileralert.OPEN_HOME") {
            openHomeRequests.value = openHomeRequests.value + 1
        }
        if (intent.action == "com.tortanix.spoileralert.OPEN_HISTORY" && tokenValid) {
            openHistoryRequests.value = openHistoryRequests.value + 1
        }
    }

    /**
     * rememberSaveable keeps the tab and overlay flags across recreation, while the request fields
     * on the activity are not saved.
     */
    @Composable
    fun Content() {
        val tabStateHolder = rememberSaveableStateHolder()
        val selectedTab = rememberSaveable { mutableStateOf(0) }
        val showSettings = rememberSaveable { mutableStateOf(false) }
        val showAbout = rememberSaveable { mutableStateOf(false) }
        val showPermissionHelp = rememberSaveable { mutableStateOf(false) }
        val showOnboardingTips = rememberSaveable { mutableStateOf(false) }
        val showEventDetail = rememberSaveable { mutableStateOf(false) }
        val selectedEventId = rememberSaveable { mutableStateOf<Long?>(null) }
        val pendingConfirmation = rememberSaveable { mutableStateOf<PendingConfirmation?>(null) }

        // Each effect below closes every overlay and the pending confirmation before acting, so
        // the requested screen isn't hidden behind a sheet or dialog that was already open.
        LaunchedEffect(pendingHiddenItem) {
            if (pendingHiddenItem != null) {
                showSettings.value = false
                showAbout.value = false
                showPermissionHelp.value = false
                showEventDetail.value = false
                pendingConfirmation.value = null
            }
        }
        // Vault requests select tab 1, home tab 0, history tab 2, and stop-protection tab 0.
        LaunchedEffect(openVaultRequests.value) {
            if (openVaultRequests.value > 0) {
                showSettings.value = false
                showAbout.value = false
                showPermissionHelp.value = false
                showEventDetail.value = false
                pendingConfirmation.value = null
                selectedTab.value = 1
            }
        }
        LaunchedEffect(openHomeRequests.value) {
            if (openHomeRequests.value > 0) {
                showSettings.value = false
                showAbout.value = false
                showPermissionHelp.value = false
                showEventDetail.value = false
                pendingConfirmation.value = null
                selectedTab.value = 0
            }
        }
        // Only the history request also clears selectedEventId.
        LaunchedEffect(openHistoryRequests.value) {
            if (openHistoryRequests.value > 0) {
                showSettings.value = false
                showAbout.value = false
                showPermissionHelp.value = false
                showEventDetail.value = false
                selectedEventId.value = null
                pendingConfirmation.value = null
                selectedTab.value = 2
            }
        }
        LaunchedEffect(stopProtectionRequest.value) {
            if (stopProtectionRequest.value != null) {
                showSettings.value = false
                showAbout.value = false
                showPermissionHelp.value = false
                showEventDetail.value = false
                pendingConfirmation.value = null
                selectedTab.value = 0
            }
        }

        // Plain remember: the refreshing flag starts false again after recreation.
        val refreshing = remember { mutableStateOf(false) }
        val uiState by viewModel.uiState.collectAsState()
        val entries = uiState.entries
        val entryDetails = uiState.details
        val hiddenEvents = viewModel.hiddenEvents.collectAsState(emptyList())
        val recentEvents = viewModel.recentEvents.collectAsState(emptyList())
        val activeProtections = viewModel.activeProtections.collectAsState(emptyMap())
        val shieldStatuses = viewModel.shieldStatuses.collectAsState(emptyMap())
        val dashboard = viewModel.dashboard.collectAsState(
            DashboardData(emptyList(), emptyList(), emptyList(), DashboardSummary(0, emptyList()))
        )
        val shieldHistory = viewModel.shieldHistory.collectAsState(emptyList())
        val listenerState = viewModel.listenerState.collectAsState()
        val syncState = viewModel.syncState.collectAsState()
        val notificationAccess = viewModel.notificationAccess.collectAsState()
        val leagues = viewModel.leagues.collectAsState(emptyList())
        val scheduleSummary = viewModel.scheduleSummary.collectAsState("Saved schedules \u00b7 no scores")
        val teamsByName = viewModel.teamsByName.collectAsState(emptyMap())
        val settings = viewModel.settings.collectAsState()
        val snackbarHostState = remember { SnackbarHostState() }
        val scope = rememberCoroutineScope()

        // Keyed on the data as well as the id, so the confirmation opens as soon as the entry
        // loads and takes the newest status and history; it returns early while the id is null or
        // no entry matches.
        LaunchedEffect(shieldId.value, shieldHistory.value, shieldStatuses.value, entries) {
            val id = shieldId.value ?: return@LaunchedEffect
            val entry = entries.firstOrNull { it.id == id } ?: return@LaunchedEffect
            pendingConfirmation.value = PendingConfirmation(entry, shieldStatuses.value[id], shieldHistory.value)
        }
        // Closing the confirmation ends its request, so later data changes don't open it again.
        LaunchedEffect(shieldId.value) {
            if (shieldId.value == null) return@LaunchedEffect
            // Suspends until the confirmation is shown, then until it closes. Example: shieldId 5
            // opens it (true), the user dismisses it (false), and shieldId becomes null, so the
            // effect above stops reopening it.
            snapshotFlow { pendingConfirmation.value != null }.dropWhile { !it }.first { !it }
            shieldId.value = null
        }
        // Collects for the whole composition; showSnackbar suspends until each message is
        // dismissed, so messages show one at a time.
        LaunchedEffect(Unit) {
            viewModel.messages.collect { snackbarHostState.showSnackbar(it) }
        }

        // The most recently composed enabled BackHandler wins, so back closes the hidden item
        // first, then the confirmation, event detail, permission help, about and settings, in that
        // order.
        if (showSettings.value) {
            BackHandler { showSettings.value = false }
        }
        if (showAbout.value) {
            BackHandler { showAbout.value = false }
        }
        if (showPermissionHelp.value) {
            BackHandler { showPermissionHelp.value = false }
        }
        if (showEventDetail.value) {
            BackHandler {
                showEventDetail.value = false
                selectedEventId.value = null
            }
        }
        if (pendingConfirmation.value != null) {
            BackHandler { pendingConfirmation.value = null }
        }
        if (pendingHiddenItem != null) {
            BackHandler { pendingHiddenItem = null }
        }

        // Hidden counts come from summarizeHiddenEvents over each entry's group, not the raw event
        // count; recent counts are plain counts per entry.
        val hiddenCounts = hiddenEvents.value
            .groupBy { it.entryId }
            .mapValues { summarizeHiddenEvents(it.value).hiddenCount }
        val recentCounts = recentEvents.value.groupingBy { it.entryId }.eachCount()
        // League id comes from the team directory first, then from teamsByName by team name;
        // fantasy entries ignore it and get a fixed presentation.
        val presentations = entries.associate { entry ->
            val leagueId = viewModel.teamDirectory.leagueIdForTeam(entry.team)
                ?: entry.teamName?.let { teamsByName.value[it]?.leagueId }
            entry.id to if (entry.kind == "FANTASY") {
                SportPresentation("Fantasy sports", "\ud83c\udfc6")
            } else {
                sportPresentationFor(leagueId)
            }
        }
        // Fantasy and archived entries are never listed; games only when followed, hidden,
        // or protected without recent events.
        val visibleEntries = entries.filter { entry ->
            val hiddenCount = hiddenCounts[entry.id] ?: 0
            val recentCount = recentCounts[entry.id] ?: 0
            val isProtected = activeProtections.value.containsKey(entry.id)
            // Example: an unfollowed GAME with no hidden events that is protected stays listed
            // while it has 0 recent events and drops out once it has 2.
            entry.kind != "FANTASY" && entry.kind != "ARCHIVED" &&
                (entry.kind != "GAME" || entry.isFollowed || hiddenCount > 0 || (recentCount == 0 && isProtected))
        }

        Scaffold(
            topBar = {
                MainTopBar(
                    viewModel, showSettings, pendingConfirmation, showAbout, showPermissionHelp,
                    showEventDetail, selectedEventId, selectedTab
                )
            },
            bottomBar = {
                MainBottomBar(
                    viewModel, selectedTab, showSettings, showAbout, showPermissionHelp,
                    showEventDetail, pendingConfirmation, hiddenEvents
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            containerColor = MaterialTheme.colorScheme.background,
        ) { padding ->
            MainScreenBody(
                padding, viewModel, showSettings, showAbout, entryDetails, entries, hiddenCounts, scope,
                presentations, pendingConfirmation, tabStateHolder, visibleEntries, selectedEventId,
                showEventDetail, selectedTab, showOnboardingTips, showPermissionHelp, recentEvents,
                activeProtections, snackbarHostState, refreshing, listenerState, syncState, notificationAccess,
                leagues, scheduleSummary, settings, hiddenEvents, shieldStatuses, shieldHistory, dashboard
            )
        }

        // Looks up the entry on every recomposition, so the dialog waits until the entries include
        // request.first.
        val stopEntry = entries.firstOrNull { entry ->
            val request = stopProtectionRequest.value
            request != null && entry.id == request.first
        }
        if (stopEntry != null) {
            // Dismissing, confirming and cancelling all clear stopProtectionRequest, which removes
            // the dialog on the next composition.
            AlertDialog(
                onDismissRequest = { stopProtectionRequest.value = null },
                confirmButton = {
                    StopProtectionConfirmButton(
                        viewModel, stopEntry, selectedEventId, showEventDetail, scope, snackbarHostState, hiddenCounts
                    ) { stopProtectionRequest.value = null }
                },
                dismissButton = {
                    StopProtectionDismissButton { stopProtectionRequest.value = null }
                },
                title = { StopProtectionTitle(stopEntry) },
                text = { StopProtectionText(hiddenCounts, stopEntry) },
            )
        }
    }

    companion object {
        /** The tab shown first: home. */
        const val DEFAULT_INDEX = 0

        // State setters the screen lambdas call.
        @JvmStatic fun setCounter(value: Int, state: MutableState<Int>) { state.value = value }
        /**
         * Each setter only writes its argument into the given state; setBannerVisible takes
         * MutableState<in Boolean>, so a state with a wider value type is accepted too.
         */
        @JvmStatic fun setSheetVisible(state: MutableState<Boolean>, visible: Boolean) { state.value = visible }
        @JvmStatic fun setExpandedState(state: MutableState<Boolean>, expanded: Boolean) { state.value = expanded }
        @JvmStatic fun setDialogVisible(state: MutableState<Boolean>, visible: Boolean) { state.value = visible }
        @JvmStatic fun setMenuVisible(state: MutableState<Boolean>, visible: Boolean) { state.value = visible }
        @JvmStatic fun setBannerVisible(state: MutableState<in Boolean>, visible: Boolean) { state.value = visible }
    }
}
