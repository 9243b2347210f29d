package app.ui

import androidx.compose.runtime.MutableState

/** A value callback on [state]; variant 5 (the page counter) stores the value it gets. */
class StateUpdater(private val variant: Int, private val state: MutableState<Any?>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (variant) {
            5 -> state.value = value
        }
    }
}
