/*
 * Turns a typed callback into a no-argument click handler that passes it data from one featured
 * game.
 */
package app.ui

/** Passes a featured game, or a [GameInfo] copy of it, to the given action. */
internal class GameActionClick(
    private val action: Function1<*, Unit>,
    private val game: FeaturedToday,
    private val mode: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke() {
        // The cast drops the action's parameter type, so a caller must pair mode 0 with an action
        // that takes GameInfo and any other mode with one that takes the type of game.game; a
        // mismatch throws ClassCastException only when the click fires.
        val handler = action as (Any) -> Unit
        if (mode == 0) {
            // Copies each field of the inner game into a new GameInfo.
            handler(
                GameInfo(
                    eventId = game.game.eventId,
                    leagueId = game.game.leagueId,
                    name = game.game.name,
                    shortName = game.game.shortName,
                    startMillis = game.game.startMillis,
                    completed = game.game.completed,
                    label = game.game.label,
                    endMillis = game.game.endMillis,
                    phase = game.game.phase,
                    homeEspnId = game.game.homeEspnId,
                    awayEspnId = game.game.awayEspnId,
                ),
            )
        } else {
            handler(game.game)
        }
    }
}
