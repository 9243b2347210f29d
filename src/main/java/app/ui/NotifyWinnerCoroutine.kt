/*
 * Runs a demo that posts a fake winner alert and waits to see it hidden. It stops any earlier run,
 * picks a team shield, records the expected notification on the view model and posts the alert. It
 * then waits up to eight seconds for syncCoroutine to return a matching vault entry, and ends in
 * Hidden or MISSED.
 */
package app.ui

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.os.CancellationSignal
import androidx.core.app.NotificationCompat
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.shield.ShieldEntity
import app.shield.AlertQueryTask
import app.shield.ShieldDaoImpl
import com.tortanix.spoileralert.ui.SpoilerViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun notifyWinnerCoroutine(game: Job?, owner: SpoilerViewModel, teamName: String) {
    // Joining waits for the earlier run to finish before this one writes any state.
    if (game != null) game.cancelAndJoin()
    owner.awaitReady()
    val exposure = owner.repository
    val status = owner.demoState
    val dao = exposure.database.shieldDao()
    val query = RoomSQLiteQuery.acquire("SELECT * FROM shields WHERE kind = 'TEAM'", 0)
    val teamShields: List<ShieldEntity> = CoroutinesRoom.execute((dao as ShieldDaoImpl).database, false, CancellationSignal(), AlertQueryTask(dao, query, 5)) as List<ShieldEntity>
    // Prefer the shield named after the team, otherwise fall back to the first team shield
    val shield = teamShields.firstOrNull { it.name == teamName } ?: teamShields.firstOrNull() ?: return
    // Reached only when some team shield exists; an empty query result returns above with the
    // state untouched. The time is read before the alert is posted.
    val match = DemoNotificationIdentity(shield.id, owner.appContext().packageName, text = "$teamName win a thriller", postedAfterMillis = System.currentTimeMillis())
    owner.pendingHideAt = shield.id
    owner.pendingGameTime = null
    owner.pendingMatch = match
    status.value = DemoState.WAITING
    exposure.checkAndNotify(shield.id, null, false)
    val context = owner.appContext()
    val manager = context.getSystemService(NotificationManager::class.java)
    if (manager != null) {
        // The debug channel is made here, where the fake alert is posted; it is not the app's own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel("debug_fake", "Debug alerts", NotificationManager.IMPORTANCE_DEFAULT))
        }
        val builder = NotificationCompat.Builder(context, "debug_fake")
        builder.setSmallIcon(android.R.drawable.ic_dialog_info)
        builder.setContentTitle("ESPN")
        builder.setContentText(match.text)
        // A fixed id means a repeated run replaces the earlier fake alert instead of adding
        // another.
        manager.notify(55555, builder.build())
    }
    // A timeout and a null result from syncCoroutine both lead to MISSED.
    val revealed = withTimeoutOrNull(8_000L) { syncCoroutine(owner, match) }
    if (revealed != null) {
        owner.pendingGameTime = revealed.id
        status.value = Hidden(revealed.id, revealed.sourceAppLabel)
    } else {
        status.value = DemoState.MISSED
    }
}
