/*
 * Renders the body of a game the user follows: a title block, a "Following" label, a time row that
 * tracks the shared clock, and two buttons. Both buttons hand the game back to the caller through
 * callbacks, so nothing here changes state itself. FollowedGameItem wraps the same content in a
 * PromotedCard so it can sit inside a lazy list.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.tortanix.spoileralert.domain.TeamCatalog
import app.shield.LeagueGameEntity
import widget.PrimaryTextButton
import widget.PromotedCard
import widget.SecondaryTextButton
import widget.tertiary

@Composable
fun ColumnScope.FollowedGameContent(
    state: SportGameState,
    settings: TeamCatalog,
    onOpenGame: (NavigateToGame) -> Unit,
    onHideNotifications: (LeagueGameEntity) -> Unit,
    nowState: State<Long>,
) {
    val game = state.game
    // The last argument is null here, where GameCardSlot passes a settings label, so this title
    // shows only the short name and the two team ids.
    GameTitleBlock(game.shortName, game.leagueId, settings, game.homeEspnId, game.awayEspnId, null)
    Text(
        text = "Following",
        color = tertiary,
        style = MaterialTheme.typography.bodyMedium,
    )
    // Reading nowState.value during composition subscribes this card to the clock, so the time row
    // recomposes each time a new time is written.
    GameTimeRow(game.startMillis, game.endMillis, game.leagueId, nowState.value)
    PrimaryTextButton(
        text = "Open game",
        onClick = {
            val current = state.game
            onOpenGame(
                NavigateToGame(
                    current.id,
                    current.leagueId,
                    current.name,
                    current.shortName,
                    current.startMillis,
                    current.completed,
                    current.label,
                    current.endMillis,
                    current.phase,
                    current.homeEspnId,
                    current.awayEspnId,
                )
            )
        },
    )
    SecondaryTextButton(
        text = "Hide notifications",
        onClick = { onHideNotifications(state.game) },
    )
}

@Composable
fun LazyItemScope.FollowedGameItem(
    state: SportGameState,
    settings: TeamCatalog,
    onOpenGame: (NavigateToGame) -> Unit,
    onHideNotifications: (LeagueGameEntity) -> Unit,
    nowState: State<Long>,
) {
    PromotedCard {
        FollowedGameContent(state, settings, onOpenGame, onHideNotifications, nowState)
    }
}
