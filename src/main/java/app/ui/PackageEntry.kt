package app.ui

import app.shield.GameEntity
import app.shield.ShieldEntity

/** A shield's saved game for the Home game cards, with the league it plays in when known. */
data class PackageEntry(val shield: ShieldEntity, val game: GameEntity, val leagueId: String?)
