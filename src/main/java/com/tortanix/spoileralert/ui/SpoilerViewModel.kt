package com.tortanix.spoileralert.ui

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.NotificationManagerCompat
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.alerts.GameRepository
import app.alerts.HttpClient
import app.alerts.LeagueRegistry
import app.alerts.fetchSchedule
import app.shield.GameEntity
import app.shield.LeagueGameEntity
import app.shield.ProtectionSessionEntity
import app.shield.RevealOutcome
import app.shield.RevealSelection
import app.shield.ShieldEntity
import app.shield.SpoilerAlertChecker
import app.shield.VaultDao
import app.shield.VaultEntity
import app.ui.cleanupOldHistory
import app.ui.revealHiddenItem
import app.ui.CatchUpCheckState
import app.ui.DemoNotificationIdentity
import app.raldenor.DescriptorLambda
import app.ui.FeaturedToday
import app.ui.GameTimelineState
import app.ui.PersonalToday
import app.ui.Play
import app.ui.SaveSpoilersJob
import app.ui.ScheduleRefreshJob
import app.ui.ScoreCheckState
import app.ui.SettingsValue
import app.ui.SpoilerToggleCoroutine
import app.ui.TileRefreshJob
import app.ui.extendHideSession
import app.ui.hideNotifications
import app.ui.startupRefresh
import com.tortanix.spoileralert.SpoilerAlertApp
import com.tortanix.spoileralert.data.AppDatabase
import com.tortanix.spoileralert.domain.Team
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
import kotlinx.coroutines.Dispatchers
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

    /** TaskAction's name for the team catalog, whose leagues name the league map. */
    val engine: TeamCatalog get() = teamDirectory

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

    /**
     * Held here on the main thread, as uiState is: a screen that collected Room's flow itself could be
     * handed the rows on the thread of Room's query, where its recomposition raced the main thread's.
     */
    private fun <T> Flow<T>.held(initial: T): Flow<T> = stateIn(viewModelScope, SharingStarted.Eagerly, initial)

    val hiddenEvents: Flow<List<VaultEntity>> = db.vaultDao().observeUnrevealed().held(emptyList())

    /** Revealed vault rows, newest first: the history. */
    val recentEvents: Flow<List<VaultEntity>> = db.vaultDao().observeAll().map { rows -> rows.filter { it.revealedAtMillis != null } }.held(emptyList())

    /** Open protection sessions by shield id. */
    val activeProtections: Flow<Map<Long, ProtectionSessionEntity>> = shields.map { rows ->
        rows.mapNotNull { row -> row.session?.takeIf { it.endedAtMillis == null }?.let { row.shield.id to it } }.toMap()
    }.held(emptyMap())

    /** Per shield, the game on now or else its next one. */
    val shieldStatuses: Flow<Map<Long, GameStatus>> = games.map { saved ->
        val now = System.currentTimeMillis()
        saved.filter { !it.completed }.groupBy { it.shieldId }.mapValues { (_, list) ->
            GameStatus(list.lastOrNull { it.startMillis <= now } ?: list.first(), now)
        }
    }.held(emptyMap())

    /** Finished games of today, latest first. */
    val shieldHistory: Flow<List<GameStatus>> = games.map { saved ->
        val now = System.currentTimeMillis()
        saved.filter { it.completed }.sortedByDescending { it.startMillis }.map { GameStatus(it, now) }
    }.held(emptyList())

    internal val dashboard: Flow<DashboardData> = combine(shields, games, leagueGames) { rows, saved, league ->
        val today = LocalDate.now()
        fun isToday(millis: Long) = java.time.Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate() == today
        val byId = rows.associateBy { it.shield.id }
        val personal = saved.filter { isToday(it.startMillis) }.mapNotNull { game ->
            val shield = byId[game.shieldId]?.shield ?: return@mapNotNull null
            PersonalToday(shield, game, teamDirectory.leagueIdForTeam(shield.catalogTeamId))
        }
        val todays = league.filter { isToday(it.startMillis) }
        val featured = todays.mapNotNull { game -> DescriptorLambda(6, ZoneId.systemDefault())(game) as FeaturedToday? }
        val other = todays.filter { it.label == null }
        DashboardData(personal, featured, other, DashboardSummary(other.size, other.map { it.leagueId }.distinct()))
    }.held(DashboardData(emptyList(), emptyList(), emptyList(), DashboardSummary(0, emptyList())))

    /** Leagues with saved games, in the registry's order. */
    val leagues: Flow<List<LeagueRegistry.League>> = leagueGames.map { league ->
        val ids = league.map { it.leagueId }.toSet()
        LeagueRegistry.entries.filter { it.sport in ids }
    }.held(emptyList())

    val scheduleSummary: Flow<String> = combine(games, leagueGames) { saved, league ->
        val count = saved.size + league.size
        if (count == 0) "Saved schedules \u00b7 no scores" else "Saved schedules \u00b7 $count game${if (count == 1) "" else "s"}"
    }.held("Saved schedules \u00b7 no scores")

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

    // The game-questions screen: the sports data, and per game (by event id) its last
    // question check, its timeline with the earlier-point and skip checks, and its catch-up check.
    val sessionSignal = GameRepository()
    val gameRepository: GameRepository get() = sessionSignal
    val dialogState = mutableStateOf<Map<String, ScoreCheckState>>(emptyMap())
    val notificationState = mutableStateOf<Map<String, GameTimelineState>>(emptyMap())
    val catchUpStates = mutableStateOf<Map<String, CatchUpCheckState>>(emptyMap())

    /** The saved league game [eventId], if any. */
    suspend fun leagueGame(eventId: String): LeagueGameEntity? = db.getLeagueGamesDao().queryLeagueGamesByEvent(eventId) as LeagueGameEntity?

    /** Replaces the timeline of game [key] by [transform] of it (null when there is none yet). */
    fun updateEntry(key: String, transform: (GameTimelineState?) -> Any?) {
        notificationState.value = notificationState.value + (key to transform(notificationState.value[key]) as GameTimelineState)
    }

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

    /** The same as [resetPendingHide] (SyncContinuation's name). */
    suspend fun clearPendingHide() = resetPendingHide()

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
            // Nothing fetched (the sports API unreachable) is a failure, and the last update stays the earlier one.
            val fetched = refreshLeagueGames(http)
            if (fetched == 0) failures++
            _syncState.value = SyncState(false, if (fetched > 0) System.currentTimeMillis() else last, failures)
        }
    }

    // Home: the protection core the actions call, and the Home, Find a game and
    // My teams & events actions.

    /** The protection core the screens' actions call. */
    val repository: SpoilerAlertChecker by lazy { SpoilerAlertChecker(getApplication(), db) }

    fun application(): Application = getApplication()

    fun appContext(): Application = getApplication()

    fun context(): Context = getApplication()

    /** League games from today on, earliest first (Find a game). */
    val upcomingGames: Flow<List<LeagueGameEntity>> = leagueGames.held(emptyList())

    /** Follows [teams] (their TEAM shields), then fetches their schedules. */
    fun followTeams(teams: List<Team>) {
        viewModelScope.launch {
            for (team in teams) ScheduleRefreshJob(this@SpoilerViewModel, team)()
            eventsFlow.emit("Following " + teams.joinToString { it.name })
            // A refresh already running started before these teams were followed: the next one fetches theirs.
            syncState.first { !it.running }
            refreshIfStale(true)
        }
    }

    /** "Hide notifications" for a league game: follows it (its GAME shield) and starts hiding now. */
    fun hideGame(game: LeagueGameEntity) {
        viewModelScope.launch {
            val shield = repository.followGame(game, false)
            if (shield == null) eventsFlow.emit("Can't hide this one yet \u2014 we don't have team info for this matchup.")
            else hideNotifications(this@SpoilerViewModel, shield.id, game.eventId, game.shortName)
        }
    }

    /** "+1 hour" on the hiding card. */
    fun extendHiding(shield: ShieldEntity) {
        viewModelScope.launch { extendHideSession(shield, this@SpoilerViewModel) }
    }

    /** Stop & reveal: ends the sessions of [selection] for shield [shieldId]; [callback] gets the outcome. */
    fun launchSelection(shieldId: Long, selection: RevealSelection, callback: (RevealOutcome?) -> Any?) {
        viewModelScope.launch { callback(repository.syncProtection(shieldId, selection, false, null)) }
    }

    /** "Hide during every game" of a follow card. */
    fun setHideDuringEveryGame(shield: ShieldEntity, on: Boolean) {
        viewModelScope.launch(block = SpoilerToggleCoroutine(this, shield, on))
    }

    /** "Start hiding" of a custom follow: arms it now, then the widgets and tile follow. */
    fun startHiding(shield: ShieldEntity) {
        viewModelScope.launch {
            TileRefreshJob(this@SpoilerViewModel, shield.id, shield.autoDisarmHours)()
            eventsFlow.emit("Hiding notifications for ${shield.name}")
        }
    }

    /** saveGroup's repository step (ViewModelActionRef): the custom follow is saved by [SaveSpoilersJob]. */
    internal suspend fun SpoilerAlertChecker.saveGroup(name: String, members: List<String>) = SaveSpoilersJob(this@SpoilerViewModel, name, members)()

    /** Stops following [shield]. */
    fun deleteShield(shield: ShieldEntity) {
        viewModelScope.launch { db.shieldDao().deleteShield(shield.id) }
    }

    /**
     * The league games Find a game lists: each catalog team's schedule, the team as the home side (the
     * second catalog team met in one game as the away side). Returns how many it saved.
     */
    private suspend fun refreshLeagueGames(http: HttpClient): Int {
        val now = System.currentTimeMillis()
        val games = LinkedHashMap<String, LeagueGameEntity>()
        for (team in teamDirectory.teams) {
            val espn = team.espn ?: continue
            val path = LeagueRegistry.entries.firstOrNull { it.sport == team.leagueId }?.leagueId ?: continue
            for (game in fetchSchedule("$path/$espn", http)) {
                val known = games[game.eventId]
                games[game.eventId] = known?.copy(awayEspnId = espn) ?: LeagueGameEntity(
                    game.eventId, team.leagueId, game.eventName, game.shortName, game.startTimeMillis, game.completed, espn, "", null, now, null, null,
                )
            }
        }
        db.getLeagueGamesDao().insertAll(games.values.toList())
        return games.size
    }

    // Hidden tab and history: the protection rules reveal, the vault rows, the year's purge.

    /** The vault rows. */
    val itemDao: VaultDao get() = db.vaultDao()

    @get:JvmName("applicationValue")
    val application: Application get() = getApplication()

    /** Reveals one hidden item: it moves to the history. */
    fun revealItem(item: VaultEntity) {
        revealHiddenItem(this, item.id)
    }

    /** Clears the revealed history; a snackbar says how many went. */
    fun clearRevealedHistory() {
        viewModelScope.launch { app.ui.clearRevealedHistory(this@SpoilerViewModel) }
    }

    init {
        // At every start the schedules and the hiding notification are brought up to date, and
        // revealed notifications older than a year go (off the main thread: the purge takes the
        // protection lock).
        viewModelScope.launch(Dispatchers.IO) {
            startupRefresh(app(), this@SpoilerViewModel)
            cleanupOldHistory(this@SpoilerViewModel)
        }
    }

    private companion object {
        const val STALE_MILLIS = 15 * 60_000L

        fun startOfToday(): Long = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
    }
}
