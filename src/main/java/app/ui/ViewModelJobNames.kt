package app.ui

import app.alert.service.AlertNotifier
import app.alerts.HttpClient
import app.alerts.LeagueRegistry
import app.alerts.fetchSchedule
import app.shield.GameEntity
import app.shield.LeagueGameEntity
import app.shield.RevealSelection
import app.shield.ShieldEntity
import app.shield.SpoilerAlertChecker
import app.shield2.WidgetScheduler
import com.tortanix.spoileralert.SpoilerAlertApp
import com.tortanix.spoileralert.domain.TeamCatalog
import kotlinx.coroutines.flow.SharedFlow

// The names the app.ui jobs use for members of the view model and of its repository
// (SpoilerAlertChecker).

/** The snackbar messages (StartupSync's name for [SpoilerViewModel.messages]). */
internal val SpoilerViewModel.updates: SharedFlow<String> get() = messages

/** Brings the ongoing hiding notification up to date now (RefreshRef). */
internal suspend fun SpoilerViewModel.refreshAnswers() = AlertNotifier.refreshAlerts(app())

/** Reveals the sessions of [selection] of shield [shieldId] (stop hiding, no reveal notification). */
internal suspend fun SpoilerAlertChecker.setRevealSelection(shieldId: Long, selection: RevealSelection) =
    syncProtection(shieldId, selection, false, null)

internal suspend fun SpoilerAlertChecker.setRevealSelection(shield: ShieldEntity, selection: RevealSelection) =
    setRevealSelection(shield.id, selection)

/** Turns [shield] on (arms it now) or off (ends its session, revealing what it hid). */
internal suspend fun SpoilerAlertChecker.setEnabled(shield: ShieldEntity, enabled: Boolean) {
    if (enabled) checkAndNotify(shield.id, null, true)
    else setRevealSelection(shield, RevealSelection(setOfNotNull(shield.currentSessionId), emptySet()))
}

/** Follows [matchup] (its GAME shield, with the game stored under it) and hides its notifications now; false when it could not. */
internal suspend fun SpoilerAlertChecker.refreshMatchup(matchup: LeagueGameEntity): Boolean =
    followGame(matchup, false)?.let { hideGame(it.id, matchup.eventId, true) } ?: false

/** The snackbar after "hide now" for the game [name]: hiding, or a retry hint when [hidden] is false. */
internal suspend fun SpoilerViewModel.announceHideResult(name: String, hidden: Boolean) {
    eventsFlow.emit(if (hidden) "Hiding notifications for $name" else "Couldn't start hiding for $name. Refresh games and try again.")
}

/** The app's services as the jobs await them. */
internal class AppServices(private val app: SpoilerAlertApp) {
    /** Returns once the app has opened its database. */
    suspend fun awaitReady() = app.startup.await()
}

internal val SpoilerAlertApp.services: AppServices get() = AppServices(this)

/**
 * Fetches the schedule of each followed team (its TEAM shield) and stores the games under the
 * shield, as the schedule refresh does (StartupRefresh passes no [reason]).
 */
internal suspend fun SpoilerAlertChecker.refreshSchedules(@Suppress("UNUSED_PARAMETER") reason: Any?) {
    val catalog = TeamCatalog.load(context)
    val http = HttpClient()
    for (shield in database.shieldDao().getShieldsForTeamOrGame()) {
        if (shield.kind != "TEAM") continue
        val team = catalog.teamById(shield.catalogTeamId) ?: continue
        val espn = team.espn ?: continue
        val path = LeagueRegistry.entries.firstOrNull { it.sport == team.leagueId }?.leagueId ?: continue
        val now = System.currentTimeMillis()
        database.gamesDao().insertAll(fetchSchedule("$path/$espn", http).map {
            GameEntity(it.eventId, shield.id, it.eventName, it.shortName, it.startTimeMillis, it.completed, now)
        })
    }
}

/** The widget scheduler under TileRefreshJob2's name: the object itself. */
internal val WidgetScheduler.instance: WidgetScheduler get() = this
