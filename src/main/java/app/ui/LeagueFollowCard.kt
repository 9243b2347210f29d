/*
 * Renders a card for one followed shield with a league header, its name, a status line, an
 * optional Start hiding action, an optional hide-every-game switch and a Remove action. Pending
 * counts, active counts and next games come from maps keyed by the shield id, and a missing entry
 * reads as zero or as no game. Toggling and starting are passed to the caller's callbacks. Remove
 * only stores the shield and its active shield count in removeRequest for the caller to handle.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.shield.GameEntity
import app.shield.ShieldEntity
import com.tortanix.spoileralert.domain.TeamCatalog

@Composable
internal fun LeagueFollowCard(
    follow: ShieldEntity,
    leagueRepository: TeamCatalog,
    onToggle: (ShieldEntity, Boolean) -> Unit,
    activeShieldCounts: Map<Long, Int>,
    onStartHiding: (ShieldEntity) -> Unit,
    pendingAlertCounts: LinkedHashMap<Long, Int>,
    nextGamesByShieldId: Map<Long, GameEntity>,
    removeRequest: MutableState<Pair<ShieldEntity, Int>?>
) {
    JessCard {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val leagueId = leagueRepository.leagueIdForTeam(follow.catalogTeamId)
            LeagueHeader(follow.catalogTeamId, leagueId, leagueBranding(leagueId).shortName, size = 44)
            Column(Modifier.weight(1f)) {
                Text(follow.name, style = MaterialTheme.typography.titleMedium)
                val pendingCount = pendingAlertCounts[follow.id] ?: 0
                val nextGame = nextGamesByShieldId[follow.id]
                Text(
                    when {
                        follow.isHiding -> "Following \u00b7 Hiding notifications now"
                        // A count of 1 gives "1 notification waiting", and a count of 2 gives "2
                        // notifications waiting".
                        pendingCount > 0 ->
                            "Following \u00b7 ${pendingAlertCounts[follow.id]} notification" +
                                "${if (pendingAlertCounts[follow.id] != 1) "s" else ""} waiting"
                        follow.hideEveryGame && nextGame != null -> "Hides during every game \u00b7 Next: ${nextGame.shortName}"
                        follow.hideEveryGame -> "Hides during every game"
                        nextGame != null -> "Following \u00b7 Next: ${nextGame.shortName}"
                        else -> "Following"
                    },
                    color = MutedTextColor,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // Only CUSTOM shields get a manual start, and only while they are not already hiding.
            if (follow.kind == "CUSTOM" && !follow.isHiding) {
                ActionRow("Start hiding", { onStartHiding(follow) })
            }
        }
        // The switch appears only for TEAM shields whose catalog team is found and has a non-null
        // espn value; a null team hides it as well.
        if (follow.kind == "TEAM" && leagueRepository.teamById(follow.catalogTeamId)?.espn != null) {
            // The whole row is toggleable with the Switch role and is at least 48dp tall, so a tap
            // anywhere on it flips the value.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .toggleable(
                        value = follow.hideEveryGame,
                        role = Role.Switch,
                        onValueChange = { onToggle(follow, it) }
                    )
                    .sizeIn(minHeight = 48.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // onCheckedChange is null, so the Switch does not handle taps itself; the row's
                // toggleable handles them and reports the new value through onToggle.
                Switch(checked = follow.hideEveryGame, onCheckedChange = null)
                Spacer(Modifier.width(10.dp))
                Column {
                    Text(
                        "Hide during every game",
                        color = PrimaryTextColor,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Text(
                        "Each game on its league schedule, from just before it starts until it should be over",
                        color = MutedTextColor,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
        SecondaryActionRow("Remove", {
            // A shield missing from activeShieldCounts is paired with 0.
            removeRequest.value = follow to (activeShieldCounts[follow.id] ?: 0)
        })
    }
}
