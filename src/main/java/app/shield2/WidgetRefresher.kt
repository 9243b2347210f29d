/*
 * Asks GameStatusHelper to update every widget through a fresh WidgetUpdater, and discards any
 * exception it throws.
 */
package app.shield2

import android.content.Context
import app.alerts.GameStatusHelper

internal object WidgetRefresher {
    suspend fun refresh(context: Context) {
        runCatching {
            GameStatusHelper.updateAllGlanceIds(WidgetUpdater(), context)
        }
    }
}
