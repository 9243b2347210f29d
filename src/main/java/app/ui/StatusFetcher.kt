package app.ui

import com.tortanix.spoileralert.ui.SpoilerViewModel
import app.alerts.Answer
import app.alerts.QuestionType as FetchOptions
import app.alerts.ScoreCheckpoint
import kotlinx.coroutines.CancellationException

internal class StatusFetcher(
    private val source: SpoilerViewModel,
    private val request: GameInfo,
    private val cachePolicy: ScoreCheckpoint,
    private val fetchOptions: FetchOptions,
    private val callback: GameTimelineState,
) {
    suspend fun fetch() {
        val evaluationAnswer = try {
            source.sessionSignal.evaluateCheckpoint(request.packageName, request.className, cachePolicy, fetchOptions)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Answer.UNAVAILABLE
        }
        // The time is taken after evaluation finishes, so it marks when the answer arrived.
        val now = System.currentTimeMillis()
        source.updateEntry(
            request.className,
            GameMapperFunction(callback, cachePolicy, fetchOptions, evaluationAnswer, now)
        )
        return
    }
}
