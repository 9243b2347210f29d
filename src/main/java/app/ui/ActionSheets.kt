package app.ui

import com.tortanix.spoileralert.domain.Team

@JvmField
val SHEET_IDS: Set<String> = emptySet()

/** Picks [team] in the picker's selection [list], or drops it when it is picked already. */
fun selectTeam(list: List<Team>, team: Team) {
    if (list.any { it.id == team.id }) LeagueListActions(2, list)(team) else (list as MutableList<Team>).add(team)
}

/** The picker's switch, showing [enabled]; it has no action of its own. */
@androidx.compose.runtime.Composable
fun ActionSheetToggle(enabled: Boolean) {
    androidx.compose.material3.Switch(checked = enabled, onCheckedChange = null)
}
