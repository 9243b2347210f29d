package app.ui

/** A game as the game screens show it; its [title] is its name. */
data class GameInfo(
    val eventId: String,
    val leagueId: String,
    val name: String,
    val shortName: String,
    val startMillis: Long,
    val completed: Boolean,
    val label: String?,
    val endMillis: Long?,
    val phase: String?,
    val homeEspnId: String?,
    val awayEspnId: String?,
) {
    val title: String get() = name
}
