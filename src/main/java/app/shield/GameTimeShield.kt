/*
 * Pairs an AlertRule with a kind string and an optional stop time, and can turn them into a
 * recovered CaptureContext.
 */
package app.shield

import com.tortanix.spoileralert.domain.AlertRule
import com.tortanix.spoileralert.domain.ProtectionLevel
import java.util.UUID

data class GameTimeShield(
    val shield: AlertRule,
    val kind: String,
    val stoppedAtMillis: Long?,
) {
    /**
     * Every call makes a new random session id prefixed "recovered:", and it records mode.name as
     * the match mode.
     */
    fun recover(mode: ProtectionLevel, capturedAtMillis: Long) = CaptureContext(
        sessionId = "recovered:${UUID.randomUUID()}",
        shieldId = shield.id,
        shieldKind = kind,
        displayName = shield.name,
        matchMode = mode.name,
        capturedAtMillis = capturedAtMillis,
    )
}
