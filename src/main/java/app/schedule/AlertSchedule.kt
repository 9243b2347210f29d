package app.schedule

import app.shield.ShieldWithSession
import app.util.ProtectionTimer

object AlertSchedule {
    /** The shields of [entries] that protect at [nowMillis]. */
    @JvmStatic
    fun activeAt(nowMillis: Long, entries: List<ShieldWithSession>): List<ShieldWithSession> =
        entries.filter { ProtectionTimer.isActiveAt(it, nowMillis) }
}
