package app.alert.service

import android.content.BroadcastReceiver
import android.content.Context
import android.util.Log
import app.shield.RevealSelection
import app.shield.SessionToken
import app.shield.SpoilerAlertChecker
import app.shield2.WidgetScheduler
import com.tortanix.spoileralert.SpoilerAlertApp
import com.tortanix.spoileralert.widget.SpoilerTileService

/**
 * Reveal after a check-in: any failure is logged instead of crashing the receiver,
 * and the pending broadcast is always finished.
 */
suspend fun checkInReveal(
    result: BroadcastReceiver.PendingResult,
    context: Context,
    request: SessionToken,
    selection: RevealSelection,
) {
    try {
        // A non-app context throws here and is only logged.
        val app = context as SpoilerAlertApp
        // Waits for app startup before the checker is built.
        app.startup.await()
        val checker = SpoilerAlertChecker(context)
        // Apply the reveal, then refresh notifications, widgets and the tile.
        checker.syncProtection(request.shieldId, selection, showRevealNotification = false, null)
        AlertNotifier.refreshAlerts(context)
        WidgetScheduler.refreshWidgets(context)
        SpoilerTileService.requestUpdate(context)
    } catch (t: Throwable) {
        Log.w(TAG, "Reveal from check-in failed: $t")
    }
    // Outside the try, so it runs after success or any logged failure; an unfinished pending
    // result keeps the broadcast open.
    result.finish()
}

private const val TAG = "RevealShieldReceiver"
