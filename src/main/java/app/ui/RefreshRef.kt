package app.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Asks for answers now instead of waiting for the next alert fire. */
internal fun SpoilerViewModel.refreshNow() {
    // Returns at once. The refresh is cancelled if the ViewModel is cleared first.
    viewModelScope.launch { refreshAnswers() }
}
