package app.ui

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import com.tortanix.spoileralert.ui.MainActivity

/**
 * Click actions of the activity's root. Kind 6 dismisses the stop-protection request; kind 7
 * gives the starting value of the first-screen switch: shown once onboarding is done.
 */
class MainActivityAction(private val activity: MainActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        6 -> activity.stopProtectionRequest.value = null
        7 -> mutableStateOf(activity.getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean("onboarded", false))
        // 8-11: the first screen's own actions, not built yet.
        else -> TODO("MainActivityAction kind $kind")
    }
}
