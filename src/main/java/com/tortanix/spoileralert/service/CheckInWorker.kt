/*
 * Runs as a WorkManager job that performs one check-in. It waits for app startup and rebuilds a
 * SessionToken from the input data the same way the disarm worker does. It passes the token to
 * SpoilerAlertChecker.shouldNotify together with a HidingNotificationsLambda, then updates the
 * notification.
 */
package com.tortanix.spoileralert.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.tortanix.spoileralert.SpoilerAlertApp
import com.tortanix.spoileralert.data.AppDatabase
import app.shield.SessionToken
import app.shield.SpoilerAlertChecker
import app.alert.service.AlertNotifier
import worker.HidingNotificationsLambda

/**
 * Worker that runs a check-in for the protection session given in its input data.
 */
class CheckInWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val app = applicationContext as SpoilerAlertApp
        app.startup.await()
        val shieldId = inputData.getLong("shieldId", -1L)
        // Missing or invalid input (a blank session, or a negative shieldId or revision) ends the
        // job with success, so nothing is checked and no retry follows.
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
        val checker = SpoilerAlertChecker(ctx, database)
        // The same checker instance is both called here and handed to the lambda. Any value that
        // shouldNotify returns is not used.
        checker
            .shouldNotify(token, HidingNotificationsLambda(checker, token, this))
        AlertNotifier.updateNotification(applicationContext)
        return Result.success()
    }
}
