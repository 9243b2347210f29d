package app.shield

import app.util.ProtectionTimer.isActiveAt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ProtectionRulesTest {
    private val hour = 3_600_000L

    private fun shield(armedAt: Long?, session: String = "s1") = ShieldEntity(
        id = 1, name = "Lakers", aliasesJson = "[]", kind = "TEAM", armed = armedAt != null,
        armedAtMillis = armedAt, autoDisarmHours = 2, currentSessionId = session, sessionRevision = 3,
    )

    private fun session(endedAt: Long? = null) = ProtectionSessionEntity("s1", 1, "TEAM", "Lakers", 10 * hour, endedAt)

    @Test
    fun sessionWindowRunsFromArmTimeToGraceEnd() {
        val entry = ShieldWithSession(shield(armedAt = 10 * hour), session())
        assertFalse(isActiveAt(entry, 10 * hour - 1))
        assertTrue(isActiveAt(entry, 10 * hour))
        // Past the auto-disarm time (12h) protection holds through the grace hour.
        assertTrue(isActiveAt(entry, 13 * hour - 1))
        assertFalse(isActiveAt(entry, 13 * hour))
        assertFalse(isActiveAt(entry.copy(session = session(endedAt = 11 * hour)), 11 * hour))
        assertFalse(isActiveAt(ShieldWithSession(shield(armedAt = null), session()), 11 * hour))
        // An early extension moves the arm time ahead of now: the session's start still counts.
        assertTrue(isActiveAt(ShieldWithSession(shield(armedAt = 11 * hour), session()), 10 * hour))
    }

    @Test
    fun tokenGoesStaleWithANewRevisionOrSession() {
        val token = SessionToken(1, "s1", 3)
        assertTrue(token.matches(shield(0)))
        assertFalse(token.matches(shield(0).copy(sessionRevision = 4)))
        assertFalse(token.matches(shield(0, session = "s2")))
    }

    @Test
    fun extensionEndsOneHourAfterTheLaterOfEndAndNow() {
        // Armed at 0 for 2 hours, extended at 3h: the deadline is 4h, kept as armed at 2h for 2 hours.
        assertEquals(SessionExtensionPlan(0, 2 * hour, 2, 4 * hour), SessionExtensionPlanner.planSessionExtension(shield(0), 3 * hour))
        assertEquals(SessionExtensionPlan(0, hour, 2, 3 * hour), SessionExtensionPlanner.planSessionExtension(shield(0), hour))
        assertNull(SessionExtensionPlanner.planSessionExtension(shield(null), 0))
    }
}
