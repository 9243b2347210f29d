/*
 * Tries to extend the shield's current hide session, emits the outcome as a message event, then
 * refreshes the widgets and the quick-settings tile.
 */
package app.ui

import app.shield.SessionToken
import app.shield.ShieldEntity
import app.shield2.WidgetScheduler
import com.tortanix.spoileralert.widget.SpoilerTileService

internal suspend fun extendHideSession(shield: ShieldEntity, viewModel: SpoilerViewModel) {
    // Without a current session id no extension is attempted, and the result falls back to false.
    val extended = shield.currentSessionId?.let { sessionId ->
        SessionToken(shield.id, sessionId, shield.sessionRevision)
    }?.let { session -> viewModel.repository.extendSession(session) } ?: false
    viewModel.eventsFlow.emit(if (extended) "Extended by 1 hour" else "That session has ended or changed. Hiding was left as it is.")
    WidgetScheduler.init(viewModel.app())
    SpoilerTileService.requestUpdate(viewModel.app())
}
