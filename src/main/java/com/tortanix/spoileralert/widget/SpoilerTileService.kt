package com.tortanix.spoileralert.widget

import android.content.ComponentName
import android.content.Context
import android.service.quicksettings.TileService

// TEMPORARY STAND-IN until branch widget is merged (the widget helper writes the real class): take theirs.
class SpoilerTileService : TileService() {
    companion object {
        fun requestUpdate(context: Context) {
            runCatching { requestListeningState(context, ComponentName(context, SpoilerTileService::class.java)) }
        }
        fun requestRefresh(context: Context) = requestUpdate(context)
        fun updateHomeSurfaces(context: Context) = requestUpdate(context)
        fun refresh(context: Context) = requestUpdate(context)
    }
}
