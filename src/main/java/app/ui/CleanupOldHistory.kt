/*
 * Deletes vault history older than 365 days, then clears abandoned shields as of the current time.
 */
package app.ui

import app.shield.cleanupAbandonedShields

internal suspend fun cleanupOldHistory(container: SpoilerViewModel) {
    // Drop history older than one year
    container.repository.database.vaultDao().deleteQuietlyBefore(
        System.currentTimeMillis() - 31536000000L
    )
    container.repository.cleanupAbandonedShields(System.currentTimeMillis())
}
