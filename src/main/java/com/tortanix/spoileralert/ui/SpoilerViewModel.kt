package com.tortanix.spoileralert.ui

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.alerts.HttpClient
import app.alerts.LeagueRegistry
import app.alerts.fetchSchedule
import app.shield.GameEntity
import app.shield.LeagueGameEntity
import app.shield.ProtectionSessionEntity
import app.shield.SpoilerAlertChecker
import app.shield.VaultEntity
import app.ui.DemoNotificationIdentity
import app.ui.FeaturedToday
import app.ui.PersonalToday
import app.ui.Play
import app.ui.SettingsValue
import com.tortanix.spoileralert.SpoilerAlertApp
import com.tortanix.spoileralert.data.AppDatabase
import com.tortanix.spoileralert.domain.TeamCatalog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.ZoneId

/**
 * The main screen's state, read from the database: shields, their games, the vault and the
 * league games. GamesViewModel and MainViewModel in other files are this class.
 */
class SpoilerViewModel(application: Application) : AndroidViewModel(application) {
    private val db: AppDatabase = AppDatabase.getInstance(application)
    private val prefs = application.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    val teamDirectory: TeamCatalog by lazy { TeamCatalog.load(application) }

    fun teamCatalog(): TeamCatalog = teamDirectory

    fun app(): Application = getApplication()

    /** Snackbar messages. Actions emit into [eventsFlow] (also called _events); the screen collects [messages]. */
    val eventsFlow = MutableSharedFlow<String>(extraBufferCapacity = 16)
    val _events: MutableSharedFlow<String> get() = eventsFlow
    val messages: SharedFlow<String> = eventsFlow.asSharedFlow()

    private val shields = db.shieldDao().observeShields()
    private val games = db.gamesDao().recentAll(startOfToday())
    private val leagueGames = db.getLeagueGamesDao().upcomingAndRecent(startOfToday(), 500)

    val uiState: StateFlow<SpoilerUiState> = combine(shields, games) { rows, saved ->
        SpoilerUiState(rows.map { it.shield }, saved.groupBy { it.shieldId })
    }.stateIn(viewModelScope, SharingStarted.Eagerly, SpoilerUiState())

    val hiddenEvents: Flow<List<VaultEntity>> = db.vaultDao().observeUnrevealed()

    /** Revealed vault rows, newest first: the history. */
    val recentEvents: Flow<List<VaultEntity>> = db.vaultDao().observeAll().map { rows -> rows.filter { it.revealedAtMillis != null } }

    /** Open protection sessions by shield id. */
    val activeProtections: Flow<Map<Long, ProtectionSessionEntity>> = shields.map { rows ->
        rows.mapNotNull { row -> row.session?.takeIf { it.endedAtMillis == null }?.let { row.shield.id to it } }.toMap()
    }

    /** Per shield, the game on now or else its next one. */
    val shieldStatuses: Flow<Map<Long, GameStatus>> = games.map { saved ->
        val now = System.currentTimeMillis()
        saved.filter { !it.completed }.groupBy { it.shieldId }.mapValues { (_, list) ->
            GameStatus(list.lastOrNull { it.startMillis <= now } ?: list.first(), now)
        }
    }

    /** Finished games of today, latest first. */
    val shieldHistory: Flow<List<GameStatus>> = games.map { saved ->
        val now = System.currentTimeMillis()
        saved.filter { it.completed }.sortedByDescending { it.startMillis }.map { GameStatus(it, now) }
    }

    internal val dashboard: Flow<DashboardData> = combine(shields, games, leagueGames) { rows, saved, league ->
        val today = LocalDate.now()
        fun isToday(millis: Long) = java.time.Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate() == today
        val byId = rows.associateBy { it.shield.id }
        val personal = saved.filter { isToday(it.startMillis) }.mapNotNull { game ->
            val shield = byId[game.shieldId]?.shield ?: return@mapNotNull null
            PersonalToday(shield, game, teamDirectory.leagueIdForTeam(shield.catalogTeamId))
        }
        val todays = league.filter { isToday(it.startMillis) }
        val featured = todays.mapNotNull { game -> game.label?.let { FeaturedToday(game, it) } }
        val other = todays.filter { it.label == null }
        DashboardData(personal, featured, other, DashboardSummary(other.size, other.map { it.leagueId }.distinct()))
    }

    /** Leagues with saved games, in the registry's order. */
    val leagues: Flow<List<LeagueRegistry.League>> = leagueGames.map { league ->
        val ids = league.map { it.leagueId }.toSet()
        LeagueRegistry.entries.filter { it.sport in ids }
    }

    val scheduleSummary: Flow<String> = combine(games, leagueGames) { saved, league ->
        val count = saved.size + league.size
        if (count == 0) "Saved schedules \u00b7 no scores" else "Saved schedules \u00b7 $count games"
    }

    val teamsByName: Flow<Map<String, TeamCatalog.CatalogTeam>> = flow { emit(teamDirectory.byName) }

    private val _listenerState = MutableStateFlow(false)
    /** Whether the app may post its own notifications (the hiding notice and prompts). */
    val listenerState: StateFlow<Boolean> = _listenerState.asStateFlow()
    private val _notificationAccess = MutableStateFlow(false)
    /** Whether the user granted notification access, which the hiding listener needs. */
    val notificationAccess: StateFlow<Boolean> = _notificationAccess.asStateFlow()

    private val _syncState = MutableStateFlow(SyncState())
    val syncState: StateFlow<SyncState> = _syncState.asStateFlow()

    private val _settings = MutableStateFlow(SettingsValue(prefs))
    val settings: StateFlow<SettingsValue> = _settings.asStateFlow()
    @JvmField val settingsFlow: StateFlow<SettingsValue> = settings
    // Held here: SharedPreferences keeps its listeners only weakly.
    private val settingsListener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> _settings.value = SettingsValue(prefs) }
    init { prefs.registerOnSharedPreferenceChangeListener(settingsListener) }

    /** The protection core the screens' actions call. */
    val repository: SpoilerAlertChecker by lazy { SpoilerAlertChecker(application, db) }

    fun appContext(): Context = getApplication()

    /** Waits until the app has opened its database. */
    suspend fun awaitReady() {
        (getApplication<Application>() as? SpoilerAlertApp)?.startup?.await()
    }

    /** The fake-alert debug tool's state: a [DemoState], or the [Hidden] row that caught the alert. */
    val demoState: MutableState<Any?> = mutableStateOf(null)
    internal var pendingMatch: DemoNotificationIdentity? = null

    override fun onCleared() {
        prefs.unregisterOnSharedPreferenceChangeListener(settingsListener)
    }

    /** The first screen's try-it demo. */
    @JvmField val playFlow: StateFlow<Play?> = MutableStateFlow(null)
    var pendingHideAt: Long? = null
    var pendingGameTime: Long? = null

    fun refreshListenerState() {
        val context = app()
        _notificationAccess.value = context.packageName in NotificationManagerCompat.getEnabledListenerPackages(context)
        _listenerState.value = NotificationManagerCompat.from(context).areNotificationsEnabled()
        _settings.value = SettingsValue(prefs)
    }

    /** Drops the demo's pending hide. */
    suspend fun resetPendingHide() {
        pendingHideAt = null
        pendingGameTime = null
    }

    /**
     * Refreshes the saved team schedules when the last refresh is older than 15 minutes, or always
     * with [force]: for each team shield the catalog knows, its schedule goes into the games table.
     */
    fun refreshIfStale(force: Boolean) {
        val state = _syncState.value
        val last = state.lastSyncMillis
        if (state.running || (!force && last != null && System.currentTimeMillis() - last < STALE_MILLIS)) return
        _syncState.value = state.copy(running = true)
        viewModelScope.launch {
            (getApplication<Application>() as? SpoilerAlertApp)?.startup?.await()
            val http = HttpClient()
            var failures = 0
            for (row in shields.first()) {
                val team = teamDirectory.teamById(row.shield.catalogTeamId) ?: continue
                val path = LeagueRegistry.entries.firstOrNull { it.sport == team.leagueId }?.leagueId ?: continue
                val schedule = fetchSchedule("$path/${team.espn ?: continue}", http)
                if (schedule.isEmpty()) failures++
                val now = System.currentTimeMillis()
                db.gamesDao().insertAll(schedule.map {
                    GameEntity(it.eventId, row.shield.id, it.eventName, it.shortName, it.startTimeMillis, it.completed, now)
                })
            }
            _syncState.value = SyncState(false, System.currentTimeMillis(), failures)
        }
    }

    private companion object {
        const val STALE_MILLIS = 15 * 60_000L

        fun startOfToday(): Long = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
    }
}
