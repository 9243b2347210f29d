/*
 * Finds the first armed shield and builds a session token from it. It then asks
 * SpoilerAlertChecker for refresh work, with a cutoff moved one grace minute past the shield's
 * auto-disarm window. If there is work, it queues an AutoDisarmWorker for it after a short delay.
 * Each outcome, including a thrown exception, ends up as text in the status state.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.shield.SessionToken
import app.shield.SpoilerAlertChecker
import app.alert.service.ProtectionNotifier
import com.tortanix.spoileralert.data.AppDatabase
import com.tortanix.spoileralert.service.AutoDisarmWorker
import java.util.concurrent.TimeUnit

/** Schedules an auto-disarm debug check for the first armed shield. */
@Suppress("FunctionName")
internal suspend fun scheduleAutoDisarm(
    context: Context,
    status: MutableState<String>,
) {
    // runCatching turns any exception from the database, the checker or WorkManager into "Failed:
    // ..." status text instead of letting it propagate.
    status.value =
        runCatching {
            val shield = AppDatabase.getInstance(context).shieldDao().getArmedShields().firstOrNull()
                ?: return@runCatching NOT_ARMED_STATUS
            // The cutoff is now minus one minute minus autoDisarmHours; for example, with
            // autoDisarmHours 3 the cutoff falls 10,860,000 ms before the current time.
            val cutoff =
                System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(DEBUG_GRACE_MINUTES.toLong()) -
                    TimeUnit.HOURS.toMillis(shield.autoDisarmHours.toLong())
            // A shield without a currentSessionId gives a null token and therefore null work,
            // which is reported as an ended session.
            val token =
                shield.currentSessionId?.let {
                    SessionToken(shield.id, it, shield.sessionRevision)
                }
            val work = token?.let {
                // A null result from refreshShield also leads to the ended-session message.
                SpoilerAlertChecker(context).refreshShield(
                    token = it,
                    cutoff = cutoff,
                )
            }
            if (work == null) {
                "This protection session has ended"
            } else {
                // The fixed unique name with REPLACE cancels any pending request of the same name,
                // so at most one of these debug checks is queued.
                WorkManager.getInstance(context).enqueueUniqueWork(
                    DEBUG_WORK_NAME,
                    ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequestBuilder<AutoDisarmWorker>()
                        .setInitialDelay(5, TimeUnit.SECONDS)
                        .setInputData(ProtectionNotifier.inputFor(work))
                        .build(),
                )
                "Scheduled for ${shield.name} — grace-window no-op check fires in ~5s"
            }
        }.getOrElse { "Failed: $it" }
}

private const val NOT_ARMED_STATUS =
    "No armed shield — arm one first"
private const val DEBUG_GRACE_MINUTES = 1
private const val DEBUG_WORK_NAME = "autodisarm-debug"
