package app.ui

import androidx.lifecycle.viewModelScope
import app.shield.LeagueGameEntity
import kotlinx.coroutines.launch

/** Brings a matchup up to date and reports the result under its name. */
internal fun refreshMatchup(vm: SpoilerViewModel, matchup: LeagueGameEntity) {
    // The result is announced only if the refresh completes before the ViewModel is cleared.
    vm.viewModelScope.launch {
        val name = matchup.shortName
        val result = vm.repository.refreshMatchup(matchup)
        vm.announceHideResult(name, result)
    }
}
