package app.alerts

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.shield.SpoilerAlertChecker
import app.shield2.WidgetScheduler
import com.tortanix.spoileralert.data.AppDatabase
import com.tortanix.spoileralert.widget.SpoilerTileService

/** Arms from the pregame prompt, dismisses the prompt and refreshes the widgets and tile;
 *  the receiver's pending result is always finished. */
internal suspend fun armFromPregame(
    pending: BroadcastReceiver.PendingResult,
    context: Context,
    intent: Intent,
    gameTime: Long,
) = runCatching {
    // A failure in any step skips the rest, but the pending result is still finished.
    SpoilerAlertChecker(context, AppDatabase.getInstance(context)).let { checker ->
        val eventId = intent.getStringExtra("eventId")
        // Without an eventId extra, any game at gameTime is checked instead of one event.
        if (eventId != null) {
            checker.checkAndNotify(gameTime, eventId, true)
        } else {
            checker.checkAndNotifyAny(gameTime, null, true)
        }
    }
    // The pregame prompt's notification id is derived from the game time.
    context.getSystemService(NotificationManager::class.java)
        ?.cancel((gameTime % 10000).toInt() + 40000)
    // Example: gameTime 1700000012345 cancels notification id 2345 + 40000 = 42345.
    WidgetScheduler.refreshWidgets(context)
    SpoilerTileService.requestUpdate(context)
}.onFailure { Log.w("ArmShieldReceiver", "Arm from pregame prompt failed: $it") }.let { pending.finish() }
