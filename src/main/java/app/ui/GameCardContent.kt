/*
 * Builds the body of a featured-game card as a callable composable object: a team header, the
 * reason text, the game time against a shared clock, and open and hide buttons. Clicks go through
 * GameActionClick, with mode 0 for opening (passes a GameInfo copy) and mode 1 for hiding (passes
 * the game itself), which matches the two callback types.
 */
package app.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.data.Game
import app.design.HideGameButton
import app.design.MutedTextColor
import app.design.OpenGameButton
import app.design.PromotedCard
import com.tortanix.spoileralert.domain.TeamCatalog

/** Renders the featured-game details and its two actions; any mode other than 0 wraps them in a card. */
internal class GameCardContent(
    private val game: FeaturedToday,
    private val teams: TeamCatalog,
    private val onOpenGame: (GameInfo) -> Unit,
    private val onHideGame: (Game) -> Unit,
    private val time: MutableState<Long>,
    private val mode: Int,
) {
    @Composable
    operator fun invoke() {
        if (mode == 0) {
            GameHeader(
                shortName = game.game.shortName,
                league = game.game.leagueId,
                teams = teams,
                homeEspnId = game.game.homeEspnId,
                awayEspnId = game.game.awayEspnId,
            )
            Text(
                text = game.reason,
                color = MutedTextColor,
                style = MaterialTheme.typography.bodyMedium,
            )
            // Reads time.value here, so this part recomposes whenever the shared clock state
            // changes.
            GameTime(
                startMillis = game.game.startMillis,
                endMillis = game.game.endMillis,
                league = game.game.leagueId,
                nowMillis = time.value,
            )
            // remember keyed on the callback and the game keeps the same click object across
            // recompositions until either of them changes.
            OpenGameButton(
                label = "Open game",
                onClick = remember(onOpenGame, game) { GameActionClick(onOpenGame, game, 0) },
            )
            HideGameButton(
                label = "Hide notifications",
                onClick = remember(onHideGame, game) { GameActionClick(onHideGame, game, 1) },
            )
        } else {
            PromotedCard {
                // The nested call uses mode 0, so it takes the first branch and the recursion
                // stops after one level, which means only one card frame.
                GameCardContent(
                    game = game,
                    teams = teams,
                    onOpenGame = onOpenGame,
                    onHideGame = onHideGame,
                    time = time,
                    mode = 0,
                )()
            }
        }
    }
}
