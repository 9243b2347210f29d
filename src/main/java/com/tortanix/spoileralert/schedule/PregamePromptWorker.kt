package com.tortanix.spoileralert.schedule

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.alert.service.ProtectionNotifier
import app.alerts.FetchResult
import app.alerts.PromptState
import app.alerts.Skip
import app.shield.ShieldWithSession
import app.util.ProtectionTimer
import com.tortanix.spoileralert.SpoilerAlertApp
import com.tortanix.spoileralert.data.AppDatabase
import java.util.concurrent.TimeUnit

/**
 * Ten minutes before a followed game (input eventId, shieldId): asks whether to hide its spoilers,
 * unless prompts are off, the game is over or more than half an hour old, or the shield already
 * protects.
 */
class PregamePromptWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val eventId = inputData.getString("eventId") ?: return Result.success()
        val shieldId = inputData.getLong("shieldId", -1L)
        if (shieldId < 0) return Result.success()
        (applicationContext as SpoilerAlertApp).startup.await()
        val database = AppDatabase.getInstance(applicationContext)
        val decision = decide(database, shieldId, eventId, System.currentTimeMillis())
        if (decision is PromptState) {
            val shield = database.shieldDao().getShield(shieldId)!!
            val game = database.gamesDao().findGame(shieldId, eventId)!!
            ProtectionNotifier.postPregamePrompt(applicationContext, shield, eventId, game.shortName, decision.alreadyStarted)
        }
        return Result.success()
    }

    private suspend fun decide(database: AppDatabase, shieldId: Long, eventId: String, now: Long): FetchResult {
        val prefs = applicationContext.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        if (!prefs.getBoolean("pregamePromptsEnabled", true)) return Skip("pregame prompts are off")
        val shield = database.shieldDao().getShield(shieldId) ?: return Skip("shield deleted")
        if (!shield.pregamePrompts) return Skip("prompts off for ${shield.name}")
        val game = database.gamesDao().findGame(shieldId, eventId) ?: return Skip("game unknown")
        if (game.completed) return Skip("game over")
        if (now - game.startMillis > TimeUnit.MINUTES.toMillis(30)) return Skip("game started too long ago")
        val session = shield.currentSessionId?.let { database.sessionDao().findSession(it) }
        if (ProtectionTimer.isActiveAt(ShieldWithSession(shield, session), now)) return Skip("already protected")
        return PromptState(now >= game.startMillis)
    }
}
