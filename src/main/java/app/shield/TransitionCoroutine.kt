/*
 * Changes a shield's armed state inside one database transaction and returns null whenever the
 * token does not match or the session is not eligible. transitionAt disarms the shield at a given
 * time, while transitionNow re-arms it using a planned extension. Both write the copied shield
 * with sessionRevision raised by one and return it alongside the original token.
 */
package app.shield

import androidx.room.withTransaction
import app.util.ProtectionTimer

internal suspend fun SpoilerRepository.transitionAt(
    token: SessionToken,
    targetTime: Long
): Transition? = database.withTransaction {
    val shield = database.shieldDao().getShield(token.shieldId)
    if (shield == null || !token.matches(shield)) return@withTransaction null
    if (!shield.armed) return@withTransaction null

    val session = database.sessionDao().findSession(token.sessionId)
    // A session that has ended blocks the change, while a missing session row does not.
    if (session?.endedAtMillis != null) return@withTransaction null

    val updated = shield.copy(
        armed = false,
        armedAtMillis = targetTime,
        autoDisarmHours = 0,
        sessionRevision = shield.sessionRevision + 1
    )
    database.shieldDao().insertShieldUpdate(updated)

    Transition(
        previous = token,
        current = updated
    )
}

internal suspend fun SpoilerRepository.transitionNow(
    token: SessionToken
): Transition? = database.withTransaction {
    val shield = database.shieldDao().getShield(token.shieldId)
    if (shield == null || !token.matches(shield)) {
        return@withTransaction null
    }

    val now = clock()
    val session = database.sessionDao().findSession(token.sessionId)
    // Requires an existing session that ProtectionTimer reports as active at the same clock
    // reading used for planning.
    if (session == null || !ProtectionTimer.isActiveAt(ShieldWithSession(shield, session), now)) {
        return@withTransaction null
    }

    // When there is no extension plan, nothing is written and the result is null.
    val plan = SessionExtensionPlanner.planSessionExtension(shield, now)
        ?: return@withTransaction null

    val updated = shield.copy(
        armed = true,
        armedAtMillis = plan.newArmedAtMillis,
        autoDisarmHours = plan.newAutoDisarmHours,
        sessionRevision = shield.sessionRevision + 1
    )

    database.shieldDao().insertShieldUpdate(updated)

    Transition(
        previous = token,
        current = updated
    )
}
