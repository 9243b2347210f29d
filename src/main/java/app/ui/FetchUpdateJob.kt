/*
 * Fetches a fresh update for one game and stores the result in the host's catch-up state map,
 * keyed by game id. A fetch failure is recorded in the map with a fallback message.
 */
package app.ui

import com.tortanix.spoileralert.ui.SpoilerViewModel
import app.alerts.CatchUpRequest
import java.util.concurrent.CancellationException

/** Fetches a fresh update for [request] and records the outcome under its id. */
internal class FetchUpdateJob(
    private val host: SpoilerViewModel,
    private val request: GameInfo,
    private val listener: CatchUpRequest,
) {
    suspend operator fun invoke() {
        val message = try {
            host.sessionSignal.fetchUpdate(
                request.league,
                request.id,
                request.startMillis,
                listener,
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops without writing a state entry.
            throw e
        } catch (e: Exception) {
            // Any other failure becomes null, which triggers the fallback text below.
            null
        }

        val checks = host.catchUpStates
        // Adding the pair replaces any earlier entry for this id and leaves the other ids
        // unchanged.
        checks.value = checks.value + (
            request.id to CatchUpCheckState(
                listener,
                false,
                message ?: "Couldn't get a fresh update. Check your connection and try again.",
                System.currentTimeMillis(),
            )
        )
    }
}
