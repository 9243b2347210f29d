package app.util

import app.shield.ShieldEntity
import app.shield.ShieldUtils
import app.shield.ShieldWithSession
import app.ui.SpoilerFilterFunction
import java.security.MessageDigest

/** When a shield protects, and the hashes that tie captured notifications to their session. */
object ProtectionTimer {
    /**
     * A shield protects from the start of its session (or its arm time, if earlier) until its
     * grace end (one hour after the auto-disarm time), while it is armed and its current session
     * is open. An extension moves the arm time later, so it alone does not mark the start.
     */
    fun isActiveAt(entry: ShieldWithSession, nowMillis: Long): Boolean {
        val shield = entry.shield
        val session = entry.session ?: return false
        if (!isArmed(shield) || session.endedAtMillis != null || session.sessionId != shield.currentSessionId) return false
        val armedAt = shield.armedAtMillis ?: return false
        val graceEnd = ShieldUtils.graceEndMillis(shield) ?: return false
        return nowMillis in minOf(armedAt, session.createdAtMillis) until graceEnd
    }

    fun isActive(entry: ShieldWithSession, nowMillis: Long): Boolean = isActiveAt(entry, nowMillis)

    fun isArmed(shield: ShieldEntity): Boolean = shield.armed && shield.currentSessionId != null

    /** The armed shields whose grace end has passed at [nowMillis] (not kept by SpoilerFilterFunction 0), so they are due to expire. */
    fun evaluate(nowMillis: Long, armed: List<ShieldEntity>): List<ShieldEntity> =
        armed.filterNot { SpoilerFilterFunction(nowMillis, 0)(it) == true }

    /** Hash of a conversation title within one capture session (titles are never stored). */
    fun hashConversation(sessionId: String, conversation: String): String = hashScoped(sessionId, "conversation", conversation)

    /** Hash of [value] under [scope] within one capture session. */
    fun hashScoped(sessionId: String, scope: String, value: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest("$sessionId\u0000$scope\u0000$value".toByteArray())
        return digest.joinToString("") { "%02x".format(it) }
    }

    /** The text a notification is matched on: title, conversation and body, one per line. */
    fun notificationContent(title: String, conversation: String?, text: String): String =
        listOfNotNull(title, conversation, text).filter { it.isNotBlank() }.joinToString("\n")
}
