/*
 * Matches a vault row only when shield id, source package, title and text are all equal and the
 * row was posted at or after postedAfterMillis.
 */
package app.ui

import app.shield.VaultEntity

internal data class DemoNotificationIdentity(
    val shieldId: Long,
    val sourcePackage: String,
    val title: String = "ESPN",
    val text: String,
    val postedAfterMillis: Long,
) : VaultEntityPredicate {
    override fun matches(row: VaultEntity): Boolean =
        row.shieldId == shieldId &&
            row.sourcePackage == sourcePackage &&
            row.title == title &&
            row.text == text &&
            row.postedAtMillis >= postedAfterMillis
}
