/*
 * Renders the shield at index as a ShieldRow, labelled from leagueLabels with a fallback, and
 * binds each callback to that shield.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.shield.LeagueGameEntity
import com.tortanix.spoileralert.domain.TeamCatalog

@Composable
internal fun ShieldRowItem(
    index: Int,
    tick: MutableState<Long>,
    catalog: TeamCatalog,
    onArm: (LeagueGameEntity) -> Unit,
    onDisarm: (LeagueGameEntity) -> Unit,
    onSnooze: (LeagueGameEntity) -> Unit,
    leagueLabels: Map<String, String>,
    shields: List<LeagueGameEntity>,
) {
    val shield = shields[index]
    // Example: leagueId "nba" with no label shows "NBA".
    val name = leagueLabels[shield.leagueId] ?: shield.leagueId.uppercase()
    ShieldRow(
        shield,
        name,
        catalog,
        tick.value,
        remember(onArm, shield) { { onArm(shield) } },
        remember(onDisarm, shield) { { onDisarm(shield) } },
        false,
        false,
        remember(onSnooze, shield) { { onSnooze(shield) } },
    )
}
