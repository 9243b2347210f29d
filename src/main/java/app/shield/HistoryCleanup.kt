package app.shield

import app.alert.service.DefaultSettings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock

// The revealed history's upkeep on the protection rules (viewModel.repository): clearing it and
// dropping what the year's purge leaves behind.

/** The outcome of a group reveal. */
typealias SyncResult = RevealOutcome

/** Deletes the whole revealed history; returns how many rows went. */
suspend fun SpoilerAlertChecker.clearRevealedNotifications(): Int = database.vaultDao().clearRevealed()

/**
 * Deletes one-off game shields left behind: off, with no vault row (hidden or in the history)
 * and their game over. [nowMillis] is when the cleanup runs.
 */
suspend fun SpoilerAlertChecker.cleanupAbandonedShields(nowMillis: Long) = DefaultSettings.settings.withLock {
    val referenced = database.vaultDao().observeAll().first().mapTo(HashSet()) { it.shieldId }
    for (shield in database.shieldDao().getAllShields().map { it.shield }) {
        if (shield.kind != "GAME" || shield.armed || shield.id in referenced) continue
        val game = shield.gameEventId?.let { database.gamesDao().findGame(shield.id, it) }
        if (game?.completed == true && game.startMillis <= nowMillis) database.shieldDao().deleteShield(shield.id)
    }
}

/**
 * The group reveal as the Hidden tab calls it: ends the sessions of [selection] for the shield
 * [groupId] and releases their rows. It passes no notice callback (only null), and no session id, so
 * no one-off shield is deleted.
 */
suspend fun SpoilerAlertChecker.syncProtection(
    groupId: Long,
    selection: RevealSelection,
    showRevealNotification: Boolean,
    @Suppress("UNUSED_PARAMETER") onNotice: Nothing?,
): SyncResult? = syncProtection(groupId, selection, showRevealNotification, null as String?)
