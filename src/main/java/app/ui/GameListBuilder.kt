/*
 * Fills a LazyColumn with the home list's items when the list invokes this object on its
 * LazyListScope. Three fixed header items come first: a search slot, the query bar and a filter
 * slot. Optional team filters follow, then an empty-state card, then the games grouped by day.
 * MutableState fields such as expanded and selectedTeam are read while items are declared, not
 * inside an item, so the item set depends on their current values. The remaining callbacks and
 * state are passed straight to the child composables.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import java.time.LocalDate
import com.tortanix.spoileralert.domain.TeamCatalog
import com.tortanix.spoileralert.data.CloakEntity

internal class GameListBuilder(
    private val teams: List<CloakEntity>,
    private val games: ArrayList<String>,
    private val hiddenGames: ArrayList<ShieldEntity>,
    private val gamesByDay: List<Pair<LocalDate, List<ShieldEntity>>>,
    private val searchText: MutableState<String>,
    private val filters: List<HomeFilter>,
    private val query: String,
    private val onQueryChange: () -> Unit,
    private val showFilters: MutableState<Boolean>,
    private val selectedTeam: MutableState<String?>,
    private val pinnedTeams: ArrayList<String>,
    private val teamNames: Map<String, String>,
    private val expanded: MutableState<Boolean>,
    private val emptyMessage: String,
    private val hasHistory: Boolean,
    private val settings: TeamCatalog,
    private val onHistory: (ShieldEntity) -> Unit,
    private val onSettings: (ShieldEntity) -> Unit,
    private val onRefresh: (ShieldEntity) -> Unit,
    private val hideRevealed: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.apply {
        item {
            FilterSlotContent(2, searchText).Compose()
        }
        item {
            QueryBarContent(filters, query, onQueryChange, 1).Compose()
        }
        item {
            FilterSlotContent(5, showFilters).Compose()
        }

        // Team filters appear only when there are at least two teams. With one team or none, the
        // games sub-list is skipped as well, even when games has entries.
        if (teams.size > 1) {
            item {
                SportFilterContent(selectedTeam, pinnedTeams, teamNames, 1).Compose()
            }

            // The expand slot is offered only when there are games to show under it.
            if (games.isNotEmpty()) {
                item {
                    FilterSlotContent(4, expanded).Compose()
                }

                // Keep the list open while the selected team is one of its entries.
                if (expanded.value || selectedTeam.value in games) {
                    // Hidden unless expanded or the selected team is in games. For example, a
                    // collapsed list with a selected team found in games still shows its entries.
                    item {
                        SportFilterContent(games, teamNames, selectedTeam, 3).Compose()
                    }
                }
            }
        }

        // The empty card depends only on hiddenGames. Day groups from gamesByDay are still emitted
        // after it, so both can appear at once.
        if (hiddenGames.isEmpty()) {
            item {
                EventsCardOrEmpty(filters, emptyMessage, hasHistory, selectedTeam, searchText).Compose()
            }
        }
        // Each day adds a header keyed "day-<date>", then one row per game keyed by its id.
        // LazyColumn requires keys to be unique across the whole list, so a game id must not
        // repeat across days.
        gamesByDay.forEach { (date, dayGames) ->
            item(key = "day-$date") {
                ListItemContent(1, date).Compose()
            }
            items(dayGames, key = { it.id }) { game ->
                dayShieldRowItem(
                    game = game,
                    teamNames = teamNames,
                    settings = settings,
                    onHistory = onHistory,
                    onSettings = onSettings,
                    onRefresh = onRefresh,
                    hideRevealed = hideRevealed,
                )
            }
        }
        }
    }
}
