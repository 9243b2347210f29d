/*
 * Holds one fetched league game: its event and team ids, timing, completion state, and optional
 * label and phase.
 */
package app.shield

data class LeagueGameEntity(
    val eventId: String, val leagueId: String, val name: String, val shortName: String,
    val startMillis: Long, val completed: Boolean, val homeEspnId: String, val awayEspnId: String,
    val label: String?, val fetchedAtMillis: Long, val endMillis: Long?, val phase: String?,
)
