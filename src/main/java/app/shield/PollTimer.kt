/*
 * Polling hooks: pollResolve re-resolves shields without arrival reveals, and pollArmed hands
 * armed shields and the current time to ProtectionTimer.
 */
package app.shield

import app.util.ProtectionTimer

internal suspend fun SpoilerRepository.pollResolve(): Any? {
    return resolveShield(clock.now(), allowArrivalReveals = false)
}

internal suspend fun SpoilerRepository.pollArmed(): Any {
    val armed = database.shieldDao().getArmedShields()
    return ProtectionTimer.evaluate(
        clock.now(),
        armed,
    )
}
