package com.tortanix.spoileralert.widget

import android.content.ComponentName
import android.content.Context
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import app.shield2.TileRefreshCoroutine
import app.shield2.TileSnapshot
import app.shield2.TileUpdateCoroutine
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The quick-settings tile: shows the armed shield (active) or the next team game (inactive) when
 * the panel opens, and on a tap runs a fresh check of the next game before showing the result.
 */
class SpoilerTileService : TileService() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun onStartListening() {
        super.onStartListening()
        scope.launch { TileRefreshCoroutine(this@SpoilerTileService).run(this) }
    }

    override fun onClick() {
        super.onClick()
        scope.launch { TileUpdateCoroutine(this@SpoilerTileService).run(this) }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        private fun clock(millis: Long) = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(millis))

        /** The one refresh entry: asks the system to rebind the tile, which then shows the stored state. */
        fun requestUpdate(context: Context) {
            runCatching { requestListeningState(context, ComponentName(context, SpoilerTileService::class.java)) }
        }

        private fun show(service: SpoilerTileService, state: Int, label: String, subtitle: String) {
            val tile = service.qsTile ?: return
            tile.state = state
            tile.label = label
            tile.subtitle = subtitle
            tile.updateTile()
        }

        /** Armed: the shield and when it stops; otherwise the first team game and when it hides. */
        fun showSnapshot(service: SpoilerTileService, snapshot: TileSnapshot) {
            val state = snapshot.state
            val next = state.idleCandidates.firstOrNull()
            when {
                state.armed -> show(service, Tile.STATE_ACTIVE, state.activeName ?: "Hiding spoilers",
                    state.activeExpiresAtMillis?.let { "Until ${clock(it)}" } ?: "Hiding spoilers")
                next != null -> show(service, Tile.STATE_INACTIVE, next.name,
                    next.hidesAtMillis?.let { "Hides at ${clock(it)}" } ?: "Not hiding")
                else -> showIdle(service)
            }
        }

        /** No shield protects and there is nothing to check. */
        fun showIdle(service: SpoilerTileService) {
            show(service, Tile.STATE_INACTIVE, service.getString(com.tortanix.spoileralert.R.string.tile_label), "No games soon")
        }
    }
}
