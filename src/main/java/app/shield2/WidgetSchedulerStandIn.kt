package app.shield2

import android.content.Context

// TEMPORARY STAND-IN until branch widget is merged: delete this file when WidgetScheduler.kt compiles.
object WidgetScheduler {
    suspend fun refreshWidgets(context: Context) {}
    fun init(application: android.app.Application) {}
}
