package app.activity

import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** The activity DeferredTask's last case works on. */
typealias BaseActivity = ComponentActivity

/**
 * Observes [activity]'s lifecycle: once it is created, on API 33 and up, [dispatcher] gets the
 * activity's OnBackInvokedDispatcher, so system back gestures reach it. [kind] 0 is the only kind.
 */
class Action(
    private val dispatcher: OnBackPressedDispatcher,
    private val kind: Int,
    private val activity: ComponentActivity,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (kind == 0 && event == Lifecycle.Event.ON_CREATE && Build.VERSION.SDK_INT >= 33) {
            dispatcher.setOnBackInvokedDispatcher(activity.onBackInvokedDispatcher)
        }
    }
}
