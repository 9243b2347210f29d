/*
 * Runs one of two click actions, chosen by the constructor used. The catch-up constructor (kind 0)
 * passes the request's question, its block and four states to updateLoadingFlag. The activity
 * constructor (kind 1) starts a selection in the view model for a shield entity and then clears
 * the activity's pending stop-protection request. The private constructor stores every argument
 * untyped, and invoke casts each one back according to kind, so each field holds a different thing
 * in each mode.
 */
package app.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.alerts.CatchUpRequest
import app.shield.ShieldEntity
import com.tortanix.spoileralert.ui.MainActivity
import kotlinx.coroutines.CoroutineScope

class SelectionAction private constructor(
    private val kind: Int,
    private val activity: Any,
    private val source: Any,
    private val service: Any,
    private val selectedState: MutableState<Any>,
    private val loadingState: MutableState<Any>,
    private val callback: Any
) : () -> Unit {
    constructor(
        activity: MainActivity,
        source: ShieldEntity,
        service: CoroutineScope,
        selectedState: MutableState<Any>,
        loadingState: MutableState<Any>,
        callback: SnackbarHostState
    ) : this(1, activity, source, service, selectedState, loadingState, callback)

    /**
     * Here the request is stored in activity and the block in source, and service and callback are
     * states rather than a scope and a snackbar host.
     */
    constructor(
        request: CatchUpRequest,
        block: (Any?) -> Unit,
        selectedState: MutableState<Any>,
        loadingState: MutableState<Any>,
        service: MutableState<Any>,
        callback: MutableState<Any>
    ) : this(0, request, block, service, selectedState, loadingState, callback)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (kind == 0) {
            val request: CatchUpRequest = activity as CatchUpRequest
            val block: (Any?) -> Unit = source as (Any?) -> Unit
            val selectedState: MutableState<Any> = selectedState
            val loadingState: MutableState<Any> = loadingState
            val service: MutableState<Any> = service as MutableState<Any>
            val callback: MutableState<Any> = callback as MutableState<Any>
            updateLoadingFlag(block, selectedState, loadingState, service, callback, request.question)
            return
        }
        // This is the click time, taken before the launch and passed to SelectionCallback.
        val now: Long = System.currentTimeMillis()
        val mainActivity: MainActivity = activity as MainActivity
        val viewModel: MainViewModel = mainActivity.viewModel
        val item: ShieldEntity = source as ShieldEntity
        val request = mainActivity.stopProtectionRequest
        // This requires a pending request, because a null value throws here before any selection
        // starts.
        val selection = request.value!!.second
        val selectionCallback: SelectionCallback = SelectionCallback(now, service as CoroutineScope, selectedState, loadingState, callback as SnackbarHostState, 1)
        viewModel.launchSelection(item.id, selection, selectionCallback)
        request.value = null
    }
}
