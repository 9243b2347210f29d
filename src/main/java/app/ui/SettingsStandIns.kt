package app.ui

// Stand-ins for types of other screens that HomeScreenItems (kind 0: a game item on Home) and
// ListItemContent (kinds 0, 4 and 5: game questions, Hidden) name, with only the members those read.
// The screens that own them write the full types; these then go.

/** A game as the game-question screens show it (stand-in). */
class GameInfo(val title: String)

/** The details line of a game item on Home (stand-in). */
class GameDetails

/** One hidden notification's summary line (stand-in). */
class NotificationItem(val summary: String)
