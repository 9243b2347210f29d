/*
 * Stores a shield's persisted settings: its name and aliases, kind, optional team and game links,
 * arming state, session tracking and game-time stop. A new shield defaults to unarmed, a four-hour
 * auto-disarm and pregame prompts on.
 */
package app.shield

data class ShieldEntity(
    val id: Long = 0,
    val name: String,
    val aliasesJson: String,
    val kind: String,
    val catalogTeamId: String? = null,
    val gameEventId: String? = null,
    val armed: Boolean = false,
    val armedAtMillis: Long? = null,
    val autoDisarmHours: Int = 4,
    val maskedAlerts: Boolean = false,
    val pregamePrompts: Boolean = true,
    val currentSessionId: String? = null,
    val sessionRevision: Long = 0,
    val autoProtect: Boolean = false,
    val gameTimeStoppedAtMillis: Long? = null,
)
