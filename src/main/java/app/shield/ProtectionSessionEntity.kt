/*
 * Holds one protection session row, whose nullable end, reason and reveal fields stay null until
 * set.
 */
package app.shield

data class ProtectionSessionEntity(
    val sessionId: String,
    val shieldId: Long,
    val shieldKind: String,
    val displayName: String,
    val createdAtMillis: Long,
    val endedAtMillis: Long? = null,
    val endReason: String? = null,
    val revealAuthorizedAtMillis: Long? = null
)
