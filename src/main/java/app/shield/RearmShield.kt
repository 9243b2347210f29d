/*
 * Starts a new protection session on a shield, ending the previous one as REARMED, and arms the
 * shield with its revision reset to 0; a missing or FANTASY shield gives null.
 */
package app.shield

internal suspend fun SpoilerRepository.rearmShield(
    shieldId: Long,
    durationHours: Int?,
): ShieldResult? {
    val current = database.shieldDao().getShield(shieldId) ?: return null
    if (current.kind == "FANTASY") return null
    val now = clock.now()
    // Read before rearming, because arrival reveals are allowed only when nothing was active
    // before.
    val hadActive = filterActiveCaptures(now).isNotEmpty()
    current.currentSessionId?.let { oldId ->
        database.sessionDao().endSession(oldId, now, "REARMED")
    }
    val newSessionId = idGenerator.next()
    val session = ProtectionSessionEntity(
        sessionId = newSessionId,
        shieldId = current.id,
        shieldKind = current.kind,
        displayName = current.name,
        createdAtMillis = now,
    )
    database.sessionDao().insertSession(session)
    val updated = current.copy(
        armed = true,
        armedAtMillis = now,
        autoDisarmHours = durationHours?.coerceIn(1, 72) ?: current.autoDisarmHours,
        currentSessionId = newSessionId,
        sessionRevision = 0,
    )
    database.shieldDao().insertShieldUpdate(updated)
    resolveShield(now, allowArrivalReveals = !hadActive)
    // Token of the session that was replaced, if there was one
    val token = current.currentSessionId?.let { SessionToken(current.id, it, current.sessionRevision) }
    return ShieldResult(token, updated)
}
