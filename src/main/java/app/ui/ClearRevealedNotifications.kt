package app.ui

import app.shield.SpoilerAlertChecker
import kotlinx.coroutines.flow.first

/** Deletes the revealed notifications (the history) and returns how many there were. */
suspend fun SpoilerAlertChecker.clearRevealedNotifications(): Int {
    val vault = database.vaultDao()
    val count = vault.observeAll().first().count { it.revealedAtMillis != null }
    vault.deleteQuietlyBefore(Long.MAX_VALUE)
    return count
}
