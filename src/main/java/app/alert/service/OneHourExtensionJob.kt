package app.alert.service

import android.content.BroadcastReceiver
import android.content.Context
import android.util.Log
import app.shield.SessionToken
import app.shield.SpoilerAlertChecker
import app.shield2.WidgetScheduler
import com.tortanix.spoileralert.SpoilerAlertApp
import com.tortanix.spoileralert.widget.SpoilerTileService

/**
 * Waits for app startup, applies the one-hour extension, refreshes the widget
 * and the tile, and always finishes the pending broadcast. Failures are only
 * logged.
 */
class OneHourExtensionJob(
    private val pendingResult: BroadcastReceiver.PendingResult,
    private val context: Context,
    private val stateHolder: SessionToken,
) {
    suspend fun run() {
        try {
            (context as SpoilerAlertApp).startup.await()
            SpoilerAlertChecker(context).handleEventUpdate(stateHolder)
            WidgetScheduler.refreshWidgets(context)
            SpoilerTileService.requestUpdate(context)
        } catch (e: Throwable) {
            Log.w("ExtendShieldReceiver", "One-hour extension failed: $e")
        } finally {
            // Runs in finally so the broadcast is finished on success and on failure.
            pendingResult.finish()
        }
    }

}
