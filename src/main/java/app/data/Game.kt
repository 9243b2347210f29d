package app.data

/** GameCardContent's name for a league game. */
typealias Game = app.shield.LeagueGameEntity
