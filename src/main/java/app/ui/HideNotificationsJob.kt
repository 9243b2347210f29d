package app.ui

import app.shield.ShieldEntity
import F.NotificationRepository

class HideNotificationsJob(
    private val repository: NotificationRepository,
    private val item: ShieldEntity,
) {
    /**
     * Only a message naming the item reaches the repository, not the item itself.
     */
    suspend fun execute() {
        repository.hideNotifications("Hiding notifications for ${item.name}")
    }
}
