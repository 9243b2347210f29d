/*
 * Links a shield to an event start; team, league and end may be null.
 */
package app.shield

data class GameTimeRow(
    val shieldId: Long,
    val eventId: String,
    val startMillis: Long,
    val catalogTeamId: String?,
    val leagueId: String?,
    val endMillis: Long?,
)
