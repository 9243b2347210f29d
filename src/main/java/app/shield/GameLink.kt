package app.shield

/** A game linked to a shield (one of its interests). */
data class GameLink(val gameId: String)
