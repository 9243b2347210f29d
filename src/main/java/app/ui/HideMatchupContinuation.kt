/*
 * Schedules a matchup for hiding on the ViewModel's scope. It then emits one of three messages to
 * the events flow, depending on whether an alert time exists and whether pregame prompts are
 * enabled.
 */
package app.ui

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.shield.LeagueGameEntity
import app.shield2.WidgetScheduler
import kotlinx.coroutines.launch

/** Adds [matchup] to the hide schedule and tells the user how the reminder will arrive. */
internal fun hideMatchup(vm: SpoilerViewModel, matchup: LeagueGameEntity) {
    vm.viewModelScope.launch {
        val alertTime = vm.repository.eligibleAlertTime(matchup, false)
        val msg = when {
            alertTime == null -> "Can't hide this one yet — we don't have team info for this matchup."
            // A missing preference counts as enabled, so the "we'll ask" message is the default.
            vm.application().getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean("pregamePromptsEnabled", true) ->
                "${matchup.shortName} added — we'll ask about 10 minutes before it starts."
            else -> "${matchup.shortName} added — start hiding from Home when you're ready."
        }
        vm.eventsFlow.emit(msg); WidgetScheduler.init(vm.application())
    }
}
