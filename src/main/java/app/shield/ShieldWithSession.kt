package app.shield

/**
 * A shield with its current protection session (null when it has none or the row is gone).
 */
data class ShieldWithSession(val shield: ShieldEntity, val session: ProtectionSessionEntity?)
