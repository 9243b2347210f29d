package com.tortanix.spoileralert.notifications

import android.content.Intent
import app.shield.RevealSelection
import app.shield.SessionToken

// Extras of the stop-protection action (CONFIRM_STOP_PROTECTION). The token extras use the same
// keys as the workers' input data; the selection is the sessions to reveal when protection stops.
const val EXTRA_SHIELD_ID = "shieldId"
const val EXTRA_SESSION = "protectionSession"
const val EXTRA_REVISION = "protectionRevision"
const val EXTRA_REVEAL_SESSIONS = "revealSessionIds"
const val EXTRA_REVEAL_FANTASY_SESSIONS = "revealFantasySessionIds"

/** Writes [token] and [selection] as the extras [shieldIntentToken] and [shieldIntentRequest] read. */
fun Intent.putShieldRequest(token: SessionToken, selection: RevealSelection): Intent =
    putExtra(EXTRA_SHIELD_ID, token.shieldId)
        .putExtra(EXTRA_SESSION, token.sessionId)
        .putExtra(EXTRA_REVISION, token.revision)
        .putExtra(EXTRA_REVEAL_SESSIONS, selection.sessionIds.toTypedArray())
        .putExtra(EXTRA_REVEAL_FANTASY_SESSIONS, selection.fantasySessionIds.toTypedArray())

/** The protection session the intent names, or null when an extra is missing or invalid. */
fun shieldIntentToken(intent: Intent): SessionToken? {
    val shieldId = intent.getLongExtra(EXTRA_SHIELD_ID, -1L)
    val session = intent.getStringExtra(EXTRA_SESSION)?.takeUnless { it.isBlank() } ?: return null
    val revision = intent.getLongExtra(EXTRA_REVISION, -1L)
    return if (shieldId >= 0L && revision >= 0L) SessionToken(shieldId, session, revision) else null
}

/** The sessions to reveal on stop; null unless the intent also carries a valid token. */
fun shieldIntentRequest(intent: Intent): RevealSelection? {
    shieldIntentToken(intent) ?: return null
    val sessions = intent.getStringArrayExtra(EXTRA_REVEAL_SESSIONS) ?: return null
    val fantasy = intent.getStringArrayExtra(EXTRA_REVEAL_FANTASY_SESSIONS).orEmpty()
    return RevealSelection(sessions.toSet(), fantasy.toSet())
}
