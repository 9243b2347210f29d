package app.ui

import androidx.lifecycle.viewModelScope
import app.shield.RevealSelection
import app.shield.ShieldEntity
import kotlinx.coroutines.launch

/*
 * Callbacks that composables hold as references to the ViewModel. Each one
 * moves its work onto the ViewModel's scope so the composable stays flat.
 */

/** Applies [selection] to the shield stored under [shieldId]. */
internal fun SpoilerViewModel.saveRevealSelection(shieldId: Long, selection: RevealSelection) {
    // Returns before the write finishes, and the write is cancelled if the ViewModel is cleared
    // first.
    viewModelScope.launch { repository.setRevealSelection(shieldId, selection) }
}

/** Saves a named group of entries. */
internal fun SpoilerViewModel.saveGroup(name: String, members: List<String>) {
    viewModelScope.launch { repository.saveGroup(name, members) }
}

/** Turns [shield] on or off. */
internal fun SpoilerViewModel.setShieldEnabled(shield: ShieldEntity, enabled: Boolean) {
    viewModelScope.launch { repository.setEnabled(shield, enabled) }
}

/** Applies [selection] to [shield]. */
internal fun SpoilerViewModel.applyRevealSelection(shield: ShieldEntity, selection: RevealSelection) {
    // Same repository call as saveRevealSelection, but it takes the entity instead of its id.
    viewModelScope.launch { repository.setRevealSelection(shield, selection) }
}
