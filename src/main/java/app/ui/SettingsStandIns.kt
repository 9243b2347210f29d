package app.ui

// Stand-ins for types of other screens that HomeScreenItems (kind 0: a game item on Home) and
// ListItemContent (kind 5: Hidden) name, with only the members those read.

/** The details line of a game item on Home (stand-in). */
class GameDetails
