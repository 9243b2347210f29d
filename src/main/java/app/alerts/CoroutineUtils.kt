package app.alerts

import app.raldenor.DescriptorLambda

/** Catch-up helpers. */
object CoroutineUtils {
    /** Goal minutes of a soccer timeline up to the request's viewing minute, or null without one. */
    fun fallback(timeline: ScoreTimeline?, request: CatchUpRequest): String? {
        val minute = request.viewingMinute.trim().trimEnd('\'', '\u2032').toIntOrNull() ?: return null
        val goals = timeline?.points.orEmpty()
            .filter { it.scoring && it.soccerClock != null }
            .filter { it.soccerClock!!.minute + it.soccerClock.addedMinutes <= minute }
        if (goals.isEmpty()) return "No goals up to $minute\u2032."
        // Each goal's clock, with its approximate Eastern time when the request asks for it.
        val label = DescriptorLambda(4, request)
        return "Goals up to $minute\u2032: ${goals.joinToString { label(it) as String }}."
    }

    /** Asks the quick-settings tile to redraw from the stored state. */
    fun requestTileUpdate(context: android.content.Context) {
        runCatching {
            android.service.quicksettings.TileService.requestListeningState(
                context,
                android.content.ComponentName(context, "com.tortanix.spoileralert.widget.SpoilerTileService"),
            )
        }
    }

    /** Brings the ongoing protection notification up to date. */
    suspend fun refreshAlerts(context: android.content.Context) = app.alert.service.AlertNotifier.refreshAlerts(context)
}
