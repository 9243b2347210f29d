/*
 * Ends the protection session a token points to, disarms its shield and re-resolves shields with
 * arrival reveals off. clearSessionToken does this whenever the shield exists and still matches
 * the token, recording a caller-given reason. expireShield also needs the shield armed and its
 * grace period over, and returns the session's still-hidden captures.
 */
package app.shield

internal suspend fun SpoilerRepository.clearSessionToken(token: SessionToken, reason: String): Boolean {
    val shield = database.shieldDao().getShield(token.shieldId) ?: return false
    if (!token.matches(shield)) return false
    val now = clock.now()
    database.sessionDao().endSession(token.sessionId, now, reason)
    database.shieldDao().insertShieldUpdate(shield.copy(armed = false, armedAtMillis = null))
    resolveShield(now, allowArrivalReveals = false)
    return true
}

internal suspend fun SpoilerRepository.expireShield(token: SessionToken): ExpiredResult? {
    val shield = database.shieldDao().getShield(token.shieldId) ?: return null
    if (!shield.armed || !token.matches(shield)) return null
    val now = clock.now()
    // A null grace end becomes Long.MIN_VALUE, so such a shield expires at once.
    if ((ShieldUtils.graceEndMillis(shield) ?: Long.MIN_VALUE) > now) return null
    database.sessionDao().endSession(
        sessionId = token.sessionId,
        endedAtMillis = now,
        endReason = "EXPIRED",
    )
    database.shieldDao().insertShieldUpdate(shield.copy(armed = false, armedAtMillis = null))
    resolveShield(now, allowArrivalReveals = false)
    return ExpiredResult(
        token = token,
        shield = shield,
        hidden = database.vaultDao().getUnrevealedByOwners(listOf(token.sessionId)),
    )
}
