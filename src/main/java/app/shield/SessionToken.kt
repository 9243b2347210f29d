/*
 * Identifies one revision of a shield's session and tests whether a shield still holds it.
 */
package app.shield

data class SessionToken(val shieldId: Long, val sessionId: String, val revision: Long) {
    fun toKey(): String = "$sessionId:$revision"
    /**
     * A bumped revision makes older tokens stale.
     */
    fun matches(shield: ShieldEntity): Boolean = shield.id == shieldId && shield.currentSessionId == sessionId && shield.sessionRevision == revision
}
