package app.ui

import com.tortanix.spoileralert.ui.SpoilerViewModel
import app.alerts.Answer
import app.alerts.GameStatusHelper
import app.alerts.QuestionType as FetchOptions
import kotlinx.coroutines.CancellationException

internal class StatusRefresher(
    private val source: SpoilerViewModel,
    private val packageName: String,
    private val className: String,
    private val timestamp: Long,
    private val enabled: Boolean,
    private val fetchOptions: FetchOptions,
) {
    suspend fun refresh() {
        val fetched =
            try {
                source.sessionSignal.fetchGameData(packageName, className, timestamp, enabled)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
        // A null fetch gives UNAVAILABLE with no reason.
        val resultAnswer = if (fetched != null) GameStatusHelper.answerQuestion(fetched, fetchOptions) else Answer.UNAVAILABLE
        val overrideReason =
            if (fetched != null) GameStatusHelper.describeQuestion(fetched, fetchOptions) else null
        // Adding to the map replaces any earlier entry for this className. The last argument marks
        // whether the fetch failed.
        source.dialogState.value =
            source.dialogState.value + (className to ScoreCheckState(
                fetchOptions,
                false,
                resultAnswer,
                overrideReason,
                System.currentTimeMillis(),
                fetched == null
            ))
        return
    }
}
