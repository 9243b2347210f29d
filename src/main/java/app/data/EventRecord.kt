package app.data

/** ItemMapper's name for a league game: the record of one event, keyed by its event id. */
typealias EventRecord = app.shield.LeagueGameEntity
