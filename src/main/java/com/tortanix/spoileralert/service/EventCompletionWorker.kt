package com.tortanix.spoileralert.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.alert.service.ResultCaptureJob
import app.alerts.ScoreSnapshot
import app.shield.SessionToken
import app.shield.SpoilerAlertChecker
import com.tortanix.spoileralert.SpoilerAlertApp
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Runs shortly before a game shield's auto-disarm time: while the game is still being played (its
 * fetched result is not final), the protection is extended by one hour so it does not end mid-game.
 */
class EventCompletionWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        (applicationContext as SpoilerAlertApp).startup.await()
        val shieldId = inputData.getLong("shieldId", -1L)
        val session = inputData.getString("protectionSession")?.takeUnless { it.isBlank() } ?: return Result.success()
        val revision = inputData.getLong("protectionRevision", -1L)
        if (shieldId < 0 || revision < 0) return Result.success()
        val token = SessionToken(shieldId, session, revision)
        val checker = SpoilerAlertChecker(applicationContext)
        val holder = Ref.ObjectRef<Any?>()
        withTimeoutOrNull(FETCH_TIMEOUT_MILLIS) { ResultCaptureJob(holder, checker, shieldId).run() }
        val result = holder.element as ScoreSnapshot?
        // An unknown result changes nothing: the check-in still asks the user.
        if (result != null && !result.completed && result.statusState == "in") {
            checker.handleEventUpdate(token)
        }
        return Result.success()
    }

    private companion object {
        const val FETCH_TIMEOUT_MILLIS = 30_000L
    }
}
