package com.tortanix.spoileralert.widget

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import app.shield2.WidgetUpdater

/** The home-screen widget's provider: Glance renders [WidgetUpdater] into every placed widget. */
class SpoilerWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = WidgetUpdater()
}
