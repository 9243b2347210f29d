package app.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.ui.completeOnboarding
import com.tortanix.spoileralert.ui.MainActivity
import kotlinx.coroutines.launch

/** Kind 2 leaves the first screen: onboarding is saved as done, then [state] turns true. */
class ActivityStateAction(private val activity: MainActivity, private val kind: Int, private val state: State<Boolean>) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> activity.viewModel.viewModelScope.launch {
                completeOnboarding(activity.viewModel) { (state as MutableState<Boolean>).value = true }
            }
        }
    }
}
