package app.ui

import androidx.lifecycle.viewModelScope
import app.shield.GameEntity
import app.shield.ShieldEntity
import kotlinx.coroutines.launch

/** Fetches what the repository has for [game] under [shield] and reports the result under the game's name. */
internal fun fetchAndStore(vm: SpoilerViewModel, game: GameEntity, shield: ShieldEntity) {
    // Runs on viewModelScope, so nothing is announced if the ViewModel is cleared before the fetch
    // returns.
    vm.viewModelScope.launch {
        val name = game.shortName
        val fetched = vm.repository.fetchGameyard(shield.id, game.id)
        vm.announceHideResult(name, fetched)
    }
}
