/*
 * Emits one league's header followed by a row for each team the catalog lists under that league's
 * id. The header gets the expanded state, but the rows are emitted whatever its value. Any kind
 * other than 0 adds a trailing idle item.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.tortanix.spoileralert.domain.Item
import com.tortanix.spoileralert.domain.Team
import com.tortanix.spoileralert.domain.TeamCatalog

/** LazyColumn content for one league's header and its entries. */
class LeagueListContent(
    private val repository: TeamCatalog,
    private val league: Item,
    private val expanded: androidx.compose.runtime.MutableState<Boolean>,
    private val entries: List<Team>,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                scope.item { LeagueListItem(league = league, expanded = expanded) }
                // The catalog is queried each time the content is built, so rows reflect its
                // current contents.
                val leagueTeams = repository.entriesForLeague(league.id)
                // Every row gets the same entries list and league, along with its own team; team
                // ids must be unique within the league to serve as keys.
                scope.items(leagueTeams.size, key = { leagueTeams[it].id }) { idx ->
                    TeamRowContent(leagueTeams[idx], league, entries)
                }
            }
            else -> {
                scope.item { LeagueListItem(league = league, expanded = expanded) }
                val leagueTeams = repository.entriesForLeague(league.id)
                scope.items(leagueTeams.size, key = { leagueTeams[it].id }) { idx ->
                    TeamRowContent(leagueTeams[idx], league, entries)
                }
                // Apart from this extra final item, this branch builds the same items as kind 0.
                scope.item(content = idleDot3)
            }
        }
    }
}
