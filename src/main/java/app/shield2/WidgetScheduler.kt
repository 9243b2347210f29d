/*
 * Starts one widget refresh in the background when the application starts, and offers a suspending
 * refresh for callers to await; both discard failures.
 */
package app.shield2

import android.app.Application
import android.content.Context
import app.alerts.GameStatusHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object WidgetScheduler {

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    fun init(application: Application) {
        val applicationContext = application.applicationContext
        // The launch is not awaited, so init may return before the refresh finishes.
        scope.launch {
            WidgetRefresher.refresh(applicationContext)
        }
    }

    suspend fun refreshWidgets(context: Context) {
        runCatching {
            GameStatusHelper.updateAllGlanceIds(WidgetUpdater(), context.applicationContext)
        }
    }
}
