package app.ui

import androidx.lifecycle.viewModelScope
import app.alerts.CatchUpRequest
import app.alerts.GameRepository
import app.alerts.QuestionType
import app.alerts.ScoreCheckpoint
import app.alerts.SkipResult
import com.tortanix.spoileralert.ui.SpoilerViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The game-questions jobs on the view model. Each writes its loading entry first, then launches
// the job that fetches the answer and stores it under the game's event id.

/** LoadInterestsCoroutine.kt keeps the timelines in the view model. */
internal typealias TimelineStore = SpoilerViewModel

/** The launch block that loads [game]'s timeline (GameActionLambda kind 3). */
internal fun LoadInterestsCoroutine(vm: SpoilerViewModel, game: GameInfo, forceRefresh: Boolean): suspend CoroutineScope.() -> Unit =
    { loadInterestsCoroutine(vm, game, forceRefresh) }

/** The catch-up text for [request], or null when the game has none. */
suspend fun GameRepository.fetchUpdate(league: String, id: String, startMillis: Long, request: CatchUpRequest): String? =
    getGameInfo(league, id, startMillis, request) as String?

/** Asks [question] about [game]'s latest state; the answer goes to [SpoilerViewModel.dialogState]. */
internal fun SpoilerViewModel.askQuestion(game: GameInfo, question: QuestionType) {
    if (dialogState.value[game.key]?.loading == true) return
    dialogState.value = dialogState.value + (game.key to ScoreCheckState(question, loading = true))
    viewModelScope.launch { StatusRefresher(this@askQuestion, game.packageName, game.className, game.startMillis, false, question).refresh() }
}

/** Asks [question] about [game] as it stood at [checkpoint]; the answer goes to the game's timeline. */
internal fun SpoilerViewModel.askEarlier(game: GameInfo, checkpoint: ScoreCheckpoint, question: QuestionType) {
    val current = notificationState.value[game.key] ?: return
    if (current.historicalLoading) return
    val loading = current.copy(historicalLoading = true, historicalCheckpointId = checkpoint.checkpointId, historicalAnswer = null)
    updateEntry(game.key) { loading }
    viewModelScope.launch { StatusFetcher(this@askEarlier, game, checkpoint, question, loading).fetch() }
}

/** The skip-range check RangeSelectAction launches: is [start]..[end] of [game] free of scoring? */
internal class AppListRefreshCoroutine(
    private val vm: SpoilerViewModel,
    private val game: GameInfo,
    private val start: ScoreCheckpoint,
    private val end: ScoreCheckpoint,
    private val forceRefresh: Boolean,
    private val state: GameTimelineState,
) {
    suspend fun execute() {
        val answer = try {
            vm.sessionSignal.checkSkipRange(game.packageName, game.className, start, end, forceRefresh)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            SkipResult.UNAVAILABLE
        }
        val now = System.currentTimeMillis()
        vm.updateEntry(game.key) { (it ?: state).copy(skipLoading = false, skipAnswer = answer, skipCheckedAtMillis = now) }
    }
}

// matchupItemContent's names for ScoreCheckState's fields.
internal val ScoreCheckState.inProgress: Boolean get() = loading
internal val ScoreCheckState.message: String? get() = detail
internal val ScoreCheckState.checkedAt: Long? get() = checkedAtMillis
