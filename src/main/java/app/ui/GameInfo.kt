package app.ui

import app.shield.LeagueGameEntity

/**
 * A game as the questions screen knows it: the league game's fields. Callers name the event id
 * also [key], [id], [gameId] and [className], and the league [league] and [packageName]; they are
 * one value each.
 */
data class GameInfo(
    val eventId: String,
    /** The app's league key ([app.alerts.LeagueRegistry.League.sport]), e.g. "nfl". */
    val leagueId: String,
    val name: String,
    val shortName: String,
    val startMillis: Long,
    val completed: Boolean,
    val label: String? = null,
    val endMillis: Long? = null,
    val phase: String? = null,
    val homeEspnId: String? = null,
    val awayEspnId: String? = null,
) {
    constructor(game: LeagueGameEntity) : this(
        game.eventId, game.leagueId, game.name, game.shortName, game.startMillis, game.completed, game.label,
        game.endMillis, game.phase, game.homeEspnId, game.awayEspnId,
    )

    val key: String get() = eventId
    /** The questions screen's header (ListItemContent kind 0). */
    val title: String get() = name
    val id: String get() = eventId
    val gameId: String get() = eventId
    val className: String get() = eventId
    val league: String get() = leagueId
    val packageName: String get() = leagueId
}
