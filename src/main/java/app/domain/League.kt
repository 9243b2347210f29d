package app.domain

/** A league of the registry (its sport path, label and glyph). */
typealias League = app.alerts.LeagueRegistry.League
