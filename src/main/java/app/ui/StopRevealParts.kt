package app.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.shield.RevealOutcome
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// Pieces of the stop & reveal confirm (SelectionAction).

/** SelectionAction's name for the outcome handler of a stop & reveal ([VisibilityCallback]). */
typealias SelectionCallback = VisibilityCallback

/** The launch block of VisibilityCallback kind 0: the "Hiding stopped" snackbar ([showStoppedMessage]). */
class ShowStoppedMessage(private val result: RevealOutcome?, private val host: SnackbarHostState, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = showStoppedMessage(result, host)
}

/** The launch block of VisibilityCallback's other kinds: the same snackbar ([stopHidingMessage]). */
class StopHidingMessage(private val result: RevealOutcome?, private val host: SnackbarHostState, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = stopHidingMessage(result, host)
}

/**
 * SelectionAction kind 0, a catch-up question picked: [selected] holds the [question] and [loading]
 * turns on; [block] gets the question. (The catch-up screen's states; [service] and [callback] are
 * left as they are.)
 */
internal fun updateLoadingFlag(
    block: (Any?) -> Unit, selected: MutableState<Any>, loading: MutableState<Any>, service: MutableState<Any>,
    callback: MutableState<Any>, question: Any,
) {
    selected.value = question
    loading.value = true
    block(question)
}
