package com.tortanix.spoileralert.schedule

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.alerts.GameStatusHelper
import app.alerts.HttpClient
import app.alerts.LeagueRegistry
import app.alerts.fetchSchedule
import app.schedule.ScheduleRefreshCompanion
import app.shield.GameEntity
import app.shield.ShieldEntity
import app.shield.SpoilerAlertChecker
import com.tortanix.spoileralert.SpoilerAlertApp
import com.tortanix.spoileralert.data.AppDatabase
import com.tortanix.spoileralert.domain.TeamCatalog
import java.util.concurrent.TimeUnit

/**
 * Refreshes the schedules of the followed teams: stores their games, plans the pregame prompts,
 * lets auto-protect arm a game about to start and drops games long past.
 */
class ScheduleRefreshWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        (applicationContext as SpoilerAlertApp).startup.await()
        val database = AppDatabase.getInstance(applicationContext)
        val client = HttpClient()
        val startMillis = System.currentTimeMillis()
        val promptsEnabled = applicationContext.getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean("pregamePromptsEnabled", true)
        for (shield in database.shieldDao().getShieldsForTeamOrGame()) {
            if (shield.kind == "TEAM") refreshMatches(database, client, startMillis, shield, promptsEnabled)
        }
        refreshEntries(database)
        return Result.success()
    }

    /** Fetches one team's schedule, stores it under the shield and plans a prompt for each game to come. */
    suspend fun refreshMatches(database: AppDatabase, client: HttpClient, startTime: Long, shield: ShieldEntity, promptsEnabled: Boolean) {
        val team = TeamCatalog.load(applicationContext).teamById(shield.catalogTeamId) ?: return
        val espnId = team.espn ?: return
        val league = LeagueRegistry.entries.firstOrNull { it.sport == team.leagueId || it.leagueId == team.leagueId } ?: return
        val matches = fetchSchedule("${league.leagueId}/$espnId", client)
        if (matches.isEmpty()) return
        database.gamesDao().insertAll(matches.map { GameEntity(it.eventId, shield.id, it.eventName, it.shortName, it.startTimeMillis, it.completed, startTime) })
        for (match in matches) {
            if (match.completed || match.startTimeMillis < startTime) continue
            GameStatusHelper.schedulePregamePrompt(applicationContext, match.eventId, shield.id, match.startTimeMillis, !promptsEnabled || !shield.pregamePrompts)
        }
    }

    /** Auto-protect for each shield's next game, then drops games that started a month ago. */
    suspend fun refreshEntries(database: AppDatabase) {
        val checker = SpoilerAlertChecker(applicationContext, database)
        val now = System.currentTimeMillis()
        for (shield in database.shieldDao().getShieldsForTeamOrGame()) {
            val next = database.gamesDao().upcomingGames(shield.id, now - TimeUnit.HOURS.toMillis(4)).firstOrNull() ?: continue
            checker.evaluate(shield.id, next.id)
        }
        checker.pruneGames(now - TimeUnit.DAYS.toMillis(30))
    }

    companion object : ScheduleRefreshCompanion()
}
