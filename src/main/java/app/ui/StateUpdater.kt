package app.ui

import androidx.compose.runtime.MutableState

/** A value callback on [state]; variants 5 (the page counter) and 12 (the add sheet's tab) store the value they get. */
class StateUpdater(private val variant: Int, private val state: MutableState<*>) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (variant) {
            5, 12 -> (state as MutableState<Any?>).value = value
        }
    }
}
