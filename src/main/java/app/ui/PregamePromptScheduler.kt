/*
 * Picks the first team-or-game shield that has a cached upcoming game and enqueues a
 * PregamePromptWorker fifteen seconds later, carrying the game and shield ids. Each outcome is
 * written to resultState as a status string. The unique name "pregame-debug" with REPLACE replaces
 * any debug request that is still pending.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.tortanix.spoileralert.data.AppDatabase
import com.tortanix.spoileralert.schedule.PregamePromptWorker
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.TimeUnit

/**
 * Debug harness: enqueues [PregamePromptWorker] in ~15 seconds for the first
 * team or game shield that has a cached upcoming game.
 */
internal class PregamePromptScheduler(
    private val appContext: Context,
    private val resultState: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = runCatching {
            val db = AppDatabase.getInstance(appContext)
            val candidates = db.shieldDao().getShieldsForTeamOrGame()
            // Checking for an empty list first keeps "no shield" apart from "no upcoming game".
            if (candidates.isEmpty()) return@runCatching "No team or game shield — add one first"
            // The scan stops at the first shield whose upcoming-games query is non-empty, and
            // later shields are not queried. Example: if shield A has no games and shield B has
            // game G, the result is (B, G).
            val shield = candidates.firstNotNullOfOrNull { candidate ->
                db.gamesDao().upcomingGames(candidate.id, System.currentTimeMillis())
                    .firstOrNull()?.let { game -> candidate to game }
            } ?: return@runCatching "No upcoming game cached for any shield"
            val (shieldUsed, game) = shield

            val workManager = WorkManager.getInstance(appContext)
            val work = OneTimeWorkRequestBuilder<PregamePromptWorker>()
                .setInitialDelay(15, TimeUnit.SECONDS)
                .setInputData(
                    workDataOf(
                        "eventId" to game.id,
                        "shieldId" to shieldUsed.id,
                    ),
                )
                .build()
            workManager.enqueueUniqueWork(
                "pregame-debug",
                ExistingWorkPolicy.REPLACE,
                work,
            )
            "Scheduled for ${shieldUsed.name} (${game.shortName}) — watch for the prompt in ~15s"
        }
        // Any exception becomes a "Failed: ..." message.
        resultState.value = result.getOrElse { "Failed: $it" }
    }
}
