/*
 * Maps an entry to GameTimes' label for its game. The end time comes from the first schedule in
 * games whose eventId equals the game's id, or null when none matches. This is a linear search run
 * for each entry.
 */
package app.ui

import java.time.ZoneId
import app.shield.LeagueGameEntity

internal class GameTimeLookup(
    private val games: List<LeagueGameEntity>,
    private val nowMillis: Long,
    private val zone: ZoneId,
) : (PackageEntry) -> Any? {
    override fun invoke(it: PackageEntry): Any? {
        val game = it.game
        return GameTimes.label(
            startMillis = game.startMillis,
            endMillis = games.firstOrNull {
                        schedule -> schedule.eventId == game.id
                }?.endMillis,
            nowMillis = nowMillis,
            zone = zone,
        )
    }
}
