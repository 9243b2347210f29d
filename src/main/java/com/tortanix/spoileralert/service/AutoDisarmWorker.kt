/*
 * Runs as a WorkManager job that disarms one protection session. Once app startup has finished, it
 * rebuilds a SessionToken from the input data and asks SpoilerAlertChecker to disarm it. It then
 * refreshes the notification, widgets and tile. Input that cannot be turned into a token ends the
 * job early.
 */
package com.tortanix.spoileralert.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.tortanix.spoileralert.SpoilerAlertApp
import com.tortanix.spoileralert.data.AppDatabase
import app.alerts.CoroutineUtils
import app.shield.SessionToken
import app.shield.SpoilerAlertChecker
import app.shield2.WidgetScheduler
import app.alert.service.AlertNotifier
import worker.AutoDisarmLambda

/**
 * Worker that disarms the shield of the protection session given in its input data.
 */
class AutoDisarmWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val app = applicationContext as SpoilerAlertApp
        // Waits for app startup to finish before the database and checker are used.
        app.startup.await()
        val shieldId = inputData.getLong("shieldId", -1L)
        // A token needs a non-blank session and a shieldId and revision of at least 0. If the
        // revision is missing (read as -1) or the session is blank, the chain yields null and the
        // job reports success without disarming.
        val token =
            inputData.getString("protectionSession")
                ?.takeUnless { it.isBlank() }
                ?.let { session ->
                    val revision = inputData.getLong("protectionRevision", -1L)
                    if (shieldId >= 0L && revision >= 0L) {
                        SessionToken(shieldId, session, revision)
                    } else {
                        null
                    }
                }
                ?: return Result.success()
        val ctx = applicationContext
        val database = AppDatabase.getInstance(ctx)
        SpoilerAlertChecker(ctx, database).disarm(token, AutoDisarmLambda(this, token))
        AlertNotifier.updateNotification(applicationContext)
        WidgetScheduler.refreshWidgets(applicationContext)
        CoroutineUtils.requestTileUpdate(applicationContext)
        // Success is returned on both paths, so WorkManager does not retry the job.
        return Result.success()
    }
}
