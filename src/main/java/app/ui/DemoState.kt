package app.ui

import app.shield.VaultEntity

/** Where the fake-alert demo ends: [Hidden] when the shield caught the alert, else a [DemoState]. */
interface HideResult

enum class DemoState : HideResult { WAITING, MISSED }

/** A test on vault rows, such as the demo alert's [DemoNotificationIdentity]. */
fun interface VaultEntityPredicate {
    fun matches(row: VaultEntity): Boolean
}
