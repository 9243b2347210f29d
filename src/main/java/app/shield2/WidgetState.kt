/*
 * Holds what a widget shows at one instant: the next game and its shield, armed counts, and the
 * soonest-ending armed shield.
 */
package app.shield2

import app.shield.GameEntity

internal data class WidgetState(
    val hasShields: Boolean,
    val nextGame: GameEntity?,
    val nextGameHidesAtMillis: Long?,
    val nextShieldName: String?,
    val nextShieldArmed: Boolean,
    val armedCount: Int,
    val hasHidden: Boolean,
    val armedName: String?,
    val armedExpiresAtMillis: Long?,
)
