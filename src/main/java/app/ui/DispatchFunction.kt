/*
 * Routes one incoming value to a view model or receiver method chosen by an integer kind, casting
 * both to the types that kind expects; kinds 0 and 3 both start a countdown.
 */
package app.ui

import androidx.lifecycle.viewModelScope
import app.shield.LeagueGameEntity
import app.shield.ShieldEntity
import kotlinx.coroutines.launch

internal class DispatchFunction(private val kind: Int, private val receiver: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (receiver as SpoilerViewModel).startCountdown((value as Number).toLong())
            // Hide calls are suspending, so they run in the view model's scope and invoke returns
            // before they finish.
            1 -> { val viewModel = receiver as SpoilerViewModel; viewModel.viewModelScope.launch { viewModel.hideMatchup(value as LeagueGameEntity) } }
            2 -> { val viewModel = receiver as SpoilerViewModel; viewModel.viewModelScope.launch { viewModel.hideNotifications(value as ShieldEntity) } }
            3 -> (receiver as SpoilerViewModel).startCountdown((value as Number).toLong())
            else -> (receiver as K.d_2).b(value as z0.j_2)
        }
    }
}
