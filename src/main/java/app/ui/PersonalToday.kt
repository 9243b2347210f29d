/*
 * Pairs a shield with its game and an optional league id.
 */
package app.ui

import app.shield.GameEntity
import app.shield.ShieldEntity

internal data class PersonalToday(
    val shield: ShieldEntity,
    val game: GameEntity,
    val leagueId: String?
)
