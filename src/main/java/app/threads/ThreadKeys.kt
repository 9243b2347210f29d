package app.threads

import app.util.ProtectionTimer

/** Ownership key of one notification key in a capture session; the same hash SpoilerRepository stores. */
fun scopedKey(sessionId: String, scope: String, value: String): String = ProtectionTimer.hashScoped(sessionId, scope, value)

/** Ownership key of a conversation in a capture session. */
fun conversationKey(sessionId: String, conversation: String): String = ProtectionTimer.hashConversation(sessionId, conversation)
