package app.ui

import android.app.NotificationManager
import android.os.CancellationSignal
import androidx.core.app.NotificationCompat
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.shield.ShieldEntity
import app.shield.ShieldQueryCallable
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun notifyWinnerCoroutine(game: Job?, owner: SpoilerViewModel, teamName: String) {
    // Waits until any previous run has fully stopped, so two runs never write the pending fields
    // at once.
    if (game != null) game.cancelAndJoin()
    owner.awaitReady()
    val exposure = owner.repository
    val status = owner.demoState
    val dao = exposure.database.shieldDao()
    val query = RoomSQLiteQuery.acquire("SELECT * FROM shields WHERE kind = 'TEAM'", 0)
    val teamShields: List<ShieldEntity> = CoroutinesRoom.execute(dao.db, false, CancellationSignal(), ShieldQueryCallable(dao, query, 5))
    // Prefer the shield named after the team, otherwise fall back to the first team shield
    val shield = teamShields.firstOrNull { it.name == teamName } ?: teamShields.firstOrNull() ?: return
    val match = DemoNotificationIdentity(shield.id, owner.appContext().packageName, "$teamName win a thriller", System.currentTimeMillis())
    // If no team shield exists, the function has already returned without setting state or posting
    // anything.
    owner.pendingHideAt = shield.id
    owner.pendingGameTime = null
    owner.pendingMatch = match
    status.value = DemoState.WAITING
    exposure.checkAndNotify(shield.id, 1, false)
    val context = owner.appContext()
    val manager = context.getSystemService(NotificationManager::class.java)
    // Without a NotificationManager nothing is posted, but the wait still runs and may end as
    // MISSED.
    if (manager != null) {
        val builder = NotificationCompat.Builder(context, "debug_fake")
        builder.setSmallIcon(android.R.drawable.ic_dialog_info)
        builder.setContentTitle("ESPN")
        builder.setContentText(match.text)
        // A fixed id means a repeated run replaces the earlier debug notification.
        manager.notify(55555, builder.build())
    }
    // Gives up after 8 seconds. A null result leaves the state as MISSED.
    val revealed = withTimeoutOrNull(8_000L) { syncCoroutine(owner, match) }
    if (revealed != null) {
        owner.pendingGameTime = revealed.vaultId
        status.value = HiddenItem(revealed.vaultId, revealed.sourceAppLabel)
    } else {
        status.value = DemoState.MISSED
    }
}
