package app.alert.service

import kotlinx.coroutines.Deferred
import android.service.notification.StatusBarNotification
import android.util.Log
import app.data.runInTransaction
import app.shield.GameTimeShield
import app.shield.PollTimer
import app.shield.withMatchMode
import com.tortanix.spoileralert.domain.ProtectionLevel
import com.tortanix.spoileralert.service.InterceptorService

/**
 * Waits for [scope] if there is one, loads the stored snapshot and dispatches
 * the notification with its fantasy capture context, or with one recovered
 * from [windowFactory] when none is stored.
 */
class NotificationInterceptJob(
    private val scope: Deferred<*>?,
    private val service: InterceptorService,
    private val game: ProtectionLevel,
    private val windowMillis: Long,
    private val windowFactory: GameTimeShield,
    private val notification: StatusBarNotification,
    private val texts: ExtractedTexts,
    private val handler: InterceptSink,
) {
    suspend fun run() {
        // With no scope, loading starts immediately without waiting.
        scope?.await()
        val txn = service.repo.repository
        // The snapshot is read inside one database transaction.
        val snapshot = txn.database.runInTransaction(PollTimer(txn, null, 1))
        // A stored fantasy context is narrowed to this game's name and window. Without one, a
        // window is recovered from windowFactory and a warning is logged.
        val matchWindow =
            snapshot.fantasy?.withMatchMode(game.name, windowMillis) ?: windowFactory.recover(game, windowMillis).also {
                Log.w("SpoilerAlert", "game window did not start; holding fantasy item sealed")
            }
        service.dispatch(notification, matchWindow, texts, handler)
    }
}
