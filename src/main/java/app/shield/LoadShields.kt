/*
 * Moves each unrevealed capture onto the active shield whose canonical name matches the capture's
 * shield name, or its owning session's name, then reconciles it. Active shields are limited to
 * shieldId when one is given, and sorted GAME first and then by name, so the first match in that
 * order wins.
 */
package app.shield

import com.tortanix.spoileralert.domain.NameCanonicalizer

internal suspend fun SpoilerRepository.loadShields(shieldId: Long?) {
    val all = database.shieldDao().getAllShields().map(ShieldWithSession::shield).associateBy(ShieldEntity::id)
    val now = clock.now()
    val active = filterActiveCaptures(now)
        .filter { shieldId == null || it.shield.id == shieldId }
        .sortedWith(SortKey<ShieldWithSession>(0).thenBy { it.shield.name })
    for (capture in database.vaultDao().getUnrevealed()) {
        // Name of the capture's shield, or of its owning session when the shield is gone
        val captureShield = all[capture.shieldId]?.name
            ?: capture.ownerSessionId?.let { database.sessionDao().findSession(it)?.displayName }
            ?: continue
        val target = active.firstOrNull {
            NameCanonicalizer.canonical(it.shield.name).key == NameCanonicalizer.canonical(captureShield).key
        } ?: continue
        val session = target.session!!
        // Skips captures already on the target shield and session, so a rerun rewrites nothing.
        if (target.shield.id == capture.shieldId && session.sessionId == capture.ownerSessionId) continue
        val updated = capture.copy(shieldId = target.shield.id, ownerSessionId = session.sessionId)
        database.vaultDao().updateCapture(updated)
        reconcileCapture(updated, null)
    }
}
