package app.ui

import com.tortanix.spoileralert.ui.MainActivity

/** Value callbacks of the first screen (kinds 2 and 3): not built yet. */
class MainActivityActions(private val activity: MainActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?): Unit = TODO("MainActivityActions kind $kind")
}
