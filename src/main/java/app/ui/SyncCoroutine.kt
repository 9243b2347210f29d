package app.ui

import app.shield.VaultEntity

/**
 * Awaited by notifyWinnerCoroutine under an 8 second timeout, where null means the match was
 * missed.
 */
internal suspend fun syncCoroutine(owner: SpoilerViewModel, winner: DemoNotificationIdentity): VaultEntity? {
    val collectWrapper = FlowCollectWrapper(owner.repository.database.vaultDao().observeAll(), winner, 1)
    return M2.J_2.i(collectWrapper, ValueContinuation(2, null))
}
