/*
 * Suspends until the vault table flow, wrapped with the expected notification, gives a value that
 * ValueContinuation accepts; notifyWinnerCoroutine caps this wait at eight seconds.
 */
package app.ui

import app.shield.VaultEntity
import com.tortanix.spoileralert.ui.SpoilerViewModel
import kotlinx.coroutines.flow.first

internal suspend fun syncCoroutine(owner: SpoilerViewModel, winner: DemoNotificationIdentity): VaultEntity? {
    val collectWrapper = FlowCollectWrapper(owner.repository.database.vaultDao().observeAll(), winner, 1)
    return collectWrapper.first(ValueContinuation(2, null) as suspend (Any?) -> Boolean) as VaultEntity?
}
