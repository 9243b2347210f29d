/*
 * Finds the first armed shield, computes a trigger time just past its auto-disarm window,
 * refreshes the shield's current session against that time, and enqueues an AutoDisarmWorker
 * carrying the resulting payload five seconds later. Every outcome is written to resultState as a
 * status string for the UI. The unique name "autodisarm-debug" with REPLACE means a repeated run
 * supersedes a still-pending debug job.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.tortanix.spoileralert.data.AppDatabase
import com.tortanix.spoileralert.service.AutoDisarmWorker
import app.alert.service.ProtectionNotifier
import app.shield.SpoilerAlertChecker
import app.shield.SessionToken
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.TimeUnit

/**
 * Debug harness: schedules [AutoDisarmWorker] in ~5 seconds for the first armed
 * shield, with its session backdated past the auto-disarm window.
 */
internal class AutoDisarmDebugCoroutine(
    private val appContext: Context,
    private val resultState: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = runCatching {
            val db = AppDatabase.getInstance(appContext)
            val shield = db.shieldDao().getArmedShields().firstOrNull()
                ?: return@runCatching "No armed shield — arm one first"
            // Backdated by the shield's auto-disarm hours plus one hour and one minute
            val triggerAt = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1) -
                TimeUnit.MINUTES.toMillis(1) - TimeUnit.HOURS.toMillis(shield.autoDisarmHours.toLong())
            val token = shield.currentSessionId?.let {
                SessionToken(shield.id, it, shield.sessionRevision)
            }
            // A shield with no current session gives a null token and skips the refresh, so it
            // ends in the same "session ended" message as a null refresh result.
            val payload = token?.let { SpoilerAlertChecker(appContext).refreshShield(it, triggerAt) }
            if (payload == null) return@runCatching "This protection session has ended"

            val workManager = WorkManager.getInstance(appContext)
            val work = OneTimeWorkRequestBuilder<AutoDisarmWorker>()
                .setInitialDelay(5, TimeUnit.SECONDS)
                .setInputData(ProtectionNotifier.dataFor(payload))
                .build()
            workManager.enqueueUniqueWork(
                "autodisarm-debug",
                ExistingWorkPolicy.REPLACE,
                work,
            )
            "Scheduled for ${shield.name} — grace seal fires in ~5s"
        }
        // runCatching plus getOrElse turns any thrown exception into a "Failed: ..." message.
        resultState.value = result.getOrElse { "Failed: $it" }
    }
}
